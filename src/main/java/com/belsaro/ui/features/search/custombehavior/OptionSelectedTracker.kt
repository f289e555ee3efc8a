/*
 * Sends a CUSTOM_BEHAVIOR_OPTION_SELECTED analytics event when an option is picked, tagged with
 * the view model's behavior type, the question given at construction and the option's title.
 */
package com.belsaro.ui.features.search.custombehavior

import com.belsaro.analytics.events.ActionEvent
import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting

internal class OptionSelectedTracker(
    private val fragment: LinkItemCustomBehaviorFragment,
    private val question: String,
) : (LinkItemCustomBehaviorSetting.Option) -> Unit {
    override fun invoke(option: LinkItemCustomBehaviorSetting.Option) {
        // behaviorType is lateinit, so it must already be set before an option is tracked.
        fragment.analyticsHelper.analytics.track(
            ActionEvent.CUSTOM_BEHAVIOR_OPTION_SELECTED,
            mapOf(
                "customBehavior" to fragment.behaviorViewModel.behaviorType,
                "question" to question,
                "selectedOption" to option.title,
            ),
        )
    }
}
