package com.belsaro.ui.features.connection.connected

import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.Event

/** Navigates to the successfully removed screen when item removal result arrives. */
internal class RemovedResultHandler(
    private val fragment: LinkItemAlreadySuccessFragment,
) : (Event<Boolean>?) -> Unit {

    /**
     * A null result means nothing arrived. Only an unhandled event whose content is true navigates;
     * the event is consumed when read.
     */
    override fun invoke(result: Event<Boolean>?) {
        if (result?.getContentIfNotHandled() == true) {
            fragment.findNavController().navigateSlideInFromRight(R.id.successfullyRemovedFragment, null)
        }
    }
}
