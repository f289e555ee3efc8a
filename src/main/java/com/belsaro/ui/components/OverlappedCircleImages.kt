package com.belsaro.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsaro.R

internal class OverlappedCircleImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val dpLazy: Lazy<Float> = lazy { context.resources.getDimension(R.dimen.arg_1dp) }
    private val dp: Float get() = dpLazy.value

    /**
     * Child 0 is drawn as the bottom image and child 1 as the top image. Any further children are
     * ignored here.
     */
    override fun drawChild(canvas: Canvas?, child: View?, drawingTime: Long): Boolean {
        if (childCount < 2 || child == null || canvas == null) {
            return super.drawChild(canvas, child, drawingTime)
        }
        val topChild = getChildAt(1) // The top image
        val bottomChild = getChildAt(0) // The bottom image
        // Put the "window" offset into the canvas coordinate space
        val topChildRect = Rect()
        topChild.getDrawingRect(topChildRect)
        // Moves the top child's rect into this layout's coordinates so the clip lines up with the
        // canvas.
        offsetDescendantRectToMyCoords(topChild, topChildRect)
        // Let's use this drawChild override to open a window to the top child from the bottom child
        if (child == bottomChild) {
            val topCircle = RectF(topChildRect)
            // A negative inset grows the rect by 1dp on each side. A 40 px top image gives a 42 px
            // outer oval when 1dp is 1 px.
            val topCircleStroke = RectF(topChildRect).apply { inset(-dp, -dp) }
            val path = Path()
            // Two opposite-winding round (oval) rects form a ring around the top circle
            path.addRoundRect(
                topCircleStroke, topCircleStroke.width() / 2, topCircleStroke.height() / 2, Path.Direction.CW
            )
            path.addRoundRect(
                topCircle, topCircle.width() / 2, topCircle.height() / 2, Path.Direction.CCW
            )
            // Under the default winding fill, the inner CCW oval cancels the outer CW one. The
            // clip removes only the 1dp ring, leaving a gap in the bottom image around the top
            // circle.
            canvas.clipOutPath(path)
        }
        return super.drawChild(canvas, child, drawingTime)
    }
}
