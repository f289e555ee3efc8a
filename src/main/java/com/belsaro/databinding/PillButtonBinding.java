package com.belsaro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroMediumPillButton;

/**
 * Root is a FrameLayout. The constructor stores both views as given, without checking them.
 */
public final class PillButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BelsaroMediumPillButton pillButton;

  public PillButtonBinding(@NonNull FrameLayout rootView,
      @NonNull BelsaroMediumPillButton pillButton) {
    this.rootView = rootView;
    this.pillButton = pillButton;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
