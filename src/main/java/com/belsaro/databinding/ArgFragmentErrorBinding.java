package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_error layout.
 */
public final class ArgFragmentErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton btnTryAgain;

  @NonNull
  public final Button errorDetailsButton;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  public ArgFragmentErrorBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton btnTryAgain, @NonNull Button errorDetailsButton,
      @NonNull BelsaroNavigationBar navigationBar) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.errorDetailsButton = errorDetailsButton;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentErrorBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      BelsaroBigButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.errorDetailsButton;
      Button errorDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (errorDetailsButton == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      return new ArgFragmentErrorBinding((LinearLayout) rootView, btnTryAgain, errorDetailsButton,
          navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
