/*
 * Holds a ConstraintLayout root and the one BelsaroNavigationBar found under it; bind performs the
 * lookup, and the constructor only stores the two references.
 */
package com.belsaro.databinding;

import android.view.View;


import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * ConstraintLayout root wrapping one navigation bar; getRoot returns rootView, not navigationBar.
 */
public final class ArgFragmentTokenExpireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  public ArgFragmentTokenExpireBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroNavigationBar navigationBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentTokenExpireBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // With a single lookup, a break can only mean navigationBar was absent, so the exception
    // always names R.id.navigationBar.
    missingId: {
      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when the
      // navigation bar was found.
      return new ArgFragmentTokenExpireBinding((ConstraintLayout) rootView, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
