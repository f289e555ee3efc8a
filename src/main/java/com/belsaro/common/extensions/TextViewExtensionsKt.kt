/*
 * TextView helpers that set text from a UiText or make chosen substrings tappable.
 * setClickableParts wraps each matching substring in a ClickableSpan, then enables link movement
 * so taps reach those spans.
 */
package com.belsaro.common.extensions

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.belsaro.ui.global.models.UiText

public fun TextView.setLocalizedText(context: Context, value: UiText) {
    text = context.resolveText(value)
}

internal fun TextView.setClickableParts(text: String, parts: List<Pair<String, () -> Unit>>) {
    val spannableString = SpannableString(text)

    parts.forEach { (key, action) ->
        val start = text.indexOf(key)
        val end = start + key.length

        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    action()
                }
            }

        // Apply the span to the SpannableString
        try {
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("Spannable String", e.message ?: "")
        }
    }

    // Set the modified SpannableString to the TextView
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the selection tint that would otherwise flash when a span is
    // tapped.
    highlightColor = Color.TRANSPARENT

    setText(spannableString)
}
