/*
 * Binds the arg_fragment_pay_allocation_type_selection layout: a LinearLayout root with two logo
 * views, a navigation bar, two big buttons and a title. bind searches the root's descendants for
 * each of the six ids in order and builds the binding only when all are found. On the first
 * missing id it stops and throws a NullPointerException that names it. The caller therefore gets
 * either every view or an exception.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_pay_allocation_type_selection layout.
 */
public final class ArgFragmentPayAllocationTypeSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * clientLogo and linkItemLogo share a type, so only their distinct ids keep them apart. bind and
   * the constructor must list them in the same order.
   */
  @NonNull
  public final BelsaroLinkItemLogo clientLogo;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroBigButton percentOfButton;

  @NonNull
  public final BelsaroBigButton specificAmountButton;

  @NonNull
  public final BelsaroTextView titleLabel;

  /**
   * Two pairs of parameters share a type, the logos and the buttons, so an argument swap would
   * compile. Order must follow bind's call.
   */
  public ArgFragmentPayAllocationTypeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroLinkItemLogo clientLogo, @NonNull BelsaroLinkItemLogo linkItemLogo,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull BelsaroBigButton percentOfButton,
      @NonNull BelsaroBigButton specificAmountButton, @NonNull BelsaroTextView titleLabel) {
    this.rootView = rootView;
    this.clientLogo = clientLogo;
    this.linkItemLogo = linkItemLogo;
    this.navigationBar = navigationBar;
    this.percentOfButton = percentOfButton;
    this.specificAmountButton = specificAmountButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentPayAllocationTypeSelectionBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The block is left early by the first failed lookup with id set to that view. Example: if
    // both percentOfButton and titleLabel are missing, only percentOfButton is reported, because
    // the search stops there.
    missingId: {
      id = R.id.clientLogo;
      BelsaroLinkItemLogo clientLogo = ViewBindings.findChildViewById(rootView, id);
      if (clientLogo == null) {
        break missingId;
      }

      id = R.id.linkItemLogo;
      BelsaroLinkItemLogo linkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkItemLogo == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.percentOfButton;
      BelsaroBigButton percentOfButton = ViewBindings.findChildViewById(rootView, id);
      if (percentOfButton == null) {
        break missingId;
      }

      id = R.id.specificAmountButton;
      BelsaroBigButton specificAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (specificAmountButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      BelsaroTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root is cast to LinearLayout, not searched
      // for.
      return new ArgFragmentPayAllocationTypeSelectionBinding((LinearLayout) rootView, clientLogo,
          linkItemLogo, navigationBar, percentOfButton, specificAmountButton, titleLabel);
    }
    // Converts the failing id into its resource name, so the message shows readable id text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
