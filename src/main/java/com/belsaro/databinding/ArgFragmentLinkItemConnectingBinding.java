/*
 * Gathers the views of a connecting screen under a LinearLayout root: two titles, an ETA text, a
 * loading circle, a navigation bar and a partner logo. bind finds the six children in alphabetical
 * id order and passes them to the constructor, or throws naming the first id it could not find.
 * The class holds only these references and attaches no behavior to them.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;
import com.belsaro.ui.components.loader.LoadingCircle;

/**
 * View binding for the arg_fragment_link_item_connecting layout.
 */
public final class ArgFragmentLinkItemConnectingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroTextView connectingSubtitle;

  @NonNull
  public final BelsaroTextView connectingTitle;

  @NonNull
  public final BelsaroTextView etaText;

  /**
   * Typed as the custom LoadingCircle, so the view under this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final LoadingCircle loaderView;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroLinkItemLogo partnerLogoImageView;

  /**
   * Keeps the supplied references without looking anything up, so every argument must already be
   * the matching view.
   */
  public ArgFragmentLinkItemConnectingBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroTextView connectingSubtitle, @NonNull BelsaroTextView connectingTitle,
      @NonNull BelsaroTextView etaText, @NonNull LoadingCircle loaderView,
      @NonNull BelsaroNavigationBar navigationBar,
      @NonNull BelsaroLinkItemLogo partnerLogoImageView) {
    this.rootView = rootView;
    this.connectingSubtitle = connectingSubtitle;
    this.connectingTitle = connectingTitle;
    this.etaText = etaText;
    this.loaderView = loaderView;
    this.navigationBar = navigationBar;
    this.partnerLogoImageView = partnerLogoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById result is assigned to a typed local, which casts it; a view of the
   * wrong class under an expected id throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public static ArgFragmentLinkItemConnectingBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.connectingSubtitle;
      BelsaroTextView connectingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectingSubtitle == null) {
        break missingId;
      }

      id = R.id.connectingTitle;
      BelsaroTextView connectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      id = R.id.etaText;
      BelsaroTextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.loaderView;
      LoadingCircle loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.partnerLogoImageView;
      BelsaroLinkItemLogo partnerLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogoImageView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a LinearLayout or this cast
      // fails.
      return new ArgFragmentLinkItemConnectingBinding((LinearLayout) rootView, connectingSubtitle,
          connectingTitle, etaText, loaderView, navigationBar, partnerLogoImageView);
    }
    // Example: if only partnerLogoImageView is missing, the first five lookups pass and the
    // message names R.id.partnerLogoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
