/*
 * Holds typed references to the activity_main layout's LinearLayout root and four named children:
 * an ImageButton, a Spinner, a TabLayout and a ViewPager2. Callers either use an inflate overload,
 * which builds the layout and hands it to bind, or pass an existing view tree straight to bind.
 * bind either returns an instance with every field set or throws.
 */
package com.dralevia.automaintenance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dralevia.automaintenance.R;

public final class ActivityMainBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final ImageButton btnEditVehicle;

	public final Spinner spinnerVehicle;

	public final TabLayout tabLayout;

	public final ViewPager2 viewPager;

	/**
	 * Private, so every instance comes from bind, which has already checked that each argument is
	 * non-null.
	 */
	private ActivityMainBinding(final LinearLayout rootView, final ImageButton btnEditVehicle, final Spinner spinnerVehicle, final TabLayout tabLayout, final ViewPager2 viewPager) {
		this.rootView = rootView;
		this.btnEditVehicle = btnEditVehicle;
		this.spinnerVehicle = spinnerVehicle;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static ActivityMainBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The layout is always inflated with attachToRoot false and then added by hand, so parent only
	 * supplies layout parameters during inflation. parent must be non-null whenever attachToParent
	 * is true, or addView fails.
	 */
	public static ActivityMainBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		final View root = inflater.inflate(R.layout.activity_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static ActivityMainBinding bind(final View rootView) {
		// Holds the ID of the lookup in progress, so the break below reports the first missing
		// view; for example, a tree without spinnerVehicle leaves id at R.id.spinnerVehicle.
		int id;
		missingId: {
			id = R.id.btnEditVehicle;
			final ImageButton btnEditVehicle = ViewBindings.findChildViewById(rootView, id);
			if (btnEditVehicle != null) {
				id = R.id.spinnerVehicle;
				final Spinner spinnerVehicle = ViewBindings.findChildViewById(rootView, id);
				if (spinnerVehicle != null) {
					id = R.id.tabLayout;
					final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
					if (tabLayout != null) {
						id = R.id.viewPager;
						final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
						if (viewPager != null) {
							return new ActivityMainBinding((LinearLayout) rootView, btnEditVehicle, spinnerVehicle, tabLayout, viewPager);
						}
					}
				}
			}
			break missingId;
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
