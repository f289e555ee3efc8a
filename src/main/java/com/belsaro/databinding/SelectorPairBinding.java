/*
 * Holds two BelsaroSelectorInput references, the root and selectorInput, with no bind or inflate
 * of its own. The constructor accepts any two, and getRoot returns the first.
 */
package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroSelectorInput;

public final class SelectorPairBinding implements ViewBinding {
  @NonNull
  public final BelsaroSelectorInput rootView;

  @NonNull
  public final BelsaroSelectorInput selectorInput;

  public SelectorPairBinding(@NonNull BelsaroSelectorInput rootView,
      @NonNull BelsaroSelectorInput selectorInput) {
    this.rootView = rootView;
    this.selectorInput = selectorInput;
  }

  @Override
  @NonNull
  public BelsaroSelectorInput getRoot() {
    return rootView;
  }
}
