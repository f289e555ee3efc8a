/*
 * Keeps typed references to a ConstraintLayout root and its navigation-bar children: an account
 * view, back and close buttons, a logo, a shadow container and a title label. The static bind
 * method resolves each child by id in a fixed order and passes them all to the constructor, which
 * only stores them. getRoot then hands the root back as a plain View. The caller must pass a
 * ConstraintLayout root that already holds all six children, or bind throws.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroConnectedAccountView;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationButton;
import com.belsaro.ui.components.BelsaroTextView;

public final class ConnectedAccountsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroConnectedAccountView connectedAccountsView;

  @NonNull
  public final BelsaroNavigationButton navBackButton;

  @NonNull
  public final BelsaroLinkItemLogo navBarLinkItemLogo;

  @NonNull
  public final ConstraintLayout navBarShadowView;

  @NonNull
  public final BelsaroNavigationButton navCloseButton;

  @NonNull
  public final BelsaroTextView navTitleLabel;

  /**
   * Stores each reference as given, with no lookup or check. A binding built directly, rather than
   * through bind, can therefore hold views from any hierarchy.
   */
  public ConnectedAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroConnectedAccountView connectedAccountsView,
      @NonNull BelsaroNavigationButton navBackButton,
      @NonNull BelsaroLinkItemLogo navBarLinkItemLogo,
      @NonNull ConstraintLayout navBarShadowView,
      @NonNull BelsaroNavigationButton navCloseButton,
      @NonNull BelsaroTextView navTitleLabel) {
    this.rootView = rootView;
    this.connectedAccountsView = connectedAccountsView;
    this.navBackButton = navBackButton;
    this.navBarLinkItemLogo = navBarLinkItemLogo;
    this.navBarShadowView = navBarShadowView;
    this.navCloseButton = navCloseButton;
    this.navTitleLabel = navTitleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedAccountsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // id is assigned just before each lookup, so on a break it still holds the id that failed. If
    // navBackButton is absent, the block exits with id at R.id.navBackButton and the message names
    // that id. The later four lookups never run.
    missingId: {
      id = R.id.connectedAccountsView;
      BelsaroConnectedAccountView connectedAccountsView = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccountsView == null) {
        break missingId;
      }

      id = R.id.navBackButton;
      BelsaroNavigationButton navBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navBackButton == null) {
        break missingId;
      }

      id = R.id.navBarLinkItemLogo;
      BelsaroLinkItemLogo navBarLinkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (navBarLinkItemLogo == null) {
        break missingId;
      }

      id = R.id.navBarShadowView;
      ConstraintLayout navBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (navBarShadowView == null) {
        break missingId;
      }

      id = R.id.navCloseButton;
      BelsaroNavigationButton navCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (navCloseButton == null) {
        break missingId;
      }

      id = R.id.navTitleLabel;
      BelsaroTextView navTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (navTitleLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found. A root of
      // another type throws ClassCastException here instead of the missing-view error.
      return new ConnectedAccountsBinding((ConstraintLayout) rootView, connectedAccountsView,
          navBackButton, navBarLinkItemLogo, navBarShadowView, navCloseButton, navTitleLabel);
    }
    // Reached only through a break. getResourceName turns the failing integer id into its resource
    // name for the message, so callers of bind see a NullPointerException naming the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
