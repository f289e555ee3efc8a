/*
 * Sets a view's background to the style's gradient drawable; requireContext throws if the fragment
 * is not attached.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.View
import androidx.core.content.ContextCompat

internal class StyleBackgroundLambda(
    private val fragment: LinkItemLoginFragment,
    private val style: LinkItemLoginViewModel.TypeIndicationViewModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.background = ContextCompat.getDrawable(fragment.requireContext(), style.gradientBackground)
    }
}
