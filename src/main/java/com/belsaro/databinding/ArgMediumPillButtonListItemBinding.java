/*
 * Wraps a one-button list item whose root is a FrameLayout. inflate creates the view from
 * R.layout.arg_medium_pill_button_list_item and passes the new root to bind. bind looks up the
 * button by id and builds the binding. getRoot and getRootLayout then return that same root, once
 * typed as View and once as FrameLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroMediumPillButton;

/**
 * Root is a FrameLayout. The constructor stores both views as given, without checking them.
 */
public final class ArgMediumPillButtonListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BelsaroMediumPillButton button;

  public ArgMediumPillButtonListItemBinding(@NonNull FrameLayout rootView,
      @NonNull BelsaroMediumPillButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgMediumPillButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgMediumPillButtonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the item's own root rather than the parent. A
    // non-null parent is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.arg_medium_pill_button_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgMediumPillButtonListItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.button;
      BelsaroMediumPillButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after the button
      // was found.
      return new ArgMediumPillButtonListItemBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
