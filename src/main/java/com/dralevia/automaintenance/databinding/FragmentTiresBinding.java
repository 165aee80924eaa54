/*
 * Wraps the views of the fragment_tires layout in typed fields so callers need no repeated
 * lookups. A caller calls one of the inflate methods, or calls bind on an existing view. Either
 * way, bind resolves every required child by id and passes them to the private constructor. A
 * binding is built only when all eight children are found. Otherwise bind throws, naming the first
 * id that failed.
 */
package com.dralevia.automaintenance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dralevia.automaintenance.R;

public final class FragmentTiresBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ScrollView in bind and handed back by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvStation;

  @NonNull
  public final AutoCompleteTextView actvType;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etOdometer;

  /**
   * Container for entry rows, looked up like the other children but not filled by this class.
   */
  @NonNull
  public final LinearLayout llEntries;

  private FragmentTiresBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvStation, @NonNull AutoCompleteTextView actvType,
      @NonNull Button btnClear, @NonNull Button btnSave, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etNotes, @NonNull TextInputEditText etOdometer,
      @NonNull LinearLayout llEntries) {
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
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTiresBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so inflate returns the new root rather than the
    // parent, and addView attaches it afterwards. If attachToParent is true while parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_tires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiresBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // id is declared outside the block so that, after a break, it still holds the id that was just
    // looked up.
    missingId: {
      id = R.id.actvStation;
      AutoCompleteTextView actvStation = ViewBindings.findChildViewById(rootView, id);
      if (actvStation == null) {
        break missingId;
      }

      id = R.id.actvType;
      AutoCompleteTextView actvType = ViewBindings.findChildViewById(rootView, id);
      if (actvType == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etOdometer;
      TextInputEditText etOdometer = ViewBindings.findChildViewById(rootView, id);
      if (etOdometer == null) {
        break missingId;
      }

      id = R.id.llEntries;
      LinearLayout llEntries = ViewBindings.findChildViewById(rootView, id);
      if (llEntries == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ScrollView. Any other root type would throw
      // ClassCastException here.
      return new FragmentTiresBinding((ScrollView) rootView, actvStation, actvType, btnClear,
          btnSave, etDate, etNotes, etOdometer, llEntries);
    }
    // Resolves the numeric id to its full resource name, so the message names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
