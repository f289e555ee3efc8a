/*
 * Opens a CustomBehaviorInfoFragment for an info entry. It marks the dismissal as handled,
 * dismisses the sheet when it is a dialog, then shows the info fragment on the parent fragment
 * manager, passing the info, behavior type, link item and deep-link flag as arguments.
 */
package com.belsaro.ui.features.search.custombehavior

import androidx.core.os.bundleOf
import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting

internal class ShowInfoSheetAction(
    private val fragment: LinkItemCustomBehaviorFragment,
) : (LinkItemCustomBehaviorSetting.Info) -> Unit {
    override fun invoke(info: LinkItemCustomBehaviorSetting.Info) {
        fragment.dismissHandled = true
        if (fragment.isDialogPresent()) fragment.dismiss()
        fragment.globalNavigator.activityCallback.dismissCallback =
            fragment.globalNavigator.activityCallback.dismissCallback
        CustomBehaviorInfoFragment().also {
            // bundleOf throws IllegalArgumentException for any value whose type a Bundle cannot
            // hold.
            it.arguments = bundleOf(
                "custom_behavior_info" to info,
                "custom_behavior_type" to fragment.behaviorViewModel.behaviorType,
                "custom_behavior_item" to fragment.linkItem,
                "KEY_CUSTOM_BEHAVIOUR_IS_DEEP_LINKED" to fragment.deepLinked,
            )
        }.show(fragment.parentFragmentManager, null)
    }
}
