/*
 * Gives typed access to the views of the arg_forms_files_footer_item layout: a root
 * ConstraintLayout holding two BelsaroTextViews and a nested ConstraintLayout. Both inflate
 * overloads end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks up each child by id and builds the binding only when all three are found. So whenever a
 * binding is returned, its public fields are non-null.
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
import com.belsaro.ui.components.BelsaroTextView;

public final class DualPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BelsaroTextView caption;

  public final BelsaroTextView label;

  public final ConstraintLayout panel;

  public DualPanelBinding(ConstraintLayout rootView, BelsaroTextView caption,
      ConstraintLayout panel, BelsaroTextView label) {
    this.rootView = rootView;
    this.caption = caption;
    this.label = label;
    this.panel = panel;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so it can supply layout params, but the view is not attached here.
    // Attaching is a separate step, so bind always gets the inflated root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.arg_forms_files_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualPanelBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.caption;
      BelsaroTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.label;
      BelsaroTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new DualPanelBinding((ConstraintLayout) rootView, caption, panel, label);
    }
    // Worked case: if caption and panel are found but label is not, id holds R.id.label at this
    // point and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
