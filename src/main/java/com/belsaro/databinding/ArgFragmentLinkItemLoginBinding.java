/*
 * Binds the many views of a link item login screen under a ConstraintLayout root, including a
 * nested document-upload layout with its own binding object. bind performs twenty-two lookups in
 * alphabetical id order, from authFieldList to typeIndicationLabel, and passes them positionally
 * to a twenty-three-parameter constructor. For docUploadView, the raw View is wrapped by
 * ArgDocUploadViewBinding.bind before the next lookup. Any missing id ends the sequence at once
 * with an exception naming that id, so only the earliest missing view is ever reported.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.BelsaroSmallPillButton;
import com.belsaro.ui.components.BelsaroTextView;

/**
 * View binding for the arg_fragment_link_item_login layout.
 */
public final class ArgFragmentLinkItemLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A RecyclerView; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView authFieldList;

  @NonNull
  public final BelsaroSmallPillButton authMethodSelectPill;

  @NonNull
  public final Button buttonExitDeepLink;

  @NonNull
  public final BelsaroBigButton connectButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final BelsaroLinkItemLogo dataPartnerLogo;

  /**
   * A nested binding object for the included document-upload layout, not a View; its inner views
   * are reached through it.
   */
  @NonNull
  public final ArgDocUploadViewBinding docUploadView;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast; the layout may
   * hold any view class under this id.
   */
  @NonNull
  public final View forgotPasswordIncorrectProviderSeparator;

  /**
   * Plain View like the separator; any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final View headerTopExtraSpace;

  @NonNull
  public final Button incorrectPayrollProviderButton;

  @NonNull
  public final BelsaroLinkItemLogo kindLabelLogo;

  @NonNull
  public final BelsaroTextView loginConsentLabel;

  @NonNull
  public final BelsaroTextView loginErrorBox;

  @NonNull
  public final LinearLayout loginFooter;

  @NonNull
  public final Button loginHelpButton;

  @NonNull
  public final BelsaroTextView loginTitle;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final LinearLayout partneringBox;

  @NonNull
  public final TextView poweredByLabel;

  /**
   * A NestedScrollView found by id like every other child, so it may sit at any depth beneath the
   * root.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final BelsaroTextView typeIndicationLabel;

  /**
   * Arguments are positional and several share a type (three Button, three View, two
   * BelsaroLinkItemLogo, two LinearLayout, five BelsaroTextView), so a reordering among equal
   * types compiles and silently binds the wrong field. Nothing is looked up or checked here.
   */
  public ArgFragmentLinkItemLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authFieldList, @NonNull BelsaroSmallPillButton authMethodSelectPill,
      @NonNull Button buttonExitDeepLink, @NonNull BelsaroBigButton connectButton,
      @NonNull ConstraintLayout contentContainer, @NonNull BelsaroLinkItemLogo dataPartnerLogo,
      @NonNull ArgDocUploadViewBinding docUploadView,
      @NonNull View forgotPasswordIncorrectProviderSeparator, @NonNull View headerBackground,
      @NonNull View headerTopExtraSpace, @NonNull Button incorrectPayrollProviderButton,
      @NonNull BelsaroLinkItemLogo kindLabelLogo, @NonNull BelsaroTextView loginConsentLabel,
      @NonNull BelsaroTextView loginErrorBox, @NonNull LinearLayout loginFooter,
      @NonNull Button loginHelpButton, @NonNull BelsaroTextView loginTitle,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull LinearLayout partneringBox,
      @NonNull TextView poweredByLabel, @NonNull NestedScrollView scrollContainer,
      @NonNull BelsaroTextView typeIndicationLabel) {
    this.rootView = rootView;
    this.authFieldList = authFieldList;
    this.authMethodSelectPill = authMethodSelectPill;
    this.buttonExitDeepLink = buttonExitDeepLink;
    this.connectButton = connectButton;
    this.contentContainer = contentContainer;
    this.dataPartnerLogo = dataPartnerLogo;
    this.docUploadView = docUploadView;
    this.forgotPasswordIncorrectProviderSeparator = forgotPasswordIncorrectProviderSeparator;
    this.headerBackground = headerBackground;
    this.headerTopExtraSpace = headerTopExtraSpace;
    this.incorrectPayrollProviderButton = incorrectPayrollProviderButton;
    this.kindLabelLogo = kindLabelLogo;
    this.loginConsentLabel = loginConsentLabel;
    this.loginErrorBox = loginErrorBox;
    this.loginFooter = loginFooter;
    this.loginHelpButton = loginHelpButton;
    this.loginTitle = loginTitle;
    this.navigationBar = navigationBar;
    this.partneringBox = partneringBox;
    this.poweredByLabel = poweredByLabel;
    this.scrollContainer = scrollContainer;
    this.typeIndicationLabel = typeIndicationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches beneath rootView only; rootView's own id is never matched. Each typed local casts its
   * result, so a wrong view class throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ArgFragmentLinkItemLoginBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.authFieldList;
      RecyclerView authFieldList = ViewBindings.findChildViewById(rootView, id);
      if (authFieldList == null) {
        break missingId;
      }

      id = R.id.authMethodSelectPill;
      BelsaroSmallPillButton authMethodSelectPill = ViewBindings.findChildViewById(rootView, id);
      if (authMethodSelectPill == null) {
        break missingId;
      }

      id = R.id.buttonExitDeepLink;
      Button buttonExitDeepLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitDeepLink == null) {
        break missingId;
      }

      id = R.id.connectButton;
      BelsaroBigButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dataPartnerLogo;
      BelsaroLinkItemLogo dataPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (dataPartnerLogo == null) {
        break missingId;
      }

      id = R.id.docUploadView;
      // Found as a plain View first, so a missing include is reported by id before any nested
      // binding starts.
      View docUploadView = ViewBindings.findChildViewById(rootView, id);
      if (docUploadView == null) {
        break missingId;
      }
      // Runs before forgotPasswordIncorrectProviderSeparator is searched; anything this nested
      // bind throws leaves the method directly, bypassing the missingId message.
      ArgDocUploadViewBinding binding_docUploadView = ArgDocUploadViewBinding.bind(docUploadView);

      id = R.id.forgotPasswordIncorrectProviderSeparator;
      // Assigned to View, so this lookup succeeds for any view class carrying the id.
      View forgotPasswordIncorrectProviderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordIncorrectProviderSeparator == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerTopExtraSpace;
      View headerTopExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerTopExtraSpace == null) {
        break missingId;
      }

      id = R.id.incorrectPayrollProviderButton;
      Button incorrectPayrollProviderButton = ViewBindings.findChildViewById(rootView, id);
      if (incorrectPayrollProviderButton == null) {
        break missingId;
      }

      id = R.id.kindLabelLogo;
      BelsaroLinkItemLogo kindLabelLogo = ViewBindings.findChildViewById(rootView, id);
      if (kindLabelLogo == null) {
        break missingId;
      }

      id = R.id.loginConsentLabel;
      BelsaroTextView loginConsentLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginConsentLabel == null) {
        break missingId;
      }

      id = R.id.loginErrorBox;
      BelsaroTextView loginErrorBox = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorBox == null) {
        break missingId;
      }

      id = R.id.loginFooter;
      LinearLayout loginFooter = ViewBindings.findChildViewById(rootView, id);
      if (loginFooter == null) {
        break missingId;
      }

      id = R.id.loginHelpButton;
      Button loginHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpButton == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      BelsaroTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.partneringBox;
      LinearLayout partneringBox = ViewBindings.findChildViewById(rootView, id);
      if (partneringBox == null) {
        break missingId;
      }

      id = R.id.poweredByLabel;
      TextView poweredByLabel = ViewBindings.findChildViewById(rootView, id);
      if (poweredByLabel == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.typeIndicationLabel;
      BelsaroTextView typeIndicationLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeIndicationLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups and the nested bind succeed; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ArgFragmentLinkItemLoginBinding((ConstraintLayout) rootView, authFieldList,
          authMethodSelectPill, buttonExitDeepLink, connectButton, contentContainer,
          dataPartnerLogo, binding_docUploadView, forgotPasswordIncorrectProviderSeparator,
          headerBackground, headerTopExtraSpace, incorrectPayrollProviderButton, kindLabelLogo,
          loginConsentLabel, loginErrorBox, loginFooter, loginHelpButton, loginTitle,
          navigationBar, partneringBox, poweredByLabel, scrollContainer, typeIndicationLabel);
    }
    // Example: if every view through dataPartnerLogo exists but docUploadView is absent, id is
    // R.id.docUploadView, the nested bind never runs, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
