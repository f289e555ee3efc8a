/*
 * When loading succeeds, adds a link item with the given title and the session's user name, then
 * updates the fragment's views with the result either way.
 */
package com.belsaro.ui.features.intro

import com.belsaro.ui.components.LinkItemIcon

internal class OnLoadedCallback(private val fragment: IntroFragment, private val title: String) : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        if (isLoaded) {
            fragment.binding.linkItemsAdapter.add(
                LinkItemIcon(
                    name = title,
                    username = fragment.sessionInfo.userName()
                )
            )
        }
        fragment.updateViews(isLoaded)
    }
}
