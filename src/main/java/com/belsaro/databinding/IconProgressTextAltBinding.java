package com.belsaro.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroTextView;

/**
 * Same fields as IconProgressTextBinding, but a separate type, so the two are not interchangeable.
 * The constructor stores all five views unchecked.
 */
public final class IconProgressTextAltBinding implements ViewBinding {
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

  public IconProgressTextAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull BelsaroTextView subtitleText, @NonNull BelsaroTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
