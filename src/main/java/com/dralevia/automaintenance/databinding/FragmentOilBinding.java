/*
 * Holds typed references to the fragment_oil layout's ScrollView root and its eight named
 * children: two AutoCompleteTextViews, two Buttons, three TextInputEditText fields and a
 * LinearLayout. The inflate overloads build the layout and pass it to bind, or callers call bind
 * on a tree they already have. bind checks each child in a fixed order and returns a binding only
 * when every child exists, so callers may use the public fields without null checks.
 */
package com.dralevia.automaintenance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralevia.automaintenance.R;

public final class FragmentOilBinding implements ViewBinding {
	private final ScrollView rootView;

	public final AutoCompleteTextView actvStation;

	public final AutoCompleteTextView actvType;

	public final Button btnClear;

	public final Button btnSave;

	public final TextInputEditText etDate;

	public final TextInputEditText etNotes;

	public final TextInputEditText etOdometer;

	public final LinearLayout llEntries;

	/**
	 * Only bind calls this, so each argument has already been checked to be non-null.
	 */
	private FragmentOilBinding(final ScrollView rootView, final AutoCompleteTextView actvStation, final AutoCompleteTextView actvType, final Button btnClear,
			final Button btnSave, final TextInputEditText etDate, final TextInputEditText etNotes, final TextInputEditText etOdometer,
			final LinearLayout llEntries) {
		this.rootView = rootView;
		this.actvStation = actvStation;
		this.actvType = actvType;
		this.btnClear = btnClear;
		this.btnSave = btnSave;
		this.etDate = etDate;
		this.etNotes = etNotes;
		this.etOdometer = etOdometer;
		this.llEntries = llEntries;
	}

	@Override
	public ScrollView getRoot() {
		return rootView;
	}

	/**
	 * Same as the three-argument form with no parent and no attaching.
	 */
	public static FragmentOilBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The root is inflated detached and then added through addView, so attachToParent true needs a
	 * non-null parent. parent still shapes the root's layout parameters when it is supplied.
	 */
	public static FragmentOilBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		final View root = inflater.inflate(R.layout.fragment_oil, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentOilBinding bind(final View rootView) {
		// Each lookup first stores its ID here, so a null result leaves the culprit's ID for the
		// error message. A tree lacking etNotes, for instance, stops after five successful lookups
		// with id at R.id.etNotes.
		int id;
		missingId: {
			id = R.id.actvStation;
			final AutoCompleteTextView actvStation = ViewBindings.findChildViewById(rootView, id);
			if (actvStation != null) {
				id = R.id.actvType;
				final AutoCompleteTextView actvType = ViewBindings.findChildViewById(rootView, id);
				if (actvType != null) {
					id = R.id.btnClear;
					final Button btnClear = ViewBindings.findChildViewById(rootView, id);
					if (btnClear != null) {
						id = R.id.btnSave;
						final Button btnSave = ViewBindings.findChildViewById(rootView, id);
						if (btnSave != null) {
							id = R.id.etDate;
							final TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
							if (etDate != null) {
								id = R.id.etNotes;
								final TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
								if (etNotes != null) {
									id = R.id.etOdometer;
									final TextInputEditText etOdometer = ViewBindings.findChildViewById(rootView, id);
									if (etOdometer != null) {
										id = R.id.llEntries;
										final LinearLayout llEntries = ViewBindings.findChildViewById(rootView, id);
										if (llEntries != null) {
											// The final cast throws ClassCastException if the root
											// view is not a ScrollView.
											return new FragmentOilBinding((ScrollView) rootView, actvStation, actvType, btnClear, btnSave, etDate, etNotes,
													etOdometer, llEntries);
										}
									}
								}
							}
						}
					}
				}
			}
			break missingId;
		}
		// Converts the ID into its full resource name and throws NullPointerException naming only
		// the first view found missing.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
