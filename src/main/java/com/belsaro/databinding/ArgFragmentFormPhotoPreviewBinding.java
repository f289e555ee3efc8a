/*
 * Holds typed references to the views of a photo preview screen: a cancel button, a confirm button
 * and an image view under a LinearLayout root. The static bind method finds the three children
 * beneath a given root and passes them, with the root, to the constructor. getRoot hands back that
 * same root.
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

/**
 * View binding for the arg_fragment_form_photo_preview layout.
 */
public final class ArgFragmentFormPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView previewView;

  public ArgFragmentFormPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull ImageView previewView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before searching, so when a null result breaks out of the labeled block, id
   * still holds exactly the id that was not found.
   */
  @NonNull
  public static ArgFragmentFormPhotoPreviewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ArgFragmentFormPhotoPreviewBinding((LinearLayout) rootView, cancelButton,
          confirmButton, previewView);
    }
    // Example: with cancelButton found but confirmButton absent, id is R.id.confirmButton and the
    // message ends with that resource's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
