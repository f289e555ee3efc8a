/*
 * Wraps a list row made of a LinearLayout root holding a BelsaroLinkItemLogo and a TextView title.
 * inflate builds the row from R.layout.arg_payroll_provider_item and hands it to bind. bind finds
 * the title and then the logo by id before calling the constructor. bind fills
 * payrollProviderItemLayout with the root itself, so rootView, payrollProviderItemLayout, getRoot
 * and getRootLayout all refer to one object.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;

/**
 * LinearLayout root with a nested content LinearLayout, a payrollProviderLinkItemLogo and a title.
 */
public final class ArgPayrollProviderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When built by bind, this is the root view itself, not a separate child; changes made through
   * it act on rootView.
   */
  @NonNull
  public final LinearLayout payrollProviderItemLayout;

  @NonNull
  public final BelsaroLinkItemLogo payrollProviderLinkItemLogo;

  @NonNull
  public final TextView payrollProviderItemTitle;

  /**
   * The parameters list payrollProviderItemTitle before payrollProviderLinkItemLogo, the reverse of the field order.
   */
  public ArgPayrollProviderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout payrollProviderItemLayout,
      @NonNull TextView payrollProviderItemTitle, @NonNull BelsaroLinkItemLogo payrollProviderLinkItemLogo) {
    this.rootView = rootView;
    this.payrollProviderItemLayout = payrollProviderItemLayout;
    this.payrollProviderItemTitle = payrollProviderItemTitle;
    this.payrollProviderLinkItemLogo = payrollProviderLinkItemLogo;
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgPayrollProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgPayrollProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done separately below, so bind always
    // receives the row's own root.
    View root = inflater.inflate(R.layout.arg_payroll_provider_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgPayrollProviderItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      // The title is searched before the logo, so a row missing both reports
      // payrollProviderItemTitle.
      id = R.id.payrollProviderItemTitle;
      TextView payrollProviderItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (payrollProviderItemTitle == null) {
        break missingId;
      }

      id = R.id.payrollProviderLinkItemLogo;
      BelsaroLinkItemLogo payrollProviderLinkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (payrollProviderLinkItemLogo == null) {
        break missingId;
      }

      // The same root fills both rootView and payrollProviderItemLayout; no id is looked up for a
      // separate layout.
      return new ArgPayrollProviderItemBinding((LinearLayout) rootView, (LinearLayout) rootView,
          payrollProviderItemTitle, payrollProviderLinkItemLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
