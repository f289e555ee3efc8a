/*
 * Binds the custom-behavior info layout. bind looks up five required children of the root in
 * order: action button, cancel button, description, logo and title. It passes them, with the root
 * cast to LinearLayout, to a constructor that stores them in final fields. Lookups stop at the
 * first absent child, whose resource name goes into a NullPointerException, and no partial binding
 * is ever returned.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_custom_behavior_info layout.
 */
public final class ArgFragmentCustomBehaviorInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton actionButton;

  /**
   * A plain Button here, while actionButton is typed BelsaroBigButton. The generic lookup's result
   * is cast to the declared local type, so a view of another class under that id fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final BelsaroTextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final BelsaroTextView title;

  public ArgFragmentCustomBehaviorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton actionButton, @NonNull Button cancelButton,
      @NonNull BelsaroTextView description, @NonNull ImageView logo,
      @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentCustomBehaviorInfoBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Breaking out leaves id at the failed lookup. For example, with the description missing, id
    // is R.id.description and neither logo nor title is searched for.
    missingId: {
      id = R.id.actionButton;
      BelsaroBigButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      BelsaroTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ArgFragmentCustomBehaviorInfoBinding((LinearLayout) rootView, actionButton,
          cancelButton, description, logo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
