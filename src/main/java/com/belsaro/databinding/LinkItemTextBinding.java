package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * Instances come only from the constructor, which stores the logo and text view as given,
 * unchecked.
 */
public final class LinkItemTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo;

  @NonNull
  public final BelsaroTextView textView;

  public LinkItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroLinkItemLogo linkItemLogo, @NonNull BelsaroTextView textView) {
    this.rootView = rootView;
    this.linkItemLogo = linkItemLogo;
    this.textView = textView;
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
