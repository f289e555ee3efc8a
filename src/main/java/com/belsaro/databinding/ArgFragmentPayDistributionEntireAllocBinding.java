/*
 * Holds every named view of the arg_fragment_pay_distribution_entire_alloc layout: a
 * ConstraintLayout root, 34 child views and a second reference to the root. The static bind method
 * looks up the 34 children by id below the root, in the same order as the constructor's
 * parameters. Only when all are found does it call the constructor, passing the root for both
 * rootView and rootLayout. The first child that cannot be found ends the search with a
 * NullPointerException naming its id. Adding or removing a view in this layout means changing the
 * field, the constructor parameter and assignment, and the lookup and argument in bind together.
 */
package com.belsaro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsaro.R;
import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.OverlappedCircleImages;
import com.google.android.material.chip.Chip;

/**
 * Holds 36 views of the home screen layout, root included; every field is final and set only in
 * the constructor.
 */
public final class ArgFragmentPayDistributionEntireAllocBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. getRoot returns it, and rootLayout refers
   * to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Children are declared in lookup order, not in layout order. bind searches in this sequence,
   * and the first absent one is the one reported.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button changeSettingsButton;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo;

  @NonNull
  public final BelsaroBigButton bigButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Typed ConstraintLayout, so the view with this id must be that class or a subclass. Another
   * class makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * divider1 to divider3 and bottomDivider are all plain Views. Only the ids in bind tell them
   * apart.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView successInfoLabel;

  @NonNull
  public final TextView entireAllocLabel;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ConstraintLayout entirePaycheckBox;

  /**
   * A CardView from androidx.cardview. entirePaycheckEditableBoxBackground has the same type, so
   * only their ids separate them.
   */
  @NonNull
  public final CardView entirePaycheckBoxBackground;

  /**
   * A LinearLayout, unlike the ConstraintLayout of entirePaycheckBox. The two boxes are not
   * interchangeable when passed around.
   */
  @NonNull
  public final LinearLayout entirePaycheckEditableBox;

  @NonNull
  public final CardView entirePaycheckEditableBoxBackground;

  @NonNull
  public final TextView destinationLabel;

  @NonNull
  public final BelsaroLinkItemLogo clientLogo;

  @NonNull
  public final TextView successTitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final BelsaroLinkItemLogo helperLogo;

  /**
   * An OverlappedCircleImages component, found by id like the rest and required for bind to
   * succeed.
   */
  @NonNull
  public final OverlappedCircleImages avatarImages;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final View bottomDivider;

  /**
   * Typed ConstraintLayout, not ProgressBar, so only ConstraintLayout and View methods are
   * available through this field.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final TextView dstNameLabel;

  @NonNull
  public final TextView dstNumLabel;

  @NonNull
  public final BelsaroLinkItemLogo secondCardLogo;

  @NonNull
  public final TextView editableBankLabel;

  /**
   * A Material Components Chip. The layout must contain that class or a subclass with this id.
   */
  @NonNull
  public final Chip chip;

  @NonNull
  public final BelsaroLinkItemLogo successLogo;

  @NonNull
  public final TextView editableEntirePaycheckLabel;

  @NonNull
  public final BelsaroBigButton connectMoreAccountsButton;

  /**
   * Not looked up by id. bind passes the root cast to ConstraintLayout, so this field and rootView
   * are always the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Takes 36 positional parameters, the root twice among them, so the argument list in bind must
   * follow this exact order.
   */
  public ArgFragmentPayDistributionEntireAllocBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull Button changeSettingsButton, @NonNull BelsaroLinkItemLogo linkItemLogo,
      @NonNull BelsaroBigButton bigButton, @NonNull Button secondaryButton,
      @NonNull ConstraintLayout container, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView infoLabel, @NonNull TextView successInfoLabel,
      @NonNull TextView entireAllocLabel, @NonNull TextView progressLabel,
      @NonNull ConstraintLayout entirePaycheckBox, @NonNull CardView entirePaycheckBoxBackground,
      @NonNull LinearLayout entirePaycheckEditableBox, @NonNull CardView entirePaycheckEditableBoxBackground,
      @NonNull TextView destinationLabel, @NonNull BelsaroLinkItemLogo clientLogo,
      @NonNull TextView successTitleLabel, @NonNull TextView titleLabel,
      @NonNull BelsaroLinkItemLogo helperLogo, @NonNull OverlappedCircleImages avatarImages,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull View bottomDivider,
      @NonNull ConstraintLayout progressBar, @NonNull TextView dstNameLabel,
      @NonNull TextView dstNumLabel, @NonNull BelsaroLinkItemLogo secondCardLogo,
      @NonNull TextView editableBankLabel, @NonNull Chip chip,
      @NonNull BelsaroLinkItemLogo successLogo, @NonNull TextView editableEntirePaycheckLabel,
      @NonNull BelsaroBigButton connectMoreAccountsButton, @NonNull ConstraintLayout rootLayout) {
    // Each assignment must pair a parameter with the field of the same name; the types alone
    // cannot catch a mix-up among the four dividers.
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.changeSettingsButton = changeSettingsButton;
    this.linkItemLogo = linkItemLogo;
    this.bigButton = bigButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.infoLabel = infoLabel;
    this.successInfoLabel = successInfoLabel;
    this.entireAllocLabel = entireAllocLabel;
    this.progressLabel = progressLabel;
    this.entirePaycheckBox = entirePaycheckBox;
    this.entirePaycheckBoxBackground = entirePaycheckBoxBackground;
    this.entirePaycheckEditableBox = entirePaycheckEditableBox;
    this.entirePaycheckEditableBoxBackground = entirePaycheckEditableBoxBackground;
    this.destinationLabel = destinationLabel;
    this.clientLogo = clientLogo;
    this.successTitleLabel = successTitleLabel;
    this.titleLabel = titleLabel;
    this.helperLogo = helperLogo;
    this.avatarImages = avatarImages;
    this.navigationBar = navigationBar;
    this.bottomDivider = bottomDivider;
    this.progressBar = progressBar;
    this.dstNameLabel = dstNameLabel;
    this.dstNumLabel = dstNumLabel;
    this.secondCardLogo = secondCardLogo;
    this.editableBankLabel = editableBankLabel;
    this.chip = chip;
    this.successLogo = successLogo;
    this.editableEntirePaycheckLabel = editableEntirePaycheckLabel;
    this.connectMoreAccountsButton = connectMoreAccountsButton;
    this.rootLayout = rootLayout;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout, so callers get the root with its layout
   * type and no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs 34 child lookups and builds the binding only if none returns null. Callers get either
   * a complete binding or an exception, never a partly filled one.
   */
  @NonNull
  public static ArgFragmentPayDistributionEntireAllocBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Every lookup sets id before it searches, so a break leaves id naming the view that was not
    // found. Example: if chip is absent, the first 30 lookups succeed, the 31st breaks with id
    // equal to R.id.chip, and successLogo, editableEntirePaycheckLabel and
    // connectMoreAccountsButton are never searched.
    missingId: {
      id = R.id.logoImage;
      // findChildViewById searches only the root's descendants, and its generic result takes the
      // local variable's type. A view of the wrong class with this id therefore throws
      // ClassCastException on assignment.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.changeSettingsButton;
      Button changeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSettingsButton == null) {
        break missingId;
      }

      id = R.id.linkItemLogo;
      BelsaroLinkItemLogo linkItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (linkItemLogo == null) {
        break missingId;
      }

      id = R.id.bigButton;
      BelsaroBigButton bigButton = ViewBindings.findChildViewById(rootView, id);
      if (bigButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // container must be a ConstraintLayout below the root. The root is a ConstraintLayout too,
      // but it cannot satisfy this lookup, since only descendants are searched.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The three numbered dividers are searched one after another. A missing divider2 is reported
      // even when divider3 is missing as well.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.successInfoLabel;
      TextView successInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (successInfoLabel == null) {
        break missingId;
      }

      id = R.id.entireAllocLabel;
      TextView entireAllocLabel = ViewBindings.findChildViewById(rootView, id);
      if (entireAllocLabel == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.entirePaycheckBox;
      ConstraintLayout entirePaycheckBox = ViewBindings.findChildViewById(rootView, id);
      if (entirePaycheckBox == null) {
        break missingId;
      }

      // Both CardView backgrounds must be present. A layout variant that drops either one makes
      // bind throw here or at the next lookup.
      id = R.id.entirePaycheckBoxBackground;
      CardView entirePaycheckBoxBackground = ViewBindings.findChildViewById(rootView, id);
      if (entirePaycheckBoxBackground == null) {
        break missingId;
      }

      id = R.id.entirePaycheckEditableBox;
      LinearLayout entirePaycheckEditableBox = ViewBindings.findChildViewById(rootView, id);
      if (entirePaycheckEditableBox == null) {
        break missingId;
      }

      id = R.id.entirePaycheckEditableBoxBackground;
      CardView entirePaycheckEditableBoxBackground = ViewBindings.findChildViewById(rootView, id);
      if (entirePaycheckEditableBoxBackground == null) {
        break missingId;
      }

      id = R.id.destinationLabel;
      TextView destinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (destinationLabel == null) {
        break missingId;
      }

      id = R.id.clientLogo;
      BelsaroLinkItemLogo clientLogo = ViewBindings.findChildViewById(rootView, id);
      if (clientLogo == null) {
        break missingId;
      }

      id = R.id.successTitleLabel;
      TextView successTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (successTitleLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.helperLogo;
      BelsaroLinkItemLogo helperLogo = ViewBindings.findChildViewById(rootView, id);
      if (helperLogo == null) {
        break missingId;
      }

      id = R.id.avatarImages;
      OverlappedCircleImages avatarImages = ViewBindings.findChildViewById(rootView, id);
      if (avatarImages == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BelsaroNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The view with this id must be a ConstraintLayout. A ProgressBar placed under this id would
      // throw ClassCastException on assignment.
      id = R.id.progressBar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dstNameLabel;
      TextView dstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (dstNameLabel == null) {
        break missingId;
      }

      id = R.id.dstNumLabel;
      TextView dstNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (dstNumLabel == null) {
        break missingId;
      }

      id = R.id.secondCardLogo;
      BelsaroLinkItemLogo secondCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (secondCardLogo == null) {
        break missingId;
      }

      id = R.id.editableBankLabel;
      TextView editableBankLabel = ViewBindings.findChildViewById(rootView, id);
      if (editableBankLabel == null) {
        break missingId;
      }

      // The last lookups run only if the earlier ones pass, so a missing view near the end is
      // found only after the preceding lookups succeed.
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.successLogo;
      BelsaroLinkItemLogo successLogo = ViewBindings.findChildViewById(rootView, id);
      if (successLogo == null) {
        break missingId;
      }

      id = R.id.editableEntirePaycheckLabel;
      TextView editableEntirePaycheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (editableEntirePaycheckLabel == null) {
        break missingId;
      }

      // The final lookup. Passing it means all 34 children are non-null.
      id = R.id.connectMoreAccountsButton;
      BelsaroBigButton connectMoreAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectMoreAccountsButton == null) {
        break missingId;
      }

      // The root is cast twice, for the first and last arguments. A root that is not a
      // ConstraintLayout throws ClassCastException here after all lookups succeed.
      return new ArgFragmentPayDistributionEntireAllocBinding((ConstraintLayout) rootView,
          logoImage, changeSettingsButton, linkItemLogo, bigButton, secondaryButton, container,
          divider1, divider2, divider3, infoLabel, successInfoLabel, entireAllocLabel,
          progressLabel, entirePaycheckBox, entirePaycheckBoxBackground, entirePaycheckEditableBox,
          entirePaycheckEditableBoxBackground, destinationLabel, clientLogo, successTitleLabel,
          titleLabel, helperLogo, avatarImages, navigationBar, bottomDivider, progressBar,
          dstNameLabel, dstNumLabel, secondCardLogo, editableBankLabel, chip, successLogo,
          editableEntirePaycheckLabel, connectMoreAccountsButton, (ConstraintLayout) rootView);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name, so the message shows the failing view's id as written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
