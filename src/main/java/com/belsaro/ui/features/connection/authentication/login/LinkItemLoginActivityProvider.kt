/*
 * Yields the fragment's host activity, whose store the forms view model provider reads;
 * requireActivity throws while the fragment is detached.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.fragment.app.Fragment

class LinkItemLoginActivityProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity()
}
