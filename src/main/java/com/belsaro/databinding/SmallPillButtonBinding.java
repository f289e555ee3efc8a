package com.belsaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroSmallPillButton;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * LinearLayout root with a small pill button and a label; the constructor stores the views without
 * checking them.
 */
public final class SmallPillButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroSmallPillButton pillButton;

  @NonNull
  public final BelsaroTextView labelText;

  public SmallPillButtonBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroSmallPillButton pillButton, @NonNull BelsaroTextView labelText) {
    this.rootView = rootView;
    this.pillButton = pillButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
