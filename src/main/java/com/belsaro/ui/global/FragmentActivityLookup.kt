/*
 * Returns the fragment's host activity on each call; requireActivity throws if the fragment is
 * detached.
 */
package com.belsaro.ui.global

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityLookup(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
