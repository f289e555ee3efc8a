/*
 * Binds a link item's custom-behavior screen under a LinearLayout root: a title, an icon, a
 * content container, a scroll view, an options list, a spinner, a cancel button and a navigation
 * bar. bind checks eight ids in alphabetical order. It either builds the binding with all of them
 * or throws for the first absent one. The container, scroll view and list are exposed separately,
 * so callers reach each directly without their own lookups.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_custom_behavior layout.
 */
public final class ArgFragmentLinkItemCustomBehaviorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Typed as ConstraintLayout even though the root is a LinearLayout; the view carrying this id
   * must be a ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BelsaroLinkItemLogo linkItemIcon;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView; it only exposes the view.
   */
  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final BelsaroTextView title;

  /**
   * Assigns the eight child references and the root unchanged; the annotations do not guard
   * against null.
   */
  public ArgFragmentLinkItemCustomBehaviorBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ConstraintLayout content,
      @NonNull BelsaroLinkItemLogo linkItemIcon, @NonNull BelsaroNavigationBar navigationBar,
      @NonNull RecyclerView optionsList, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar spinner, @NonNull BelsaroTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.content = content;
    this.linkItemIcon = linkItemIcon;
    this.navigationBar = navigationBar;
    this.optionsList = optionsList;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, which decides which id is reported when several are missing; the
   * search covers every descendant of rootView but not rootView itself.
   */
  @NonNull
  public static ArgFragmentLinkItemCustomBehaviorBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content;
      // Searched by id alone, so this container may sit at any depth beneath the root.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.linkItemIcon;
      BelsaroLinkItemLogo linkItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkItemIcon == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ArgFragmentLinkItemCustomBehaviorBinding((LinearLayout) rootView, cancelButton,
          content, linkItemIcon, navigationBar, optionsList, scrollView, spinner, title);
    }
    // Example: with cancelButton and content present but linkItemIcon absent, the third break
    // fires and the message names R.id.linkItemIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
