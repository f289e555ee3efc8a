/*
 * Binds the intro screen's views into final fields under a ConstraintLayout root. bind performs
 * twelve lookups in alphabetical id order, from clientLogo to title, and passes the results plus
 * the root to the constructor. Any absent id stops the sequence at once and the thrown exception
 * names that id. Later ids are never checked, so a layout missing several views reports only the
 * earliest one in this order.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_intro layout.
 */
public final class ArgFragmentIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clientLogo;

  /**
   * A ConstraintLayout Group: it holds no children itself but applies its visibility and elevation
   * to the views it references, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final BelsaroTextView info1;

  @NonNull
  public final ImageView info1Icon;

  @NonNull
  public final BelsaroTextView info2;

  @NonNull
  public final ImageView info2Icon;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroBigButton primaryButton;

  @NonNull
  public final BelsaroBigButton secondaryButton;

  @NonNull
  public final BelsaroTextView subtitle;

  @NonNull
  public final BelsaroTextView title;

  /**
   * Takes views that are already resolved; no lookups or checks happen here, so a direct caller
   * must pass the matching view for each of the thirteen positions.
   */
  public ArgFragmentIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clientLogo,
      @NonNull Group content, @NonNull BelsaroTextView info1, @NonNull ImageView info1Icon,
      @NonNull BelsaroTextView info2, @NonNull ImageView info2Icon, @NonNull ProgressBar loader,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull BelsaroBigButton primaryButton,
      @NonNull BelsaroBigButton secondaryButton, @NonNull BelsaroTextView subtitle,
      @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.clientLogo = clientLogo;
    this.content = content;
    this.info1 = info1;
    this.info1Icon = info1Icon;
    this.info2 = info2;
    this.info2Icon = info2Icon;
    this.loader = loader;
    this.navigationBar = navigationBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches beneath rootView with ViewBindings.findChildViewById, which does not match rootView
   * itself, so every id here must belong to a descendant. Each typed local casts the result, so a
   * view of the wrong class under an expected id throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static ArgFragmentIntroBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.clientLogo;
      ImageView clientLogo = ViewBindings.findChildViewById(rootView, id);
      if (clientLogo == null) {
        break missingId;
      }

      // A Group is still a View in the hierarchy, so it is looked up and required like any other
      // child.
      id = R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.info1;
      BelsaroTextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info1Icon;
      ImageView info1Icon = ViewBindings.findChildViewById(rootView, id);
      if (info1Icon == null) {
        break missingId;
      }

      id = R.id.info2;
      BelsaroTextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info2Icon;
      ImageView info2Icon = ViewBindings.findChildViewById(rootView, id);
      if (info2Icon == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      BelsaroBigButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      BelsaroBigButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      BelsaroTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All twelve lookups passed; a root of any type other than ConstraintLayout now fails with
      // ClassCastException.
      return new ArgFragmentIntroBinding((ConstraintLayout) rootView, clientLogo, content, info1,
          info1Icon, info2, info2Icon, loader, navigationBar, primaryButton, secondaryButton,
          subtitle, title);
    }
    // Example: with clientLogo through loader present but navigationBar absent, id equals
    // R.id.navigationBar, and getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
