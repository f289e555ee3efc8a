/*
 * Applies the type indication's localized text, text color and chip background to a text view,
 * resolving each through the fragment's context, which throws if the fragment is detached.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.core.content.ContextCompat
import com.belsaro.common.extensions.setLocalizedText
import com.belsaro.ui.components.BelsaroTextView

internal class StyleTextViewLambda(
    private val fragment: LinkItemLoginFragment,
    private val style: LinkItemLoginViewModel.TypeIndicationViewModel
) : Function1<BelsaroTextView, Unit> {
    override fun invoke(textView: BelsaroTextView) {
        textView.setLocalizedText(fragment.requireContext(), style.text)
        textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), style.textColor))
        textView.background = ContextCompat.getDrawable(fragment.requireContext(), style.chipBackground)
    }
}
