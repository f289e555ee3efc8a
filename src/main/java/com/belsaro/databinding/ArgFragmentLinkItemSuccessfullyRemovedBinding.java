/*
 * Binds the arg_fragment_link_item_successfully_removed layout into one object with a LinearLayout
 * root and six required children. Among them are a plain ImageView and a ProgressBar for the logo
 * area. bind finds each child under the given root by id, in field order, and only then calls the
 * constructor. A child that cannot be found makes bind throw a NullPointerException carrying that
 * child's resource name instead of returning a partial binding.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_successfully_removed layout.
 */
public final class ArgFragmentLinkItemSuccessfullyRemovedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton doneButton;

  /**
   * A plain ImageView, alongside linkItemLogoLoader, a ProgressBar. Both are required by bind even
   * if only one is shown at a time.
   */
  @NonNull
  public final ImageView linkItemLogoImageView;

  @NonNull
  public final ProgressBar linkItemLogoLoader;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroBigButton returnToSearchButton;

  @NonNull
  public final BelsaroTextView titleTextView;

  /**
   * Keeps references only. The caller decides which of the logo image and loader is visible, since
   * nothing here changes view state.
   */
  public ArgFragmentLinkItemSuccessfullyRemovedBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton doneButton, @NonNull ImageView linkItemLogoImageView,
      @NonNull ProgressBar linkItemLogoLoader, @NonNull BelsaroNavigationBar navigationBar,
      @NonNull BelsaroBigButton returnToSearchButton, @NonNull BelsaroTextView titleTextView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.linkItemLogoImageView = linkItemLogoImageView;
    this.linkItemLogoLoader = linkItemLogoLoader;
    this.navigationBar = navigationBar;
    this.returnToSearchButton = returnToSearchButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentLinkItemSuccessfullyRemovedBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Each lookup stores its id first, so a break carries the id of the missing view out of the
    // block. Example: with doneButton, linkItemLogoImageView and linkItemLogoLoader present but
    // navigationBar absent, id ends as R.id.navigationBar.
    missingId: {
      id = R.id.doneButton;
      BelsaroBigButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.linkItemLogoImageView;
      // The type of the local variable sets the generic result type, so a view of another class
      // with this id throws ClassCastException here instead of being reported as missing.
      ImageView linkItemLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (linkItemLogoImageView == null) {
        break missingId;
      }

      id = R.id.linkItemLogoLoader;
      ProgressBar linkItemLogoLoader = ViewBindings.findChildViewById(rootView, id);
      if (linkItemLogoLoader == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.returnToSearchButton;
      BelsaroBigButton returnToSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (returnToSearchButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BelsaroTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached with all six children non-null. Casting the root to LinearLayout is the last
      // check before construction.
      return new ArgFragmentLinkItemSuccessfullyRemovedBinding((LinearLayout) rootView, doneButton,
          linkItemLogoImageView, linkItemLogoLoader, navigationBar, returnToSearchButton,
          titleTextView);
    }
    // Reports only the first missing view. Any later ones surface one at a time on later attempts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
