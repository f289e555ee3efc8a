/*
 * Places category tabs in one row, taking its width from its parent, and only when its own bounds
 * change. Each child is first measured at its natural width and this view's height. Up to two
 * children are centred with a fixed gap; more that fit are spread across the full width; more that
 * overflow get wider gaps, so that a tab can end just past the parent's edge. Each branch ends by
 * laying out this view itself with a new right edge.
 */
package com.belsaro.ui.features.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.belsaro.extension.dpToPx
import kotlin.math.max

class SearchCategoryTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        private val tabSpacing = 16.dpToPx()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This also ends the nested pass started by the layout call at the end of each branch,
        // once the bounds stop changing.
        if (!changed) {
            return
        }
        // Relies on this view already being measured; every tab is forced to this exact height.
        val heightMeasureSpecExact = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        val childCount = childCount
        var contentWidth = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // A width spec of 0 is UNSPECIFIED mode, so each child reports its natural width.
            childView.measure(0, heightMeasureSpecExact)
            if (childView.visibility == View.VISIBLE) {
                contentWidth += childView.measuredWidth
            }
        }
        // The gaps are counted for all children, while contentWidth covers only the visible ones.
        val totalWidth = paddingStart + (tabSpacing * (childCount - 1) + contentWidth) + paddingEnd

        if (childCount > 2) {
            if (totalWidth > (parent as View).width) {
                // Tabs overflow: widen the gaps so that a tab is cut off at the parent's edge
                val parentWidth = (parent as View).width
                var itemWidth = 0f
                var itemRight = paddingStart
                val minRight = parentWidth - tabSpacing - 2.dpToPx()
                // The last tab is never tested; if no right edge lands in the band, itemWidth
                // stays 0 and the tabs keep the plain spacing.
                for (i in 0 until childCount - 1) {
                    val childView = getChildAt(i)
                    if (i > 0) {
                        itemRight += tabSpacing
                    }
                    itemRight += childView.measuredWidth
                    if (itemRight in minRight..parentWidth) {
                        // Spreads the space left to the edge, plus 8dp, over the i gaps before
                        // this tab. E.g. parent 1000px, spacing 48px, 2dp = 6px, 8dp = 24px and
                        // tabs 300px wide give right edges 300, 648 and 996. Since 996 falls in
                        // 946..1000, each gap grows by (1000-996+24)/2 = 14, and the third tab
                        // ends at 1024.
                        itemWidth = (parentWidth.toFloat() - itemRight + 8.dpToPx()) / i
                        break
                    }
                }
                var itemLeft = paddingStart.toFloat()
                for (i in 0 until childCount) {
                    val tabView = getChildAt(i)
                    if (i > 0) {
                        itemLeft += tabSpacing + itemWidth
                    }
                    val measuredWidth = tabView.measuredWidth
                    tabView.measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpecExact
                    )
                    tabView.layout(
                        itemLeft.toInt(),
                        0,
                        itemLeft.toInt() + measuredWidth,
                        height
                    )
                    itemLeft += measuredWidth.toFloat()
                }
                // Makes this view as wide as the last tab's end plus end padding, which can be
                // wider than the parent.
                layout(l, t, paddingEnd + itemLeft.toInt(), b)
                return
            }
            // Tabs fit: spread the free space evenly between them
            val availableWidth = (parent as View).width - (paddingEnd + paddingStart)
            // Here the gap is the free space divided over childCount - 1 gaps, not tabSpacing.
            // E.g. 1000px available and three 200px tabs give 200px gaps and tabs at 0, 400 and
            // 800.
            val itemWidth = max(
                (availableWidth - contentWidth).toFloat() / (childCount - 1),
                0f
            )
            val itemWidthAdjustment = max(
                (contentWidth - availableWidth).toFloat() / childCount,
                0f
            )

            var itemLeft = paddingStart.toFloat()
            for (i in 0 until childCount) {
                val tabView = getChildAt(i)
                if (i > 0) {
                    itemLeft += itemWidth
                }
                val measuredWidth = tabView.measuredWidth - itemWidthAdjustment
                tabView.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth.toInt(), MeasureSpec.EXACTLY),
                    heightMeasureSpecExact
                )
                val left = itemLeft.toInt()
                itemLeft += measuredWidth
                tabView.layout(
                    left,
                    0,
                    itemLeft.toInt(),
                    height
                )
            }
            // In the two non-overflow cases this view takes exactly the parent's width.
            layout(l, t, (parent as View).width, b)
        } else {
            // Up to two tabs: center them with a fixed gap
            val itemWidth = 40.dpToPx()
            val availableWidth = (parent as View).width - (paddingEnd + paddingStart)
            // Centers the content plus the 40dp gap between two tabs. E.g. 1000 available, tabs of
            // 200 and 300, gap 80: (1000-580)/2 = 210.
            var itemLeft = (availableWidth - (contentWidth + itemWidth * max(childCount - 1, 0))) / 2 + paddingStart
            for (i in 0 until childCount) {
                val tabView = getChildAt(i)
                if (i > 0) {
                    itemLeft += itemWidth
                }
                val measuredWidth = tabView.measuredWidth
                tabView.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpecExact
                )
                tabView.layout(
                    itemLeft,
                    0,
                    itemLeft + measuredWidth,
                    height
                )
                itemLeft += measuredWidth
            }
            layout(l, t, (parent as View).width, b)
        }
    }
}
