/*
 * Holds the views of the payment-distribution bank-list layout but, unlike the other bindings
 * here, offers no bind method. The caller of the constructor must already have found the fourteen
 * views it passes, root included. The constructor stores them by name, then resolves three anchor
 * views itself with findViewById on the root, so the anchors depend only on rootView. getRoot
 * returns that root.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belsaro.R;

import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroSmallPillButton;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_data_partner_payment_distribution_bank_list layout.
 */
public final class ArgFragmentDataPartnerPaymentDistributionBankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BelsaroSmallPillButton allocationTypeDropdown;

  @NonNull
  public final RecyclerView bankInputList;

  @NonNull
  public final Button changesResetButton;

  @NonNull
  public final BelsaroLinkItemLogo clientLogo;

  @NonNull
  public final BelsaroTextView errorMessageHolder;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final BelsaroBigButton pdsConfirm;

  /**
   * Filled from the fourth constructor argument, not from a lookup; nothing here checks that it is
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout scrollViewConstraintPD;

  @NonNull
  public final BelsaroTextView textInfo;

  @NonNull
  public final BelsaroTextView titleLabel;

  /**
   * Unlike the other fields, the three anchors are not constructor arguments; they are read from
   * rootView by id at the end of the constructor.
   */
  @NonNull
  public final View topAnchor;

  @NonNull
  public final View bottomAnchor;

  @NonNull
  public final View anchorBelow;

  /**
   * The parameter order is the one BindingFunction passes: the root comes again as rootLayout, in
   * the fourth slot.
   */
  public ArgFragmentDataPartnerPaymentDistributionBankListBinding(
      @NonNull ConstraintLayout rootView, @NonNull BelsaroSmallPillButton allocationTypeDropdown,
      @NonNull RecyclerView bankInputList, @NonNull ConstraintLayout rootLayout,
      @NonNull Button changesResetButton, @NonNull BelsaroLinkItemLogo clientLogo,
      @NonNull BelsaroTextView errorMessageHolder, @NonNull BelsaroLinkItemLogo linkItemLogo,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull BelsaroBigButton pdsConfirm,
      @NonNull NestedScrollView scrollContainer, @NonNull ConstraintLayout scrollViewConstraintPD,
      @NonNull BelsaroTextView textInfo, @NonNull BelsaroTextView titleLabel) {
    // Assignments go by field name, so the gap between parameter order and field order has no
    // effect here. A caller passing arguments by position must still keep the fourth slot for
    // rootLayout.
    this.rootView = rootView;
    this.allocationTypeDropdown = allocationTypeDropdown;
    this.bankInputList = bankInputList;
    this.changesResetButton = changesResetButton;
    this.clientLogo = clientLogo;
    this.errorMessageHolder = errorMessageHolder;
    this.linkItemLogo = linkItemLogo;
    this.navigationBar = navigationBar;
    this.pdsConfirm = pdsConfirm;
    this.rootLayout = rootLayout;
    this.scrollContainer = scrollContainer;
    this.scrollViewConstraintPD = scrollViewConstraintPD;
    this.textInfo = textInfo;
    this.titleLabel = titleLabel;
    // BindingFunction passes no anchors, so they are looked up here.
    this.topAnchor = rootView.findViewById(R.id.topAnchor);
    this.bottomAnchor = rootView.findViewById(R.id.bottomAnchor);
    this.anchorBelow = rootView.findViewById(R.id.anchorBelow);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
