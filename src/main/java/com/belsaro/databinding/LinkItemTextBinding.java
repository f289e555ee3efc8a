/*
 * Builds the binding for the arg_search_suggestion_item layout: a ConstraintLayout root with a
 * logo and a text view. Both inflate overloads create the layout and delegate to bind, which
 * checks the logo first and the text view second before calling the constructor. Callers get the
 * root through getRoot or, typed as ConstraintLayout, through getRootLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * The constructor stores the logo and text view as given, unchecked.
 */
public final class LinkItemTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo;

  @NonNull
  public final BelsaroTextView textView;

  public LinkItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroLinkItemLogo linkItemLogo, @NonNull BelsaroTextView textView) {
    this.rootView = rootView;
    this.linkItemLogo = linkItemLogo;
    this.textView = textView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params. attachToParent then decides whether
    // addView places the root in it before bind runs.
    View root = inflater.inflate(R.layout.arg_search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkItemTextBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      // If the logo is absent, the text view is never looked up, so a layout lacking both reports
      // only linkItemLogo.
      id = R.id.linkItemLogo;
      BelsaroLinkItemLogo linkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkItemLogo == null) {
        break missingId;
      }

      id = R.id.textView;
      BelsaroTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting here means a root of another type fails with ClassCastException, not with the
      // missing-view message.
      return new LinkItemTextBinding((ConstraintLayout) rootView, linkItemLogo, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
