/*
 * Binds a ConstraintLayout holding four ProgressBar children: three numbered ones and one solo.
 * bind fetches them in the order 1, 2, 3, solo and builds the binding only if all are present. The
 * constructor just stores them, and getRoot returns the root.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

public final class ProgressBarsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBarSolo;

  public ProgressBarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBarSolo) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBarSolo = progressBarSolo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // If progressBar2 is absent, the break leaves id at R.id.progressBar2. The exception names
      // it, and progressBar3 and progressBarSolo are never checked.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBarSolo;
      ProgressBar progressBarSolo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSolo == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a ConstraintLayout gives ClassCastException
      // instead of the missing-view error.
      return new ProgressBarsBinding((ConstraintLayout) rootView, progressBar1, progressBar2,
          progressBar3, progressBarSolo);
    }
    // getResourceName resolves the id through the root's Resources, so the message shows the
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
