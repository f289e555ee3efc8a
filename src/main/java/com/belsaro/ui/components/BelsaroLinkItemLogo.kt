/*
 * An image view that shows a link item's logo by passing its url and name, plus a placeholder text
 * size, to loadAvatar. The size comes from a styled attribute read once in init, defaulting to the
 * arg_20sp dimension.
 */
package com.belsaro.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.belsaro.R
import com.belsaro.ui.utils.loadAvatar

internal class BelsaroLinkItemLogo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val placeholderTextSize: Float

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.BelsaroLinkItemLogo,
            defStyleAttr,
            0
        )

        val defaultSize = resources.getDimension(R.dimen.arg_20sp)

        // getDimension returns pixels, so an sp value here scales with the user's font setting.
        placeholderTextSize = styledAttrs.getDimension(
            R.styleable.BelsaroLinkItemLogo_arg_link_item_logo_placeholder_text_size,
            defaultSize
        )

        styledAttrs.recycle()
    }

    fun bindLogo(logo: LinkItemIcon) {
        loadAvatar(
            logo.logoUrl,
            logo.name,
            textSize = placeholderTextSize
        )
    }
}
