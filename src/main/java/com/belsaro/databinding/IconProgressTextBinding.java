/*
 * Creates the binding for the arg_option_picker_item layout, whose root is a ConstraintLayout.
 * Both inflate overloads end in bind, which resolves the four children in order and passes them to
 * the constructor. The one-argument inflate uses no parent and never attaches. getRoot and
 * getRootLayout return the same root, typed as View and as ConstraintLayout.
 */
package com.belsaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * Holds an icon, a progress bar, a title and a subtitle under a ConstraintLayout. The constructor
 * stores each view as given.
 */
public final class IconProgressTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BelsaroTextView subtitleText;

  @NonNull
  public final BelsaroTextView titleText;

  public IconProgressTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull BelsaroTextView subtitleText, @NonNull BelsaroTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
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
  public static IconProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container, and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconProgressTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always happens detached, and any attaching is done by hand before binding, so bind
    // sees the same view tree either way.
    View root = inflater.inflate(R.layout.arg_option_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconProgressTextBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Lookups run iconView, progressBar, subtitleText, titleText. If both progressBar and
    // titleText are absent, the block breaks with id left at R.id.progressBar, and only that one
    // is reported.
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      BelsaroTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      BelsaroTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after all four children are found. A root of another type gives
      // ClassCastException rather than the missing-view message.
      return new IconProgressTextBinding((ConstraintLayout) rootView, iconView, progressBar,
          subtitleText, titleText);
    }
    // Only a break reaches here, so id names a child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
