package com.belsaro.ui.features.connection.connecting

import com.belsaro.BelsaroMainActivity

/** Calls [BelsaroMainActivity.popToRoot] on the hosting activity. */
internal class MainActivityCallback(
    private val fragment: LinkItemConnectingFragment,
) : () -> Unit {

    override fun invoke() {
        // requireActivity throws when the fragment is detached. The cast throws if the host is not
        // BelsaroMainActivity.
        val activity = fragment.requireActivity()
        (activity as BelsaroMainActivity).popToRoot()
    }
}
