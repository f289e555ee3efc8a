/*
 * Binds a ConstraintLayout root to its single label text, exposed as labelText. With only one
 * child to find, bind checks it directly instead of using a labeled block, and throws with the
 * id's resource name when it is missing.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

public final class LabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView labelText;

  public LabelBinding(@NonNull ConstraintLayout rootView, @NonNull BelsaroTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    // The field is labelText, but the id looked up is R.id.label.
    int id = R.id.label;
    BelsaroTextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LabelBinding((ConstraintLayout) rootView, labelText);
  }
}
