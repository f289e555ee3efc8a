package com.belsaro.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * ConstraintLayout root wrapping one navigation bar; getRoot returns rootView, not navigationBar.
 */
public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  public NavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroNavigationBar navigationBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
