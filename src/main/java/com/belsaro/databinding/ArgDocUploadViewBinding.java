/*
 * Binds a small ConstraintLayout holding an action text view and a description. bind checks
 * actionButton, then description, and builds the binding only when both exist.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_doc_upload_view layout: the document upload hint of the login screen (included as docUploadView).
 */
public final class ArgDocUploadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed TextView, so bind accepts any TextView at this id, including a Button, which extends
   * TextView.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView description;

  public ArgDocUploadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView description) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgDocUploadViewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Both children share the TextView type; actionButton comes first in the constructor and
      // must stay first, or the two would swap without a compile error.
      return new ArgDocUploadViewBinding((ConstraintLayout) rootView, actionButton, description);
    }
    // With actionButton absent the check on description never runs, so only one missing id is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
