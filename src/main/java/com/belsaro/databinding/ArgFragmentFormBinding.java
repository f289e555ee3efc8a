/*
 * Binds the form screen's layout, whose root is a TouchInterceptingLinearLayout. bind resolves ten
 * required children by id, in the alphabetical order the constructor takes them, and returns a
 * binding only once all are present. The first absent child stops the search and raises a
 * NullPointerException naming that child's resource, so no partially filled binding exists.
 * getRoot returns the root with its specific type, so callers reach its own methods without a
 * cast.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroTextView;
import com.belsaro.ui.components.TouchInterceptingLinearLayout;

/**
 * View binding for the arg_fragment_form layout.
 */
public final class ArgFragmentFormBinding implements ViewBinding {
  /**
   * Declared as the custom root type rather than LinearLayout. Because bind casts to it, this
   * binding only works for a layout whose root is that class or a subclass.
   */
  @NonNull
  public final TouchInterceptingLinearLayout rootView;

  /**
   * alreadyFilledDoneButton and submitButton are both BelsaroBigButton and are told apart only by
   * their ids.
   */
  @NonNull
  public final BelsaroBigButton alreadyFilledDoneButton;

  @NonNull
  public final LinearLayout alreadyFilledFormView;

  @NonNull
  public final BelsaroTextView consentTextView;

  /**
   * contentView is a NestedScrollView found by id, not the root; the root comes only from the cast
   * in bind.
   */
  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final TextView errorBox;

  @NonNull
  public final RecyclerView fieldsRecyclerView;

  @NonNull
  public final BelsaroLinkItemLogo logo;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  /**
   * The progress bar is required too, so bind fails if the layout omits it, just as for any other
   * child.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BelsaroBigButton submitButton;

  public ArgFragmentFormBinding(@NonNull TouchInterceptingLinearLayout rootView,
      @NonNull BelsaroBigButton alreadyFilledDoneButton,
      @NonNull LinearLayout alreadyFilledFormView, @NonNull BelsaroTextView consentTextView,
      @NonNull NestedScrollView contentView, @NonNull TextView errorBox,
      @NonNull RecyclerView fieldsRecyclerView, @NonNull BelsaroLinkItemLogo logo,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull ProgressBar progressBar,
      @NonNull BelsaroBigButton submitButton) {
    this.rootView = rootView;
    this.alreadyFilledDoneButton = alreadyFilledDoneButton;
    this.alreadyFilledFormView = alreadyFilledFormView;
    this.consentTextView = consentTextView;
    this.contentView = contentView;
    this.errorBox = errorBox;
    this.fieldsRecyclerView = fieldsRecyclerView;
    this.logo = logo;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public TouchInterceptingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgFragmentFormBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // The ten lookups run in alphabetical order. If progressBar and submitButton are both missing,
    // id stops at R.id.progressBar and only that name reaches the message.
    missingId: {
      id = R.id.alreadyFilledDoneButton;
      BelsaroBigButton alreadyFilledDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFilledDoneButton == null) {
        break missingId;
      }

      id = R.id.alreadyFilledFormView;
      LinearLayout alreadyFilledFormView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFilledFormView == null) {
        break missingId;
      }

      id = R.id.consentTextView;
      BelsaroTextView consentTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentTextView == null) {
        break missingId;
      }

      id = R.id.contentView;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorBox;
      TextView errorBox = ViewBindings.findChildViewById(rootView, id);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.fieldsRecyclerView;
      RecyclerView fieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fieldsRecyclerView == null) {
        break missingId;
      }

      id = R.id.logo;
      BelsaroLinkItemLogo logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      BelsaroBigButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found, so a root of another class gives
      // ClassCastException instead of the missing-view error.
      return new ArgFragmentFormBinding((TouchInterceptingLinearLayout) rootView,
          alreadyFilledDoneButton, alreadyFilledFormView, consentTextView, contentView, errorBox,
          fieldsRecyclerView, logo, navigationBar, progressBar, submitButton);
    }
    // getResourceName gives the full package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
