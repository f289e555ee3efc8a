package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

/**
 * Binding for a ConstraintLayout root around one AppCompatImageView.
 */
public final class NavigationButtonIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView navigationButtonIcon;

  public NavigationButtonIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView navigationButtonIcon) {
    this.rootView = rootView;
    this.navigationButtonIcon = navigationButtonIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationButtonIconBinding bind(@NonNull View rootView) {
    // With only one lookup, id needs no tracking across steps; the exception names it directly.
    int id = R.id.navigationButtonIcon;
    @SuppressWarnings("ResourceType")
    AppCompatImageView navigationButtonIcon = ViewBindings.findChildViewById(rootView, id);
    if (navigationButtonIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a ConstraintLayout or this cast throws.
    return new NavigationButtonIconBinding((ConstraintLayout) rootView, navigationButtonIcon);
  }
}
