/*
 * Binds an inflated tree that holds a BelsaroTextView titled title and a view with id underline,
 * under a ConstraintLayout root. bind is the only factory. It fails with the resource name of the
 * first id it cannot find.
 */
package com.belsaro.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroTextView;

public final class TitleUnderlineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BelsaroTextView title;

  public final View underline;

  public TitleUnderlineBinding(ConstraintLayout rootView, BelsaroTextView title,
      View underline) {
    this.rootView = rootView;
    this.title = title;
    this.underline = underline;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TitleUnderlineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      BelsaroTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.underline;
      // underline is looked up as a plain View, so any view type carrying this id satisfies the
      // check.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      return new TitleUnderlineBinding((ConstraintLayout) rootView, title, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
