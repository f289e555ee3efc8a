/*
 * Binds a ConstraintLayout layout for a link's status, exposing two constraint Groups, two logos
 * and a status indicator view. bind looks up seven children in order but keeps five. The
 * pending-connection progress bar and the status background must be present for bind to succeed,
 * yet they are dropped after the check. The constructor stores what bind passes in, and getRoot
 * returns the root.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroLinkItemLogo;

public final class LinkStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group refers to other views by id, and its visibility applies to each view
   * it references, so this field controls a set of views rather than one.
   */
  @NonNull
  public final Group errorStatusViewGroup;

  @NonNull
  public final BelsaroLinkItemLogo largeLinkLogo;

  @NonNull
  public final BelsaroLinkItemLogo pendingConnectionLinkLogo;

  @NonNull
  public final Group pendingConnectionStateViewGroup;

  @NonNull
  public final View statusIndicator;

  public LinkStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Group errorStatusViewGroup,
      @NonNull BelsaroLinkItemLogo largeLinkLogo,
      @NonNull BelsaroLinkItemLogo pendingConnectionLinkLogo,
      @NonNull Group pendingConnectionStateViewGroup, @NonNull View statusIndicator) {
    this.rootView = rootView;
    this.errorStatusViewGroup = errorStatusViewGroup;
    this.largeLinkLogo = largeLinkLogo;
    this.pendingConnectionLinkLogo = pendingConnectionLinkLogo;
    this.pendingConnectionStateViewGroup = pendingConnectionStateViewGroup;
    this.statusIndicator = statusIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.errorStatusViewGroup;
      Group errorStatusViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusViewGroup == null) {
        break missingId;
      }

      id = R.id.largeLinkLogo;
      BelsaroLinkItemLogo largeLinkLogo = ViewBindings.findChildViewById(rootView, id);
      if (largeLinkLogo == null) {
        break missingId;
      }

      id = R.id.pendingConnectionLinkLogo;
      BelsaroLinkItemLogo pendingConnectionLinkLogo = ViewBindings.findChildViewById(rootView, id);
      if (pendingConnectionLinkLogo == null) {
        break missingId;
      }

      // Checked but not kept: an absent progress bar still aborts bind, though the binding offers
      // no field for it.
      id = R.id.pendingConnectionProgressBar;
      ProgressBar pendingConnectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pendingConnectionProgressBar == null) {
        break missingId;
      }

      id = R.id.pendingConnectionStateViewGroup;
      Group pendingConnectionStateViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (pendingConnectionStateViewGroup == null) {
        break missingId;
      }

      // statusBackground is likewise presence-only. It is looked up before statusIndicator, so a
      // layout missing both reports statusBackground.
      id = R.id.statusBackground;
      View statusBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBackground == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      // Seven lookups feed a constructor that takes the root plus five children.
      return new LinkStatusBinding((ConstraintLayout) rootView, errorStatusViewGroup, largeLinkLogo,
          pendingConnectionLinkLogo, pendingConnectionStateViewGroup, statusIndicator);
    }
    // id holds whichever of the seven children was found null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
