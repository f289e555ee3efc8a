package com.belsaro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsaro.R
import com.belsaro.common.extensions.setGone
import com.belsaro.databinding.HeaderViewBinding

/**
 * A view that displays some text information (title, subtext, etc).
 */
internal class BelsaroHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderViewBinding

    var title = ""
        set(value) {
            field = value
            binding.titleText.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitleText.text = value
            binding.subtitleMediumText.text = value
            setSubtitleVisibility()
        }

    /**
     * Whether the smaller subtitle view is used instead of the medium one.
     */
    private var subtitleSmaller: Boolean = false

    /**
     * Recomputes which subtitle view is shown. Call order relative to subtitle does not matter.
     */
    fun setSubtitleSmaller(subtitleSmaller: Boolean) {
        this.subtitleSmaller = subtitleSmaller
        setSubtitleVisibility()
    }

    /**
     * Configures the visibility state of the various status views based on configuration.
     */
    private fun setSubtitleVisibility() {
        // With subtitle null, both views are gone. Otherwise exactly one is: subtitleText when
        // subtitleSmaller is set, subtitleMediumText otherwise.
        val hasSubtitle = subtitle != null
        binding.subtitleText.setGone(!hasSubtitle || subtitleSmaller)
        binding.subtitleMediumText.setGone(!hasSubtitle || !subtitleSmaller)
    }

    init {
        // Initialize the view based on XML attributes.
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.BelsaroHeaderView,
            defStyleAttr,
            0
        )

        val titleAttr = styledAttrs.getString(R.styleable.BelsaroHeaderView_arg_header_title) ?: ""
        val subtitleAttr = styledAttrs.getString(R.styleable.BelsaroHeaderView_arg_header_subtitle)
        val subtitleSmallerAttr = styledAttrs.getBoolean(R.styleable.BelsaroHeaderView_arg_header_subtitle_smaller, false)

        // Attribute values are copied to locals first, so the array can be recycled before
        // inflation.
        styledAttrs.recycle()

        // Inflate the view.
        binding = HeaderViewBinding.bind(View.inflate(context, R.layout.arg_header_view, this))

        // These setters write to binding, so they must run after it is bound. Property
        // initializers set the fields directly without running the setters.
        title = titleAttr
        subtitle = subtitleAttr
        setSubtitleSmaller(subtitleSmallerAttr)
    }
}
