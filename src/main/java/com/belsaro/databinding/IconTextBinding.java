package com.belsaro.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroTextView;

public final class IconTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final BelsaroTextView label;

  public final BelsaroTextView value;

  /**
   * The icon comes before rootView in the argument list. Passing arguments in field order will not
   * compile because the types differ.
   */
  public IconTextBinding(AppCompatImageView icon, ConstraintLayout rootView,
      BelsaroTextView label, BelsaroTextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.value = value;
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
