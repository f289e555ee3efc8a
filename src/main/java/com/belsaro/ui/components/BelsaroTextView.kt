/*
 * A text view that turns on subpixel text positioning in each constructor, so it applies whether
 * the view is built in code or from XML.
 */
package com.belsaro.ui.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BelsaroTextView : AppCompatTextView {

  constructor(context: Context) : super(context) {
    enableSubpixelText()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    enableSubpixelText()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    enableSubpixelText()
  }

  fun enableSubpixelText() {
    // OR keeps every paint flag that is already set.
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
  }
}
