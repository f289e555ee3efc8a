/*
 * When a type indication is present, shows and styles the label chip and header background through
 * their style lambdas and reveals the extra top space; a null value leaves every view untouched.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.View
import com.belsaro.common.extensions.makeVisibleAndApply

internal class ShowStyleLambda(
    private val fragment: LinkItemLoginFragment
) : Function1<LinkItemLoginViewModel.TypeIndicationViewModel?, Unit> {
    override fun invoke(data: LinkItemLoginViewModel.TypeIndicationViewModel?) {
        if (data != null) {
            fragment.binding.apply {
                typeIndicationLabel.makeVisibleAndApply(StyleTextViewLambda(fragment, data))
                headerBackground.makeVisibleAndApply(StyleBackgroundLambda(fragment, data))
                headerTopExtraSpace.visibility = View.VISIBLE
            }
        }
    }
}
