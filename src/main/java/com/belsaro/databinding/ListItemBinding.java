package com.belsaro.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroTextView;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final BelsaroTextView detailText;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BelsaroTextView subtitleText;

  @NonNull
  public final BelsaroTextView titleText;

  /**
   * Three ImageView and three BelsaroTextView parameters are interleaved; swapping two of the same
   * type compiles and binds the wrong view. Keep argument order matching the parameter list.
   */
  public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView1,
      @NonNull BelsaroTextView detailText, @NonNull ImageView iconView2,
      @NonNull ImageView imageView, @NonNull BelsaroTextView subtitleText,
      @NonNull BelsaroTextView titleText) {
    this.rootView = rootView;
    this.iconView1 = iconView1;
    this.detailText = detailText;
    this.iconView2 = iconView2;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
