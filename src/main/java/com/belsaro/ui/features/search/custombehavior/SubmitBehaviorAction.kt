/*
 * Ends the custom-behavior sheet without a link item. It marks the dismissal as handled, dismisses
 * the dialog if one is present, then passes the navigator, sheet host, form view model, service
 * and exception handler to handleNoLinkItemFlow.
 */
package com.belsaro.ui.features.search.custombehavior

import com.belsaro.ui.utils.handleNoLinkItemFlow

internal class SubmitBehaviorAction(
    private val fragment: LinkItemCustomBehaviorFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dismissHandled = true
        if (fragment.isDialogPresent()) fragment.dismiss()
        fragment.handleNoLinkItemFlow(
            fragment.globalNavigator,
            fragment.sheetHost,
            fragment.formViewModel,
            fragment.belsaroService,
            fragment.exceptionHandler,
            "",
        )
    }
}
