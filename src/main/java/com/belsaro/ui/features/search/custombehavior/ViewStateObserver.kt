/*
 * Renders each emitted State. It sets the title and logo, registers an observer on the option list
 * that feeds OptionsListSetup, then reports the screen through trackBehavior.
 */
package com.belsaro.ui.features.search.custombehavior

import com.belsaro.ui.features.connection.paydistribution.edit.FunctionObserver as ObserverAdapter

internal class ViewStateObserver(private val fragment: LinkItemCustomBehaviorFragment) :
    (CustomBehaviorViewModel.State) -> Unit {
    override fun invoke(state: CustomBehaviorViewModel.State) {
        fragment.binding.title.text = state.title
        fragment.binding.linkItemIcon.bindLogo(state.icon)

        val optionsListSetup = OptionsListSetup(
            fragment,
            state.title,
            fragment.binding,
        )
        // Tied to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        fragment.behaviorViewModel.itemsData.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(optionsListSetup),
        )
        LinkItemCustomBehaviorFragment.trackBehavior(fragment)
    }
}
