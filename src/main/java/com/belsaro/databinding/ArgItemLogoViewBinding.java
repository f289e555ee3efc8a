/*
 * Pairs an ImageView and a ProgressBar under a ConstraintLayout root; bind locates both by id and
 * is also called from ArgFragmentUploadedDocumentsInfoBinding.bind on its logosView.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * View binding for the arg_item_logo_view layout: a logo with a spinner while it loads (included as logosView).
 */
public final class ArgItemLogoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLogoImageView;

  @NonNull
  public final ProgressBar logoProgressBar;

  public ArgItemLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLogoImageView, @NonNull ProgressBar logoProgressBar) {
    this.rootView = rootView;
    this.itemLogoImageView = itemLogoImageView;
    this.logoProgressBar = logoProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgItemLogoViewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Both lookups search beneath the given root only, so the two ids must belong to its
    // descendants; a view with the same id elsewhere in the window is not found.
    missingId: {
      id = R.id.itemLogoImageView;
      ImageView itemLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemLogoImageView == null) {
        break missingId;
      }

      id = R.id.logoProgressBar;
      ProgressBar logoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (logoProgressBar == null) {
        break missingId;
      }

      // When reached through ArgFragmentUploadedDocumentsInfoBinding, a logosView that is not a
      // ConstraintLayout throws ClassCastException here, inside the outer bind.
      return new ArgItemLogoViewBinding((ConstraintLayout) rootView, itemLogoImageView,
          logoProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
