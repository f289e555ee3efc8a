/*
 * Inflates the arg_search_cant_find_item layout and binds its one text view under a
 * ConstraintLayout root. The one-argument inflate passes no parent and no attaching. Both
 * overloads hand the root to bind, which throws when textView is absent. getRoot and getRootLayout
 * return the same root.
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

/**
 * The constructor stores both views as passed without lookup or null check.
 */
public final class TextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView textView;

  public TextViewBinding(@NonNull ConstraintLayout rootView, @NonNull BelsaroTextView textView) {
    this.rootView = rootView;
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
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation. Attaching, if
    // requested, is a separate addView that runs before the children are looked up.
    View root = inflater.inflate(R.layout.arg_search_cant_find_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // A break out of this block always carries id set to R.id.textView, the only id looked up.
    missingId: {
      id = R.id.textView;
      BelsaroTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after textView is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new TextViewBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
