package com.belsaro.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroMediumPillButton;

/**
 * FrameLayout root with a message TextView and a medium pill button; views are stored as given
 * without null checks.
 */
public final class MediumPillButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final BelsaroMediumPillButton pillButton;

  public MediumPillButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText,
      @NonNull BelsaroMediumPillButton pillButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.pillButton = pillButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
