/*
 * Plays the success step on the same binding the entrance used. It swaps the second card logo for
 * the success logo, cross-fades the progress label into the success title, re-anchors the
 * entire-paycheck box under that title, and brings back the logo image and footer. The success
 * flag picks the logo drawable, whether the info label returns or fades out, and whether the
 * success info label appears. The secondary button, big button and success info label all wait 700
 * ms, after the 400 ms logo swap ends.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.belsaro.R
import com.belsaro.databinding.ArgFragmentPayDistributionEntireAllocBinding
import com.belsaro.ui.utils.animate

internal class ReviewSuccessAnimator(
  private val resources: Resources,
  private val binding: ArgFragmentPayDistributionEntireAllocBinding,
  private val success: Boolean,
  val inset: Int,
) {
  private val dimens by lazy { EntireAllocDefaultDimens(resources, this) }

  fun playSuccessAnimation() {
    val animInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
    val animInterpolatorLinear = LinearInterpolator()
    binding.helperLogo.visibility = View.GONE
    // Copies the box's current width, which is 0 if the box has not been laid out yet.
    binding.bottomDivider.layoutParams.width = binding.entirePaycheckBox.width
    animate(binding.secondaryButton, View.ALPHA, 1f, 250L, animInterpolator, 700L)
    // The animated integer is never read. On each frame the listener re-pins the first logo to the
    // row's start and re-applies dimens.logoSize to it and to the success logo, so these layout
    // changes repeat across the 400 ms run.
    val animWidth = ValueAnimator.ofInt(dimens.logoSize.toInt())
      .setDuration(400L)
      .also {
        it.addUpdateListener { value ->
          val constraintSet = ConstraintSet()
          constraintSet.clone(binding.avatarImages)
          constraintSet.clear(binding.linkItemLogo.id, ConstraintSet.START)
          constraintSet.connect(
            binding.linkItemLogo.id,
            ConstraintSet.START,
            binding.avatarImages.id,
            ConstraintSet.START
          )
          constraintSet.applyTo(binding.avatarImages)
          listOf(binding.linkItemLogo, binding.successLogo).map { logo ->
            logo.layoutParams.width = dimens.logoSize.toInt()
            logo.layoutParams.height = dimens.logoSize.toInt()
            logo.requestLayout()
          }
        }
      }

    AnimatorSet().apply {
      ConstraintSet()

      binding.successLogo.visibility = View.VISIBLE

      // Only the left padding is set, to dimens.startOffset; the other three sides become 0.
      binding.avatarImages.setPadding(dimens.startOffset.toInt(), 0, 0, 0)

      // The second card logo fades while sliding 60 px right, and the success logo fades in. The
      // set's 400 ms duration overrides the children's own durations.
      play(ObjectAnimator.ofFloat(binding.secondCardLogo, View.ALPHA, 0f))
      play(ObjectAnimator.ofFloat(binding.secondCardLogo, View.TRANSLATION_X, 60f))
      play(ObjectAnimator.ofFloat(binding.successLogo, View.ALPHA, 1f))
      play(animWidth)

      duration = 400
      interpolator = animInterpolator
      start()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        // The second card logo is removed only once the swap has finished, so it stays in the row
        // through its fade.
        override fun onAnimationEnd(animation: Animator) {
          (binding.avatarImages as ConstraintLayout).removeView(binding.secondCardLogo)
          (binding.avatarImages as ConstraintLayout).removeView(binding.helperLogo)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
      })
    }

    // Moves the container to dimens.zeroSpacing, replacing the contentTopDelta offset the entrance
    // applied.
    animate(
      binding.container,
      View.TRANSLATION_Y,
      dimens.zeroSpacing,
      duration = 350L,
      animInterpolator,
      0
    )
    animate(
      binding.progressLabel,
      View.ALPHA,
      0f,
      duration = 250L,
      animInterpolatorLinear,
      0
    )
    animate(
      binding.successTitleLabel,
      View.ALPHA,
      1f,
      duration = 350L,
      animInterpolatorLinear,
      startDelay = 50L
    )
    // Same anchoring as the entrance, except the box now sits under the success title and the
    // labels use dimens.spacing16.
    val footerConstraints = ConstraintSet().apply {
      clone(binding.container)
      connect(
        binding.entirePaycheckBox.id,
        ConstraintSet.TOP,
        binding.successTitleLabel.id,
        ConstraintSet.BOTTOM
      )
      listOf(binding.titleLabel, binding.progressLabel, binding.successTitleLabel).forEach {
        connect(
          it.id,
          ConstraintSet.TOP,
          binding.avatarImages.id,
          ConstraintSet.BOTTOM,
          dimens.spacing16.toInt()
        )
      }
      applyTo(binding.container)
    }

    // Dividers drift from 0 to 10 px down while fading out completely.
    listOf(binding.divider1, binding.divider2, binding.divider3).forEach { view ->
      AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, 10.0f))
        play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f))
        duration = 250
        interpolator = animInterpolator
        start()
      }
    }
    AnimatorSet().apply {
      binding.logoImage.setImageResource(
        if (success) R.drawable.arg_ic_card_success else R.drawable.arg_ic_white_arrow_right
      )

      play(ObjectAnimator.ofFloat(binding.logoImage, View.TRANSLATION_Y, 0f))
      play(ObjectAnimator.ofFloat(binding.logoImage, View.ALPHA, 1f))
      duration = 250
      interpolator = animInterpolator
      start()
    }
    // On success the info label moves to translationY 1 and fades in; otherwise it only fades out.
    AnimatorSet().apply {
      if (success) {
        play(ObjectAnimator.ofFloat(binding.infoLabel, View.TRANSLATION_Y, 1f))
        play(ObjectAnimator.ofFloat(binding.infoLabel, View.ALPHA, 1f))
      } else {
        play(ObjectAnimator.ofFloat(binding.infoLabel, View.ALPHA, 0f))
      }
      duration = 250
      interpolator = animInterpolator
      start()
    }

    // With a 1 ms duration the big button jumps to translationY 1 almost at once, before it fades
    // in below.
    ObjectAnimator.ofFloat(binding.bigButton, View.TRANSLATION_Y, 1f).apply {
      duration = 1
      interpolator = animInterpolator
      startDelay = 0
      start()
    }

    // The 700 ms delay matches the secondary button's, so both buttons appear after the logo swap.
    AnimatorSet().apply {
      if (!success) {
        play(ObjectAnimator.ofFloat(binding.successInfoLabel, View.ALPHA, 1f))
      }
      play(ObjectAnimator.ofFloat(binding.bigButton, View.ALPHA, 1f))
      startDelay = 700L
      duration = 250
      interpolator = animInterpolator
      start()
    }
    TransitionManager.beginDelayedTransition(binding.container, ChangeBounds().apply {
      duration = 350
      interpolator = animInterpolator
    })
  }
}
