/*
 * Holds typed references to the fragment_repair layout's ScrollView root and its eight named
 * children, the same view types and names as in FragmentOilBinding. The inflate overloads create
 * the layout and forward it to bind. bind can also wrap an existing tree. bind looks up each child
 * in turn and either returns a binding whose public fields are all non-null or throws, naming the
 * first absent view.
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

public final class FragmentRepairBinding implements ViewBinding {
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
	 * Private, with bind as the only caller, so no field of an instance is ever null.
	 */
	private FragmentRepairBinding(final ScrollView rootView, final AutoCompleteTextView actvStation, final AutoCompleteTextView actvType,
			final Button btnClear, final Button btnSave, final TextInputEditText etDate, final TextInputEditText etNotes,
			final TextInputEditText etOdometer, final LinearLayout llEntries) {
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
	 * Delegates with a null parent and attachToParent false, so nothing is attached and no parent
	 * layout parameters apply.
	 */
	public static FragmentRepairBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflation uses attachToRoot false and attaching happens afterwards via addView. Calling this
	 * with attachToParent true and a null parent fails at addView.
	 */
	public static FragmentRepairBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
		final View root = inflater.inflate(R.layout.fragment_repair, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static FragmentRepairBinding bind(final View rootView) {
		// Set to each ID just before its lookup, so the labeled break reports the first missing
		// child. For example, a layout without btnSave stops after three lookups with id at
		// R.id.btnSave.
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
											// All eight children were found. Casting the root
											// throws ClassCastException if it is not a ScrollView.
											return new FragmentRepairBinding((ScrollView) rootView, actvStation, actvType, btnClear, btnSave, etDate, etNotes,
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
		// The numeric ID is resolved to its package:type/name string so the exception message
		// identifies the view by name.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
