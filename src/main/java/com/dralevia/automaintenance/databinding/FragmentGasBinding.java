/*
 * Holds typed references to the fragment_gas layout's ScrollView root and its ten named children:
 * four TextInputEditText fields, an AutoCompleteTextView, a CheckBox, two Buttons, a TextView and
 * a LinearLayout. Instances come only from bind, reached directly or through an inflate overload
 * that first builds the layout. bind resolves the children one at a time in a fixed order and
 * returns a binding only when all ten are found, so every public field of a returned object is
 * non-null.
 */
package com.dralevia.automaintenance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralevia.automaintenance.R;

public final class FragmentGasBinding implements ViewBinding {
	private final ScrollView rootView;

	public final AutoCompleteTextView actvStation;

	public final Button btnClear;

	public final Button btnSave;

	public final CheckBox cbFullTank;

	public final TextInputEditText etCost;

	public final TextInputEditText etDate;

	public final TextInputEditText etGallons;

	public final TextInputEditText etOdometer;

	public final LinearLayout llEntries;

	public final TextView tvCalc;

	/**
	 * Private so that only bind can construct it, after each view has passed its null check.
	 */
	private FragmentGasBinding(final ScrollView rootView, final AutoCompleteTextView actvStation, final Button btnClear, final Button btnSave,
			final CheckBox cbFullTank, final TextInputEditText etCost, final TextInputEditText etDate, final TextInputEditText etGallons,
			final TextInputEditText etOdometer, final LinearLayout llEntries, final TextView tvCalc) {
		this.rootView = rootView;
		this.actvStation = actvStation;
		this.btnClear = btnClear;
		this.btnSave = btnSave;
		this.cbFullTank = cbFullTank;
		this.etCost = etCost;
		this.etDate = etDate;
		this.etGallons = etGallons;
		this.etOdometer = etOdometer;
		this.llEntries = llEntries;
		this.tvCalc = tvCalc;
	}

	@Override
	public ScrollView getRoot() {
		return rootView;
	}

	/**
	 * Passes no parent, so the inflated root gets no layout parameters from a container until
	 * something later adds it to one.
	 */
	public static FragmentGasBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflation never attaches directly; the root is added with addView afterwards, which requires
	 * parent to be non-null when attachToParent is true. A null parent with attachToParent false
	 * is fine.
	 */
	public static FragmentGasBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		final View root = inflater.inflate(R.layout.fragment_gas, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentGasBinding bind(final View rootView) {
		// id is overwritten before each lookup, so when any lookup returns null it still names
		// that view. For example, if etGallons is absent, the first six lookups succeed, id is
		// left at R.id.etGallons, and the error names that view.
		int id;
		missingId: {
			id = R.id.actvStation;
			final AutoCompleteTextView actvStation = ViewBindings.findChildViewById(rootView, id);
			if (actvStation != null) {
				id = R.id.btnClear;
				final Button btnClear = ViewBindings.findChildViewById(rootView, id);
				if (btnClear != null) {
					id = R.id.btnSave;
					final Button btnSave = ViewBindings.findChildViewById(rootView, id);
					if (btnSave != null) {
						id = R.id.cbFullTank;
						final CheckBox cbFullTank = ViewBindings.findChildViewById(rootView, id);
						if (cbFullTank != null) {
							id = R.id.etCost;
							final TextInputEditText etCost = ViewBindings.findChildViewById(rootView, id);
							if (etCost != null) {
								id = R.id.etDate;
								final TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
								if (etDate != null) {
									id = R.id.etGallons;
									final TextInputEditText etGallons = ViewBindings.findChildViewById(rootView, id);
									if (etGallons != null) {
										id = R.id.etOdometer;
										final TextInputEditText etOdometer = ViewBindings.findChildViewById(rootView, id);
										if (etOdometer != null) {
											id = R.id.llEntries;
											final LinearLayout llEntries = ViewBindings.findChildViewById(rootView, id);
											if (llEntries != null) {
												id = R.id.tvCalc;
												final TextView tvCalc = ViewBindings.findChildViewById(rootView, id);
												if (tvCalc != null) {
													// Reached only after all ten lookups succeed. The
													// cast throws ClassCastException if the root passed
													// in is not a ScrollView.
													return new FragmentGasBinding((ScrollView) rootView, actvStation, btnClear, btnSave, cbFullTank, etCost, etDate,
															etGallons, etOdometer, llEntries, tvCalc);
												}
											}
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
		// getResourceName turns the numeric ID into its package:type/name form for the message.
		// Only the first missing view in lookup order is reported, even if several are absent.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
