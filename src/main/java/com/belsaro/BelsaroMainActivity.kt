package com.belsaro

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.di.BelsaroComponent
import com.belsaro.di.KoinHolder
import com.belsaro.ui.utils.Validatable
import org.koin.android.ext.android.inject

internal class BelsaroMainActivity : AppCompatActivity(), BelsaroComponent {

    private val config: LinkSession by inject()

    private val analytics: LinkEventTracker by inject()

    private val navController by lazy { findNavController(R.id.myNavHostFragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin is stopped in onDestroy, so a recreated instance has no session to inject and
        // finishes instead of rebuilding.
        if (savedInstanceState?.getByte("isCreated") != null) {
            finish()
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            setContentView(R.layout.arg_main_activity)
            // landscape mode is not supported
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            with(navController) {
                // The start destination is marked root, so back there closes the link.
                val data = bundleOf(IS_ROOT_KEY to true)
                setGraph(R.navigation.arg_navigation, data)
            }

            BelsaroLink.closeSdkEvent.observe(this) event@{
                it.getContentIfNotHandled() ?: return@event
                closeLink()
            }

            onBackPressedDispatcher.addCallback(
                this
            ) {
                // Assumes the first fragment is the nav host; this throws if none is attached.
                val navHostFragment = supportFragmentManager.fragments[0]
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments.lastOrNull { it.isVisible }
                val isRootScreen =
                    navController.currentBackStackEntry?.arguments?.getBoolean(IS_ROOT_KEY)
                        ?: false
                when {
                    // close belsaro link on the root screen
                    isRootScreen -> closeLink(buttonClicked = "x")
                    // otherwise move back to the nearest root screen
                    (currentFragment as? Validatable)?.isValid() != true -> popToRoot()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the session started by BelsaroLink.start.
        KoinHolder.stopKoin()
    }

    override fun onPostResume() {
        // Exceptions from super.onPostResume are printed, not rethrown.
        try {
            super.onPostResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the key's presence matters; onCreate checks it to detect recreation.
        outState.putByte("isCreated", 1)
        super.onSaveInstanceState(outState)
    }

    /**
     * @param buttonClicked button clicked to close screen. null if closed programmatically, x if closed by user.
     */
    internal fun closeLink(buttonClicked: String? = null) {
        // The close is tracked and dispatched before onClose and finish run.
        analytics.track(ActionEvent.LINK_CLOSED, "button" to buttonClicked)
        analytics.dispatch("link closed")
        config.onClose?.invoke()
        finish()
    }

    /**
     * Goes back one screen.
     */
    internal fun navigateBack() {
        navController.popBackStack()
    }

    /**
     * Pops the back stack until a screen marked with [IS_ROOT_KEY] is reached.
     */
    internal fun popToRoot() {
        while (true) {
            navController.apply {
                // The bottom entry is never popped, even without a root mark.
                if (previousBackStackEntry == null) {
                    return
                }
                popBackStack()
                val isRoot =
                    currentBackStackEntry?.arguments?.getBoolean(IS_ROOT_KEY) ?: false
                if (isRoot) {
                    return
                }
            }
        }
    }

    /**
     * Pops the back stack until one of the start screens or a screen marked with [IS_ROOT_KEY] is reached.
     */
    fun popToStartScreen() {
        // Up in tree of start screens
        val startDestinations = listOf(R.id.listFragment, R.id.selectPayrollProviderFragment)
        while (true) {
            navController.apply {
                if (previousBackStackEntry == null) {
                    return
                }
                popBackStack()
                val isRoot =
                    currentBackStackEntry?.arguments?.getBoolean(IS_ROOT_KEY) ?: false
                // Stops at either start screen or any root-marked entry.
                if (startDestinations.firstOrNull { it == currentBackStackEntry?.destination?.id } != null || isRoot) {
                    return
                }
            }
        }
    }

    internal companion object {
        /**
         * Navigation argument marking a root screen; back on such a screen closes the link.
         * @see [popToStartScreen], [closeLink], [popToRoot]
         */
        const val IS_ROOT_KEY = "IS_ROOT"

        /**
         * Return intent for [BelsaroMainActivity]
         *
         * @param context activity
         */
        fun createIntent(context: Context) = Intent(context, BelsaroMainActivity::class.java)
    }
}
