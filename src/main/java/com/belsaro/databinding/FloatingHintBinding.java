package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroFloatingHintEditText;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * Holds a title text view and a floating-hint edit text under a ConstraintLayout root; fields are
 * final and set once.
 */
public final class FloatingHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView titleText;

  @NonNull
  public final BelsaroFloatingHintEditText hintEditText;

  public FloatingHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroTextView titleText, @NonNull BelsaroFloatingHintEditText hintEditText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintEditText = hintEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
