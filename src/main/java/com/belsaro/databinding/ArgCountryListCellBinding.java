/*
 * Binds one country row: a flag image with a progress bar and two text views for the phone code
 * and the country name, under a ConstraintLayout root. inflate creates the row and passes it to
 * bind, which finds the four children and only then builds the binding. Two root accessors return
 * the same object at different static types. The lookup order in bind differs from the
 * constructor's parameter order, which decides which id is reported when several children are
 * absent.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * Same shape as IconProgressTextBinding, but a separate type, so the two are not interchangeable.
 * The constructor stores all five views unchecked.
 */
public final class ArgCountryListCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countryFlagImageView;

  @NonNull
  public final ProgressBar countryFlagProgressBar;

  @NonNull
  public final BelsaroTextView phoneCodeTextView;

  /**
   * phoneCodeTextView and countryNameTextView share a type, so the constructor cannot tell them
   * apart; bind passes them by local name.
   */
  @NonNull
  public final BelsaroTextView countryNameTextView;

  public ArgCountryListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countryFlagImageView, @NonNull ProgressBar countryFlagProgressBar,
      @NonNull BelsaroTextView phoneCodeTextView, @NonNull BelsaroTextView countryNameTextView) {
    this.rootView = rootView;
    this.countryFlagImageView = countryFlagImageView;
    this.countryFlagProgressBar = countryFlagProgressBar;
    this.phoneCodeTextView = phoneCodeTextView;
    this.countryNameTextView = countryNameTextView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgCountryListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgCountryListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.arg_country_list_cell, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgCountryListCellBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.countryFlagImageView;
      AppCompatImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.countryFlagProgressBar;
      ProgressBar countryFlagProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagProgressBar == null) {
        break missingId;
      }

      // countryNameTextView is checked before phoneCodeTextView, the reverse of their constructor
      // order, so when both are absent the error names countryNameTextView.
      id = R.id.countryNameTextView;
      BelsaroTextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      id = R.id.phoneCodeTextView;
      BelsaroTextView phoneCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, phoneCodeTextView before countryNameTextView,
      // not the lookup order above; swapping the two would still compile.
      return new ArgCountryListCellBinding((ConstraintLayout) rootView, countryFlagImageView,
          countryFlagProgressBar, phoneCodeTextView, countryNameTextView);
    }
    // id holds the first failing lookup; getResourceName resolves it to a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
