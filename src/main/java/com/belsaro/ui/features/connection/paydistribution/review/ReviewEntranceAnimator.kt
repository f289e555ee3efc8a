/*
 * Runs the entrance step of the entire-allocation review screen on one layout binding. It resizes
 * the avatar logos, moves the helper logo into the avatar row, rewires the container constraints,
 * and starts fade, slide and bounds animations together. The animated flag only sets every
 * duration and delay to zero, so the views reach the same end state either way.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.belsaro.databinding.ArgFragmentPayDistributionEntireAllocBinding
import com.belsaro.ui.utils.animate

internal class ReviewEntranceAnimator(
  private val resources: Resources,
  private val binding: ArgFragmentPayDistributionEntireAllocBinding
) {
  private val dimens by lazy { EntireAllocProgressDimens(resources) }

  fun playEntrance(animated: Boolean) {
    // Cubic Bezier easing with control points (0.25, 0.1) and (0.25, 0.1), shared by every
    // non-linear animation below.
    val animInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 0.1f)
    val animInterpolatorLinear = LinearInterpolator()
    binding.helperLogo.visibility = View.INVISIBLE
    listOf(binding.linkItemLogo, binding.secondCardLogo).map {
      it.layoutParams.width = dimens.logoSize.toInt()
      it.layoutParams.height = dimens.logoSize.toInt()
    }
    // The start margin becomes dimens.logosOverlap, and assigning layoutParams back makes the view
    // request a new layout.
    val marginInstitution = binding.linkItemLogo.layoutParams as ViewGroup.MarginLayoutParams
    marginInstitution.marginStart = dimens.logosOverlap.toInt()
    binding.linkItemLogo.layoutParams = marginInstitution

    animate(
      binding.container,
      View.TRANSLATION_Y,
      dimens.contentTopDelta,
      duration = if (animated) 350L else 0L,
      animInterpolator,
      0
    )
    animate(
      binding.titleLabel,
      View.ALPHA,
      0f,
      duration = if (animated) 250L else 0L,
      animInterpolatorLinear,
      0
    )
    // Starts 50 ms after the title begins fading out, so the two labels cross-fade.
    animate(
      binding.progressLabel,
      View.ALPHA,
      1f,
      duration = if (animated) 300L else 0L,
      animInterpolatorLinear,
      startDelay = if (animated) 50L else 0L
    )
    // The helper logo must be a child of avatarImages before clone, so the cloned set holds its
    // params and the second logo can be chained after it.
    val avatarConstraints = ConstraintSet().apply {
      // Move the helper logo into the avatar row, right before the second logo
      (binding.avatarImages.parent as ConstraintLayout).removeView(binding.helperLogo)
      (binding.avatarImages as ConstraintLayout).addView(binding.helperLogo)
      clone(binding.avatarImages)
      connect(
        binding.secondCardLogo.id,
        ConstraintSet.START,
        binding.helperLogo.id,
        ConstraintSet.END
      )
      applyTo(binding.avatarImages)
    }

    // Puts the entire-paycheck box below the progress label and anchors all three title labels,
    // which share one anchor, under the avatar row with dimens.standardSpacing.
    val footerConstraints = ConstraintSet().apply {
      clone(binding.container)
      connect(
        binding.entirePaycheckBox.id,
        ConstraintSet.TOP,
        binding.progressLabel.id,
        ConstraintSet.BOTTOM
      )
      listOf(binding.titleLabel, binding.progressLabel, binding.successTitleLabel).forEach {
        connect(
          it.id,
          ConstraintSet.TOP,
          binding.avatarImages.id,
          ConstraintSet.BOTTOM,
          dimens.standardSpacing.toInt()
        )
      }
      applyTo(binding.container)
    }
    // Each divider slides from its own dimens offset to 0 while fading to 0.1 alpha, and the 150,
    // 200 and 250 ms delays stagger them 50 ms apart.
    listOf(
      Triple(binding.divider1, dimens.dot0StartTop, 150L),
      Triple(binding.divider2, dimens.dot1StartTop, 200L),
      Triple(binding.divider3, dimens.dot2StartTop, 250L)
    ).forEach { (view, translation, delay) ->
      AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translation, 0f))
        play(ObjectAnimator.ofFloat(view, View.ALPHA, 0.1f))
        startDelay = if (animated) delay else 0
        duration = if (animated) 350 else 0
        interpolator = animInterpolator
        start()
      }
    }
    AnimatorSet().apply {
      play(ObjectAnimator.ofFloat(binding.logoImage, View.TRANSLATION_Y, dimens.arrowTopDelta))
      play(ObjectAnimator.ofFloat(binding.logoImage, View.ALPHA, 0f))
      duration = if (animated) 250 else 0
      interpolator = animInterpolator
      start()
    }
    // The info label and big button shift down together by dimens.footerElementDelta, but only the
    // button fades out.
    AnimatorSet().apply {
      play(ObjectAnimator.ofFloat(binding.infoLabel, View.TRANSLATION_Y, dimens.footerElementDelta))
      play(ObjectAnimator.ofFloat(binding.bigButton, View.TRANSLATION_Y, dimens.footerElementDelta))
      play(ObjectAnimator.ofFloat(binding.bigButton, View.ALPHA, 0f))
      duration = if (animated) 250 else 0
      interpolator = animInterpolator
      start()
    }
    // This runs after the ConstraintSet edits. Those only change layout params, so the views still
    // report their old bounds here, and ChangeBounds animates them to the positions of the next
    // layout pass.
    TransitionManager.beginDelayedTransition(binding.container, ChangeBounds().apply {
      duration = if (animated) 350 else 0
      interpolator = animInterpolator
    })
  }
}
