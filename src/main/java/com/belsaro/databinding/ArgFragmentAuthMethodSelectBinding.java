/*
 * Binds the auth-method-select layout. bind resolves five required children of the root by id in a
 * fixed order: list, logo, navigation bar, scroll view and title. It passes them, with the root
 * cast to LinearLayout, to a constructor that just stores them. The first child not found ends the
 * search and becomes a NullPointerException naming its resource. No instance is built until every
 * lookup has succeeded.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_auth_method_select layout.
 */
public final class ArgFragmentAuthMethodSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView authMethodsList;

  @NonNull
  public final BelsaroLinkItemLogo logo;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BelsaroTextView title;

  public ArgFragmentAuthMethodSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView authMethodsList, @NonNull BelsaroLinkItemLogo logo,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull NestedScrollView scrollView,
      @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.authMethodsList = authMethodsList;
    this.logo = logo;
    this.navigationBar = navigationBar;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentAuthMethodSelectBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The labeled block acts as an early exit. Any null lookup jumps past the return to the error
    // path below, with id holding that view's id.
    missingId: {
      id = R.id.authMethodsList;
      RecyclerView authMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (authMethodsList == null) {
        break missingId;
      }

      id = R.id.logo;
      BelsaroLinkItemLogo logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type surfaces as a ClassCastException, not
      // as a missing-view error.
      return new ArgFragmentAuthMethodSelectBinding((LinearLayout) rootView, authMethodsList, logo,
          navigationBar, scrollView, title);
    }
    // The message uses the id left by the last attempted lookup. For example, if the list, logo
    // and navigation bar were found but the scroll view was not, the message names scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
