/*
 * Binds a LinearLayout root to its single TextView child and fails at once when that child is
 * absent.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;

public final class ConnectedAccountsTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectedAccountsText;

  public ConnectedAccountsTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectedAccountsText) {
    this.rootView = rootView;
    this.connectedAccountsText = connectedAccountsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedAccountsTextBinding bind(@NonNull View rootView) {
    // With one view there is no labelled block: the id is resolved, checked and reported inline.
    // The annotation only affects a lint check on this declaration and has no runtime effect.
    int id = R.id.connectedAccountsText;
    @SuppressWarnings("ResourceType")
    TextView connectedAccountsText = ViewBindings.findChildViewById(rootView, id);
    if (connectedAccountsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The LinearLayout cast happens after the lookup, so a root of another type that still holds
    // the text view fails with ClassCastException.
    return new ConnectedAccountsTextBinding((LinearLayout) rootView, connectedAccountsText);
  }
}
