/*
 * Gives typed access to the arg_forms_files_header_item layout: a root ConstraintLayout with
 * caption and label BelsaroTextViews and a BelsaroHeaderView. inflate builds the view tree and
 * hands its root to bind. bind checks the three children in a fixed order (caption, header, label)
 * and stops at the first one missing. The binding is returned only after all three lookups
 * succeed, so its fields can be used without null checks.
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
import com.belsaro.ui.components.BelsaroHeaderView;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * The constructor does not check that the views are non-null; bind and inflate look them up
 * first.
 */
public final class HeaderPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BelsaroTextView caption;

  public final BelsaroHeaderView header;

  public final BelsaroTextView label;

  public HeaderPanelBinding(ConstraintLayout rootView, BelsaroTextView caption,
      BelsaroHeaderView header, BelsaroTextView label) {
    this.rootView = rootView;
    this.caption = caption;
    this.header = header;
    this.label = label;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation rather than inside the inflater call. That way the
    // returned root is the inflated layout itself, which bind then casts to ConstraintLayout. When
    // attachToParent is true, a null parent fails on addView.
    View root = inflater.inflate(R.layout.arg_forms_files_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPanelBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.caption;
      BelsaroTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.header;
      BelsaroHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.label;
      BelsaroTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though every child lookup succeeded.
      return new HeaderPanelBinding((ConstraintLayout) rootView, caption, header, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
