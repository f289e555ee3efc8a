package com.belsaro.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroHeaderView;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * This class has no bind method. Instances come only from the constructor, so nothing here checks
 * that the views are non-null.
 */
public final class HeaderPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BelsaroTextView caption;

  public final BelsaroHeaderView header;

  public final BelsaroTextView label;

  public HeaderPanelBinding(ConstraintLayout rootView, BelsaroTextView caption,
      BelsaroHeaderView header, BelsaroTextView label) {
    this.rootView = rootView;
    this.caption = caption;
    this.header = header;
    this.label = label;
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
