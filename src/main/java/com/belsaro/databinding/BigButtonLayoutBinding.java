package com.belsaro.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroBigButton;

/**
 * Pairs the root LinearLayout with its single big button; both are stored as passed, unchecked.
 */
public final class BigButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton bigButton;

  public BigButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull BelsaroBigButton bigButton) {
    this.rootView = rootView;
    this.bigButton = bigButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
