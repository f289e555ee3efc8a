/*
 * Runs after a layout pass of the bank list screen and moves the info text into the scroll view's
 * content when it would overlap the bottom of the scrolling area or sit within 25 pixels of it. It
 * removes itself first, so later layout passes do not repeat the move. The outcome is stored in
 * fragment.isTextMoved, which is reset to false and set to true only when the text is moved.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.graphics.RectF
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.belsaro.common.extensions.getRectF
import com.belsaro.databinding.ArgFragmentDataPartnerPaymentDistributionBankListBinding

internal class PayDistributionLayoutListener(
    val fragment: PayDistributionEditFragment,
    val binding: ArgFragmentDataPartnerPaymentDistributionBankListBinding,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)

        fragment.isTextMoved = false
        val scrollViewConstraintPD = binding.scrollViewConstraintPD
        val srollViewPDRectF: RectF = scrollViewConstraintPD.getRectF()
        val textInfo = binding.textInfo
        val detailTextRectF: RectF = textInfo.getRectF()
        // This is an absolute pixel distance, so it cannot tell overlap from a gap; the second
        // check below catches overlap.
        val diffBottom: Float = Math.abs(detailTextRectF.top - srollViewPDRectF.bottom)
        // Add extra padding to bottom of ScrollView
        scrollViewConstraintPD.setPadding(
            0,
            0,
            0,
            (20 * fragment.resources.displayMetrics.density).toInt(),
        )
        // For example, a scroll bottom of 900 and a text top of 910 give a diff of 10, which is
        // below 25, so the text moves. A text top of 1000 gives 100, so the text stays where it
        // is.
        if (diffBottom < 25 || srollViewPDRectF.bottom > detailTextRectF.top) {
            fragment.isTextMoved = true
            // Move text inside PD ScrollView
            binding.rootLayout.removeView(textInfo)
            // A view can have only one parent, so it must leave rootLayout before it is added
            // here.
            scrollViewConstraintPD.addView(textInfo)
            val constraintSet1 = ConstraintSet()
            // Update root ConstraintLayout: clear bottom constraint of textInfo and
            // attach bottom of bottomAnchor to top of topAnchor
            constraintSet1.clone(binding.rootLayout)
            constraintSet1.clear(textInfo.id, ConstraintSet.BOTTOM)
            constraintSet1.connect(
                binding.bottomAnchor.id,
                ConstraintSet.BOTTOM,
                binding.topAnchor.id,
                ConstraintSet.TOP,
            )
            constraintSet1.applyTo(binding.rootLayout)
            val constraintSet2 = ConstraintSet()
            // Update ConstraintLayout of PD ScrollView, connect textInfo top
            // to bottom of anchorBelow
            constraintSet2.clone(scrollViewConstraintPD)
            constraintSet2.connect(
                textInfo.id,
                ConstraintSet.TOP,
                binding.anchorBelow.id,
                ConstraintSet.BOTTOM,
                (24 * fragment.resources.displayMetrics.density).toInt(),
            )
            constraintSet2.applyTo(scrollViewConstraintPD)
        }
    }
}
