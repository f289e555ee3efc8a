/*
 * Binds the arg_fragment_link_item_success layout, whose root LinearLayout holds two big buttons
 * and two text views. The static bind method looks up these four children by id below the given
 * root and builds the instance only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_success layout.
 */
public final class ArgFragmentLinkItemSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BelsaroBigButton connectMoreAccountsButton;

  @NonNull
  public final BelsaroBigButton doneButton;

  @NonNull
  public final BelsaroTextView successSubtitleTextView;

  @NonNull
  public final BelsaroTextView successTitleTextView;

  /**
   * Assigns the views as passed and checks nothing. The two buttons share a type, so swapped
   * arguments would compile unnoticed.
   */
  public ArgFragmentLinkItemSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull BelsaroBigButton connectMoreAccountsButton, @NonNull BelsaroBigButton doneButton,
      @NonNull BelsaroTextView successSubtitleTextView,
      @NonNull BelsaroTextView successTitleTextView) {
    this.rootView = rootView;
    this.connectMoreAccountsButton = connectMoreAccountsButton;
    this.doneButton = doneButton;
    this.successSubtitleTextView = successSubtitleTextView;
    this.successTitleTextView = successTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentLinkItemSuccessBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if doneButton is
    // missing, successSubtitleTextView and successTitleTextView are never searched, and only
    // doneButton is reported.
    missingId: {
      id = R.id.connectMoreAccountsButton;
      BelsaroBigButton connectMoreAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectMoreAccountsButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      BelsaroBigButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.successSubtitleTextView;
      BelsaroTextView successSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.successTitleTextView;
      BelsaroTextView successTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTitleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root itself is cast, not
      // searched for.
      return new ArgFragmentLinkItemSuccessBinding((LinearLayout) rootView,
          connectMoreAccountsButton, doneButton, successSubtitleTextView, successTitleTextView);
    }
    // getResourceName maps the stored id to its resource name, so the error text identifies the
    // view as it is named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
