package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroSelectorInput;

public final class SelectorInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroSelectorInput selectorInput;

  public SelectorInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroSelectorInput selectorInput) {
    this.rootView = rootView;
    this.selectorInput = selectorInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
