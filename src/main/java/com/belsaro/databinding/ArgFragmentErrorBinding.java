/*
 * Binds the error screen's layout. bind resolves ten required children of the root by id, in the
 * order the constructor takes them. It builds the binding, with the root cast to LinearLayout,
 * only once all ten are found. The first absent child ends the search with a NullPointerException
 * naming its resource. The constructor only stores the views in final fields, and getRoot hands
 * back the root.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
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

  /**
   * Looked up by id like the other children, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout logosBox;

  @NonNull
  public final BelsaroLinkItemLogo linkItemIcon;

  /**
   * errorIcon and centerIconView share the ImageView type and each is matched only by its own id.
   * Swapping the ids in the layout would swap the fields without raising any error.
   */
  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView centerIconView;

  /**
   * The three labels are plain TextViews. Any TextView subclass under these ids passes the lookup,
   * while a view that is not a TextView fails with ClassCastException when assigned.
   */
  @NonNull
  public final TextView largeTitleLabel;

  @NonNull
  public final TextView mediumTitleLabel;

  @NonNull
  public final TextView description;

  public ArgFragmentErrorBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton btnTryAgain, @NonNull Button errorDetailsButton,
      @NonNull BelsaroNavigationBar navigationBar,
      @NonNull LinearLayout logosBox,
      @NonNull BelsaroLinkItemLogo linkItemIcon,
      @NonNull ImageView errorIcon,
      @NonNull ImageView centerIconView,
      @NonNull TextView largeTitleLabel,
      @NonNull TextView mediumTitleLabel,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.errorDetailsButton = errorDetailsButton;
    this.navigationBar = navigationBar;
    this.logosBox = logosBox;
    this.linkItemIcon = linkItemIcon;
    this.errorIcon = errorIcon;
    this.centerIconView = centerIconView;
    this.largeTitleLabel = largeTitleLabel;
    this.mediumTitleLabel = mediumTitleLabel;
    this.description = description;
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
    // The ten lookups run in sequence, and when several views are missing only the earliest in
    // this order is reported. For example, with both logosBox and description absent, the message
    // names logosBox.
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

      id = R.id.logosBox;
      LinearLayout logosBox = ViewBindings.findChildViewById(rootView, id);
      if (logosBox == null) {
        break missingId;
      }

      id = R.id.linkItemIcon;
      BelsaroLinkItemLogo linkItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkItemIcon == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.centerIconView;
      ImageView centerIconView = ViewBindings.findChildViewById(rootView, id);
      if (centerIconView == null) {
        break missingId;
      }

      id = R.id.largeTitleLabel;
      TextView largeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (largeTitleLabel == null) {
        break missingId;
      }

      id = R.id.mediumTitleLabel;
      TextView mediumTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediumTitleLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a wrongly typed root shows up as
      // ClassCastException, not as a missing view.
      return new ArgFragmentErrorBinding((LinearLayout) rootView, btnTryAgain, errorDetailsButton,
          navigationBar, logosBox, linkItemIcon, errorIcon, centerIconView, largeTitleLabel,
          mediumTitleLabel, description);
    }
    // id here is the value set by the last attempted lookup, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
