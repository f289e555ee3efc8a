/*
 * Binds a ConstraintLayout-rooted header to three text fields: title, subtitle and medium
 * subtitle. bind also requires a hint background, a hint logo, a link item container and a link
 * item logo, but drops them after the check, so the layout must keep all seven ids though callers
 * see only three. Lookups run in a fixed order, and the first absent id is reported.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroTextView;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroTextView subtitleText;

  @NonNull
  public final BelsaroTextView subtitleMediumText;

  @NonNull
  public final BelsaroTextView titleText;

  public HeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelsaroTextView subtitleText, @NonNull BelsaroTextView subtitleMediumText,
      @NonNull BelsaroTextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.subtitleMediumText = subtitleMediumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // These first four children are only checked for presence. Their references go out of scope,
      // so callers cannot reach them through this binding.
      id = R.id.headerViewHintBackground;
      ConstraintLayout headerViewHintBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerViewHintBackground == null) {
        break missingId;
      }

      id = R.id.headerViewHintLogo;
      BelsaroLinkItemLogo headerViewHintLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerViewHintLogo == null) {
        break missingId;
      }

      id = R.id.headerViewLinkItemContainer;
      ConstraintLayout headerViewLinkItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLinkItemContainer == null) {
        break missingId;
      }

      id = R.id.headerViewLinkItemLogo;
      BelsaroLinkItemLogo headerViewLinkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLinkItemLogo == null) {
        break missingId;
      }

      // Field names differ from the ids: subtitleText comes from headerViewSubtitle,
      // subtitleMediumText from headerViewSubtitleMedium, and titleText from headerViewTitle.
      id = R.id.headerViewSubtitle;
      BelsaroTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.headerViewSubtitleMedium;
      BelsaroTextView subtitleMediumText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleMediumText == null) {
        break missingId;
      }

      id = R.id.headerViewTitle;
      BelsaroTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor: subtitle, medium subtitle, then title. All
      // three share a type, so swapping two would compile and put a text in the wrong field.
      return new HeaderViewBinding((ConstraintLayout) rootView, subtitleText, subtitleMediumText,
          titleText);
    }
    // For example, with headerViewHintLogo absent, id keeps its value and the message names it,
    // even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
