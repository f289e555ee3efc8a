/*
 * Binds the arg_search_result_item layout. inflate builds it unattached, adds it to the parent
 * only when asked, and passes the root to bind. bind finds the category text, the name text, the
 * hint background and the two logos among the root's descendants. It stops with a
 * NullPointerException naming the first id not found, and otherwise casts the root to
 * ConstraintLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;

/**
 * View binding for the arg_search_result_item layout.
 */
public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * Plain View type; bind accepts any kind of view with this id.
   */
  @NonNull
  public final View hintBackground;

  /**
   * Same type as linkLogo; the two are told apart only by their ids.
   */
  @NonNull
  public final BelsaroLinkItemLogo hintLogo;

  @NonNull
  public final BelsaroLinkItemLogo linkLogo;

  @NonNull
  public final TextView nameTextView;

  /**
   * hintLogo and linkLogo share a type, as do categoryTextView and nameTextView, so swapping
   * either pair compiles and binds the wrong view.
   */
  public SearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTextView, @NonNull View hintBackground,
      @NonNull BelsaroLinkItemLogo hintLogo, @NonNull BelsaroLinkItemLogo linkLogo,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.hintBackground = hintBackground;
    this.hintLogo = hintLogo;
    this.linkLogo = linkLogo;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.arg_search_result_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.hintBackground;
      View hintBackground = ViewBindings.findChildViewById(rootView, id);
      if (hintBackground == null) {
        break missingId;
      }

      id = R.id.hintLogo;
      BelsaroLinkItemLogo hintLogo = ViewBindings.findChildViewById(rootView, id);
      if (hintLogo == null) {
        break missingId;
      }

      id = R.id.linkLogo;
      BelsaroLinkItemLogo linkLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkLogo == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have passed.
      return new SearchResultItemBinding((ConstraintLayout) rootView, categoryTextView,
          hintBackground, hintLogo, linkLogo, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
