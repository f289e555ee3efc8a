/*
 * Spaces and separates rows of the pay distribution edit list. getItemOffsets adds an 8dp gap
 * above every row but the first, and onDrawOver draws a 1dp line in that gap, inset 16dp from each
 * side. A line is drawn only between two adjacent rows whose items both pass needsDivider. The
 * items are read from PayDistributionEditListAdapter, so with any other adapter no lines are
 * drawn.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.extension.dpToPx

class PayDistributionDividerDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    val dividerSpacing = 8.dpToPx()
    val divider = ColorDrawable(ContextCompat.getColor(context, R.color.arg_colorGrayTransparent04))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Both adapter position 0 and NO_POSITION (-1) fail this check, so neither gets spacing.
        val spacing = if (position > 0) dividerSpacing else 0
        outRect.set(0, spacing, 0, 0)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + 16.dpToPx()
        val right = parent.width - parent.paddingRight - 16.dpToPx()

        for (i in 0 until parent.childCount) {
            // The last visible child has nothing below it to separate.
            if (i == parent.childCount - 1) continue

            val adapter = parent.adapter as? PayDistributionEditListAdapter ?: continue
            val position = parent.getChildAdapterPosition(parent.getChildAt(i))
            if (position == RecyclerView.NO_POSITION || position + 1 >= adapter.items.size) continue
            if (!adapter.items[position].needsDivider()) continue
            if (!adapter.items[position + 1].needsDivider()) continue

            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts (dividerSpacing - 1dp) / 2 pixels, by integer division, below the
            // child's bottom edge and margin, which puts it near the middle of the 8dp gap above
            // the next row.
            val top = child.bottom + params.bottomMargin +
                (dividerSpacing - 1.dpToPx()) / 2

            divider.setBounds(left, top, right, top + 1.dpToPx())
            divider.draw(c)
        }

        super.onDrawOver(c, parent, state)
    }

    /**
     * A bank row needs a divider unless it is new, or unless it pays the entire paycheck, is not
     * flagged removed, and its removal details say removed. A card row needs one unless it is a
     * client row, and a header never needs one.
     */
    private fun PayDistributionEditListAdapter.ListItem.needsDivider(): Boolean {
        return when (this) {
            is PayDistributionEditListAdapter.ListItem.BankEntry ->
                !value.allocation.displayDetails.isNew &&
                    !(value.entirePaycheck && !value.removed && value.allocation.removalDetails.isRemoved)
            is PayDistributionEditListAdapter.ListItem.CardEntry ->
                !value.isClient
            is PayDistributionEditListAdapter.ListItem.SectionHeader ->
                false
        }
    }
}
