package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroFloatingHintEditText;

/**
 * rootView and secondEditText share a type; the constructor accepts any two views, including the
 * same one twice.
 */
public final class FloatingHintPairBinding implements ViewBinding {
  @NonNull
  public final BelsaroFloatingHintEditText rootView;

  @NonNull
  public final BelsaroFloatingHintEditText secondEditText;

  public FloatingHintPairBinding(@NonNull BelsaroFloatingHintEditText rootView,
      @NonNull BelsaroFloatingHintEditText secondEditText) {
    this.rootView = rootView;
    this.secondEditText = secondEditText;
  }

  @Override
  @NonNull
  public BelsaroFloatingHintEditText getRoot() {
    return rootView;
  }
}
