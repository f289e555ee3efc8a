/*
 * Binds an already inflated big-button view to typed fields. bind looks up the icon, label and
 * spinner under a ConstraintLayout root and fails fast if any is absent. The container child is
 * checked but not kept, so the layout still needs it. No inflate method exists here, so bind works
 * on a view inflated elsewhere.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

public final class BigButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bigButtonIcon;

  @NonNull
  public final BelsaroTextView bigButtonLabel;

  @NonNull
  public final ProgressBar bigButtonSpinner;

  public BigButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bigButtonIcon, @NonNull BelsaroTextView bigButtonLabel,
      @NonNull ProgressBar bigButtonSpinner) {
    this.rootView = rootView;
    this.bigButtonIcon = bigButtonIcon;
    this.bigButtonLabel = bigButtonLabel;
    this.bigButtonSpinner = bigButtonSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // bigButtonContainer must exist even though the binding drops it. Removing it from the
      // layout makes bind throw.
      id = R.id.bigButtonContainer;
      LinearLayout bigButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonContainer == null) {
        break missingId;
      }

      id = R.id.bigButtonIcon;
      AppCompatImageView bigButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonIcon == null) {
        break missingId;
      }

      id = R.id.bigButtonLabel;
      BelsaroTextView bigButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonLabel == null) {
        break missingId;
      }

      id = R.id.bigButtonSpinner;
      ProgressBar bigButtonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bigButtonSpinner == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new BigButtonBinding((ConstraintLayout) rootView, bigButtonIcon, bigButtonLabel,
          bigButtonSpinner);
    }
    // Reached only through break, so id holds the first lookup that failed. getResourceName gives
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
