/*
 * Binds a LinearLayout screen for choosing a payroll provider. It has a clear-search button, a
 * navigation bar, a provider list and a search field, plus an included header that gets its own
 * HeaderBinding. bind finds the children by id in a fixed order and exits to a
 * NullPointerException naming the first one missing. The header is found as a plain View and
 * handed to HeaderBinding.bind before the remaining lookups run.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroEditText;
import com.belsaro.ui.components.BelsaroNavigationBar;

/**
 * View binding for the arg_fragment_select_payroll_provider layout.
 */
public final class ArgFragmentSelectPayrollProviderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton clearSearchImageButton;

  /**
   * A nested binding rather than a view; the header's views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final RecyclerView payrollProvidersRecyclerView;

  @NonNull
  public final BelsaroEditText searchProvidersEditText;

  public ArgFragmentSelectPayrollProviderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton clearSearchImageButton, @NonNull HeaderBinding header,
      @NonNull BelsaroNavigationBar navigationBar,
      @NonNull RecyclerView payrollProvidersRecyclerView,
      @NonNull BelsaroEditText searchProvidersEditText) {
    this.rootView = rootView;
    this.clearSearchImageButton = clearSearchImageButton;
    this.header = header;
    this.navigationBar = navigationBar;
    this.payrollProvidersRecyclerView = payrollProvidersRecyclerView;
    this.searchProvidersEditText = searchProvidersEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentSelectPayrollProviderBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.clearSearchImageButton;
      ImageButton clearSearchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchImageButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up only as a View because it is passed whole to HeaderBinding.bind instead of being
      // stored directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before navigationBar and the later views are searched. Any exception thrown inside
      // HeaderBinding.bind leaves this method at once, without the message built below.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.payrollProvidersRecyclerView;
      RecyclerView payrollProvidersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payrollProvidersRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchProvidersEditText;
      BelsaroEditText searchProvidersEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchProvidersEditText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all five lookups and the nested bind
      // have succeeded.
      return new ArgFragmentSelectPayrollProviderBinding((LinearLayout) rootView,
          clearSearchImageButton, binding_header, navigationBar, payrollProvidersRecyclerView,
          searchProvidersEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
