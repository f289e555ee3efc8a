package com.belsaro.common.extensions

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.belsaro.ui.components.BelsaroEditText

/**
 * Does nothing when no end drawable is set. Otherwise that drawable becomes the clear icon.
 */
public fun BelsaroEditText.attachClearButtonIfPresent(onFocusChanged: ((View, Boolean) -> Unit)?, onClear: () -> Unit) {
    // Index 2 is the end (right) compound drawable
    compoundDrawablesRelative[2]?.let {
        attachClearButton(onFocusChanged = onFocusChanged, onClear = onClear, clearDrawable = it)
    }
}

/**
 * Adds a clear button that appears in the right compound drawable area when the
 * EditText has non-blank text.
 *
 * @param onClear Callback invoked when the clear button is tapped, before the text is cleared.
 * @param clearDrawable The drawable to display as the clear (✕) icon.
 */
public fun BelsaroEditText.attachClearButton(onFocusChanged: ((View, Boolean) -> Unit)?, onClear: () -> Unit, clearDrawable: Drawable) {
    // This replaces all four compound drawables, so any start, top or bottom drawable is dropped.
    // setCompoundDrawables keeps the drawable's existing bounds.
    val updateRightDrawable: () -> Unit = {
        val hasText = !text.isNullOrBlank()
        setCompoundDrawables(
            null, // left
            null, // top
            if (hasText) clearDrawable else null, // right — show only when text is present
            null, // bottom
        )
    }

    // Sets the initial state so a prefilled field shows the icon before any edit.
    updateRightDrawable()

    addTextChangedListener(
        CallbackTextWatcher {
            updateRightDrawable()
        },
    )

    // This replaces any earlier focus listener. The caller's listener is chained through
    // onFocusChanged.
    onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        updateRightDrawable()
        onFocusChanged?.invoke(view, hasFocus)
    }

    onRightDrawableClicked { editText ->
        onClear()
        editText.text.clear()
        editText.setCompoundDrawables(null, null, null, null)

        if (!editText.hasFocus()) {
            editText.requestFocus()
            editText.callOnClick()
            editText.show()
        }
    }
}

/**
 * Listens for taps on the right compound drawable of an [BelsaroEditText].
 *
 * @param onClicked Callback invoked when the drawable is tapped.
 */
public fun BelsaroEditText.onRightDrawableClicked(onClicked: (EditText) -> Unit) {
    // This replaces any other touch listener on this view.
    setOnTouchListener { view, event ->
        if (view is EditText) {
            // totalPaddingRight includes the right drawable and its padding, so the hit area is
            // that strip at the right edge.
            val drawableWidth = view.totalPaddingRight
            val clickStartX = view.width - drawableWidth

            // Check if the touch is within the drawable area on right side
            if (event.x >= clickStartX) {
                // Every event inside the strip is consumed, so touches there never move the
                // cursor. Only ACTION_UP fires the callback.
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                // Consume the event
                return@setOnTouchListener true
            }
        }
        false
    }
}
