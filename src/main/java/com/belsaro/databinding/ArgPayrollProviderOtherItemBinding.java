/*
 * Holds typed references to the views of the arg_payroll_provider_other_item layout. inflate
 * builds the view tree and hands its root to bind. bind looks up the icon and the label among the
 * root's descendants and throws a NullPointerException naming the first id it cannot find. The
 * root is cast to LinearLayout and fills both rootView and contentLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * LinearLayout root holding an icon, a label and a content LinearLayout.
 */
public final class ArgPayrollProviderOtherItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView otherPayrollProviderTextView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * iconView comes first here. rootView and contentLayout share a type, so swapping them still
   * compiles but makes the wrong layout the root.
   */
  public ArgPayrollProviderOtherItemBinding(@NonNull ImageView iconView, @NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView otherPayrollProviderTextView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.otherPayrollProviderTextView = otherPayrollProviderTextView;
    this.contentLayout = contentLayout;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout, so callers need no cast.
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
  public static ArgPayrollProviderOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgPayrollProviderOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new view itself rather than the parent,
    // which bind needs as its root. The parent, if given, still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.arg_payroll_provider_other_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgPayrollProviderOtherItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.otherPayrollProviderTextView;
      TextView otherPayrollProviderTextView = ViewBindings.findChildViewById(rootView, id);
      if (otherPayrollProviderTextView == null) {
        break missingId;
      }

      // Both LinearLayout arguments are the root itself, so contentLayout and rootView are one
      // object. A root of any other type makes the cast throw ClassCastException.
      return new ArgPayrollProviderOtherItemBinding(iconView, (LinearLayout) rootView,
          (LinearLayout) rootView, otherPayrollProviderTextView);
    }
    // Reached only through a break, with id holding the lookup that failed: for example
    // R.id.otherPayrollProviderTextView when the icon was found but the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
