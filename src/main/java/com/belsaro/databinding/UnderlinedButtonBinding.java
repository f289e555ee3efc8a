/*
 * Binds a ConstraintLayout-rooted underlined button to its label text and its underline. The
 * underline is held as a plain View, so any view type works for the line. bind has no inflate
 * companion here; it looks up the label, then the line, and throws for the first one missing.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

public final class UnderlinedButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView underlinedButtonLabel;

  @NonNull
  public final View underlinedButtonLine;

  public UnderlinedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroTextView underlinedButtonLabel, @NonNull View underlinedButtonLine) {
    this.rootView = rootView;
    this.underlinedButtonLabel = underlinedButtonLabel;
    this.underlinedButtonLine = underlinedButtonLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderlinedButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.underlinedButtonLabel;
      BelsaroTextView underlinedButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButtonLabel == null) {
        break missingId;
      }

      id = R.id.underlinedButtonLine;
      // Typed as View, so the underline may be any widget; only its presence is checked.
      View underlinedButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (underlinedButtonLine == null) {
        break missingId;
      }

      return new UnderlinedButtonBinding((ConstraintLayout) rootView, underlinedButtonLabel,
          underlinedButtonLine);
    }
    // id names the failed lookup: the label if the label is absent, otherwise the line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
