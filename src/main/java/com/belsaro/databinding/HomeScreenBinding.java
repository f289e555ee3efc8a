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

import com.belsaro.ui.components.BelsaroBigButton;
import com.belsaro.ui.components.BelsaroLinkItemLogo;
import com.belsaro.ui.components.BelsaroNavigationBar;
import com.belsaro.ui.components.OverlappedCircleImages;
import com.google.android.material.chip.Chip;

/**
 * Holds 32 views of the home screen layout, root included; every field is final and set only in
 * the constructor.
 */
public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo1;

  @NonNull
  public final BelsaroBigButton bigButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final CardView card1;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo2;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo3;

  @NonNull
  public final OverlappedCircleImages avatarImages;

  @NonNull
  public final BelsaroNavigationBar navigationBar;

  @NonNull
  public final View divider4;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final BelsaroLinkItemLogo linkItemLogo4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Chip chip;

  public HomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button primaryButton, @NonNull BelsaroLinkItemLogo linkItemLogo1,
      @NonNull BelsaroBigButton bigButton, @NonNull Button secondaryButton,
      @NonNull ConstraintLayout container, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView bodyText, @NonNull TextView captionText,
      @NonNull TextView cardTitle, @NonNull TextView cardSubtitle,
      @NonNull ConstraintLayout footerContainer, @NonNull CardView card1,
      @NonNull LinearLayout cardContainer, @NonNull CardView card2,
      @NonNull TextView footerTitle, @NonNull BelsaroLinkItemLogo linkItemLogo2,
      @NonNull TextView footerSubtitle, @NonNull TextView textView1,
      @NonNull BelsaroLinkItemLogo linkItemLogo3, @NonNull OverlappedCircleImages avatarImages,
      @NonNull BelsaroNavigationBar navigationBar, @NonNull View divider4,
      @NonNull ConstraintLayout container2, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull BelsaroLinkItemLogo linkItemLogo4,
      @NonNull TextView textView4, @NonNull Chip chip) {
    // Each assignment must pair a parameter with the field of the same name; the types alone
    // cannot catch a mix-up among the four dividers.
    this.rootView = rootView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.linkItemLogo1 = linkItemLogo1;
    this.bigButton = bigButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.cardTitle = cardTitle;
    this.cardSubtitle = cardSubtitle;
    this.footerContainer = footerContainer;
    this.card1 = card1;
    this.cardContainer = cardContainer;
    this.card2 = card2;
    this.footerTitle = footerTitle;
    this.linkItemLogo2 = linkItemLogo2;
    this.footerSubtitle = footerSubtitle;
    this.textView1 = textView1;
    this.linkItemLogo3 = linkItemLogo3;
    this.avatarImages = avatarImages;
    this.navigationBar = navigationBar;
    this.divider4 = divider4;
    this.container2 = container2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linkItemLogo4 = linkItemLogo4;
    this.textView4 = textView4;
    this.chip = chip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
