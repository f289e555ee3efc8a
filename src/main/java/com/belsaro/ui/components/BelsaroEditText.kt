/*
 * An AppCompatEditText that turns on subpixel text positioning in every constructor.
 */
package com.belsaro.ui.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class BelsaroEditText : AppCompatEditText {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    enableSubpixelText()
  }

  /**
   * ORs the flag into paintFlags, so existing flags are kept and repeat calls change nothing.
   */
  fun enableSubpixelText() {
    paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
  }
}
