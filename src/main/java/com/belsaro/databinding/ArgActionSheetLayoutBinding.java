/*
 * Holds typed references to an action sheet's list and its two text views under a LinearLayout
 * root. bind looks up each child by id in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. Only when all three are found does it cast the root and
 * build the binding. The class offers bind as its only factory, so callers pass it a root they
 * inflated themselves.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * Root LinearLayout with a RecyclerView and two text views; actionSheetTitle and subtitleText share a
 * type, so swapping constructor arguments still compiles.
 */
public final class ArgActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionRecyclerVIew;

  @NonNull
  public final BelsaroTextView actionSheetTitle;

  @NonNull
  public final BelsaroTextView subtitleText;

  public ArgActionSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView actionRecyclerVIew,
      @NonNull BelsaroTextView actionSheetTitle, @NonNull BelsaroTextView subtitleText) {
    this.rootView = rootView;
    this.actionRecyclerVIew = actionRecyclerVIew;
    this.actionSheetTitle = actionSheetTitle;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgActionSheetLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.actionRecyclerVIew;
      RecyclerView actionRecyclerVIew = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerVIew == null) {
        break missingId;
      }

      id = R.id.actionSheetTitle;
      BelsaroTextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      BelsaroTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-id error.
      return new ArgActionSheetLayoutBinding((LinearLayout) rootView, actionRecyclerVIew,
          actionSheetTitle, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // subtitleText is reported by name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
