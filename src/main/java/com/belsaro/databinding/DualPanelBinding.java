package com.belsaro.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroTextView;

public final class DualPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BelsaroTextView caption;

  public final BelsaroTextView label;

  public final ConstraintLayout panel;

  /**
   * Arguments come as caption, panel, label, which is not the field order.
   */
  public DualPanelBinding(ConstraintLayout rootView, BelsaroTextView caption,
      ConstraintLayout panel, BelsaroTextView label) {
    this.rootView = rootView;
    this.caption = caption;
    this.label = label;
    this.panel = panel;
  }

  /**
   * Returns the same object as getRoot(), typed as ConstraintLayout so callers need no cast.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
