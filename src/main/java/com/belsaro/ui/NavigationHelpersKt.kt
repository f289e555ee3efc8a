/*
 * Picks and opens the screen for a linked-item search result, plus two NavController helpers that
 * navigate with fixed slide animations. navigateToLinkItem resolves AppState from the fragment's
 * Koin scope and builds one argument bundle. It then chooses a destination in an ordered cascade:
 * submitted documents, partner status string, custom behaviors, grouping, connection status and
 * finally pay distribution sync status. Login destinations with several auth methods are diverted
 * to a selection screen or sheet. Non-root redirect, unsupported and custom-behavior destinations
 * are shown as dialogs whose dismiss callback is parked in AppState. Everything else is navigated
 * with a transition chosen from isAnimated and isRoot.
 */
package com.belsaro.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.data.network.responses.ConnectionStatus
import com.belsaro.data.network.responses.SyncStatus
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.features.search.custombehavior.LinkItemCustomBehaviorFragment
import com.belsaro.ui.features.search.linkitemdisabled.LinkItemRedirectFragment
import com.belsaro.ui.features.search.linkitemdisabled.LinkItemUnsupportedFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.showAuthMethodSheet
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Both screens move: the new one enters from the right while the current one exits left, and
 * popping reverses this.
 */
fun NavController.navigateSlideInFromRight(
    destination: Int,
    args: Bundle?
) {
    navigate(
        destination,
        args,
        NavOptions.Builder()
            .setEnterAnim(R.anim.arg_slide_in_right)
            .setExitAnim(R.anim.arg_slide_out_left)
            .setPopEnterAnim(R.anim.arg_slide_in_left)
            .setPopExitAnim(R.anim.arg_slide_out_right)
            .build()
    )
}

/**
 * Only the incoming screen slides, entering from the right and leaving to the right on pop, while
 * the screen beneath uses arg_stay both ways.
 */
fun NavController.navigateSlideRightOnly(
    destination: Int,
    args: Bundle?
) {
    navigate(
        destination,
        args,
        NavOptions.Builder()
            .setEnterAnim(R.anim.arg_slide_in_right)
            .setExitAnim(R.anim.arg_stay)
            .setPopEnterAnim(R.anim.arg_stay)
            .setPopExitAnim(R.anim.arg_slide_out_right)
            .build()
    )
}

/**
 * onSheetDismiss is used only on the auth-method sheet and dialog paths; plain navigation never
 * calls it.
 */
@OptIn(KoinInternalApi::class)
fun Fragment.navigateToLinkItem(
    partner: SearchResultsAdapter.SearchResultItem,
    navigationOptions: LinkItemOptions,
    onSheetDismiss: () -> Unit,
) {
    val scope = getKoinScope()
    val appState: AppState = scope.get()

    val isLinkable =
        isItemLinkable(appState, partner.dataPartner)

    // This bundle reaches the custom-behavior dialog and regular navigation only; the redirect and
    // unsupported dialogs are built without arguments, and the auth-method paths build their own
    // bundle.
    val args = bundleOf()
    args.putSerializable("KEY_NAV_HELPER_LINK_ITEM", partner.dataPartner)

    // The boolean flags are added only when true, so the keys are absent rather than false
    // otherwise.
    if (navigationOptions.isRoot) {
        args.putBoolean("IS_ROOT", true)
    }

    if (navigationOptions.isBackAllowed) {
        args.putBoolean("KEY_LOGIN_NAVIGATION_IS_BACK_ALLOWED", true)
    }

    if (partner.dataPartner.isGrouping) {
        args.putString("GROUPING_LINK_ITEM_ID", partner.dataPartner.partnerId)
    }

    // Branches are tested in order and the first match wins, e.g. a partner with submitted
    // documents goes to uploadedDocumentsInfoFragment even if its status is "redirect" or it is
    // CONNECTED.
    val destination = when {
        partner.hasSubmittedDocuments -> {
            R.id.uploadedDocumentsInfoFragment
        }
        // Redirect and unsupported partners that are already CONNECTED get the success screen
        // instead of their explanation screen.
        partner.dataPartner.status == "redirect" -> {
            if (partner.partnerStatus == ConnectionStatus.CONNECTED) {
                R.id.linkItemAlreadySuccessFragment
            } else {
                R.id.linkItemRedirectFragment
            }
        }
        partner.dataPartner.status == "unsupported" -> {
            if (partner.partnerStatus == ConnectionStatus.CONNECTED) {
                R.id.linkItemAlreadySuccessFragment
            } else {
                R.id.linkItemUnsupportedFragment
            }
        }
        // Either of these two behaviors takes priority over grouping and every connection check
        // below.
        partner.dataPartner.customBehaviors.any { it == "multiple_payroll_providers" || it == "triaging" } -> {
            R.id.linkItemCustomBehaviorFragment
        }
        partner.dataPartner.isGrouping -> {
            R.id.listFragment
        }
        // A null partnerStatus gives null here, not true, so it falls through to the later
        // branches.
        partner.partnerStatus?.isInProgress() == true -> {
            R.id.linkItemConnectingFragment
        }
        // Connected and linkable partners skip this and continue into the sync-status checks
        // below.
        partner.partnerStatus == ConnectionStatus.CONNECTED && !isLinkable -> {
            R.id.linkItemAlreadySuccessFragment
        }
        else -> {
            // Check Connection Status
            val connectionDestination = when (partner.partnerStatus) {
                // A connection waiting on the user goes to the MFA screen.
                ConnectionStatus.AWAITING_USER_ACTION -> R.id.linkItemMfaFragment
                ConnectionStatus.ERROR -> {
                    // If connected once before and still meets conditions for connecting (checked above), show error screen
                    if (partner.wasConnected) {
                        R.id.linkItemErrorFragment
                    } else {
                        R.id.linkItemLoginFragment
                    }
                }
                ConnectionStatus.CONNECTED -> {
                    // An in-progress pay distribution shows the same connecting screen as an
                    // in-progress connection.
                    if (partner.payDistributionStatus?.isInProgress() == true) {
                        R.id.linkItemConnectingFragment
                    } else {
                        // Check Sync Status
                        when (partner.payDistributionStatus) {
                            SyncStatus.USER_ACTION_REQUIRED -> {
                                R.id.linkItemMfaFragment
                            }
                            SyncStatus.AWAITING_CONFIRMATION -> {
                                when {
                                    // If Entire pd, or Percent/Amount, show allocation fragments
                                    partner.isEntirePd -> {
                                        R.id.payDistributionEntireAllocFragment
                                    }
                                    partner.isPercentAndAmount -> {
                                        R.id.payDistributionAllocationTypeSelectionFragment
                                    }
                                    else -> {
                                        R.id.payDistributionEditFragment
                                    }
                                }
                            }
                            // Completed or idle sync counts as already linked.
                            SyncStatus.SUCCESS, SyncStatus.IDLE -> {
                                R.id.linkItemAlreadySuccessFragment
                            }
                            else -> {
                                // Any other sync status, including a null payDistributionStatus,
                                // shows the error screen.
                                R.id.linkItemErrorFragment
                            }
                        }
                    }
                }
                else -> {
                    // Any other connection status, including a null partnerStatus, starts a fresh
                    // login.
                    R.id.linkItemLoginFragment
                }
            }
            // Corner case that renders Update instead of Misinformed
            if (connectionDestination == R.id.linkItemLoginFragment &&
                partner.dataPartner.customBehaviors.contains("misinformed") &&
                !navigationOptions.isBackAllowed
            ) {
                // Only a login destination is replaced, and only when "misinformed" is present and
                // back is not allowed.
                R.id.linkItemCustomBehaviorFragment
            } else {
                connectionDestination
            }
        }
    }

    if (destination == R.id.linkItemLoginFragment) {
        // A null auth schema or form list counts as zero, so the user goes straight to the login
        // screen.
        val authMethodCount = partner.dataPartner.authSchema?.forms?.size ?: 0
        // Several auth methods: let the user pick one first
        if (authMethodCount > 1) {
            // Root flows open a full auth-method screen, others a sheet; both return early, so
            // args and the transition logic are skipped.
            if (navigationOptions.isRoot) {
                findNavController().navigate(
                    R.id.authMethodSelectFragment,
                    bundleOf("data_partner" to partner.dataPartner),
                    null
                )
            } else {
                showAuthMethodSheet(
                    dataPartner = partner.dataPartner,
                    isFromLogin = false,
                    onDismiss = onSheetDismiss
                )
            }
            return
        }
    }

    if (destination == R.id.linkItemRedirectFragment && !navigationOptions.isRoot) {
        // The dismiss callback is stored in shared AppState before the dialog shows, because the
        // dialog receives no reference to it.
        getKoinScope().get<AppState>().errorMappingHolder.dismissCallback = onSheetDismiss
        val dialog = LinkItemRedirectFragment()
        dialog.show(parentFragmentManager, null)
        return
    }

    if (destination == R.id.linkItemUnsupportedFragment && !navigationOptions.isRoot) {
        getKoinScope().get<AppState>().errorMappingHolder.dismissCallback = onSheetDismiss
        val dialog = LinkItemUnsupportedFragment()
        dialog.show(parentFragmentManager, null)
        return
    }

    if (destination == R.id.linkItemCustomBehaviorFragment && !navigationOptions.isRoot) {
        getKoinScope().get<AppState>().errorMappingHolder.dismissCallback = onSheetDismiss
        val dialog = LinkItemCustomBehaviorFragment()
        // Unlike the redirect and unsupported dialogs, this one receives the bundle with the
        // partner and flags.
        dialog.arguments = args
        dialog.show(parentFragmentManager, null)
        return
    }

    // When reached from a root flow, custom behavior is marked as deep linked and AppState is
    // flagged as syncing before navigating.
    if (destination == R.id.linkItemCustomBehaviorFragment && navigationOptions.isRoot) {
        args.putBoolean("KEY_CUSTOM_BEHAVIOUR_IS_DEEP_LINKED", true)
        appState.isSyncing = true
    }

    // isAnimated and root gives REPLACE; isAnimated and not root gives PUSH_SLIDE; not animated
    // gives PUSH_TOP whatever isRoot is.
    val transitionType = if (navigationOptions.isAnimated) {
        if (navigationOptions.isRoot) {
            TransitionType.REPLACE
        } else {
            TransitionType.PUSH_SLIDE
        }
    } else {
        TransitionType.PUSH_TOP
    }

    when (transitionType) {
        TransitionType.REPLACE -> {
            // Null NavOptions means no custom animations and no back-stack popping are requested.
            findNavController().navigate(destination, args, null)
        }
        TransitionType.PUSH_SLIDE -> {
            findNavController().navigateSlideInFromRight(
                destination,
                args
            )
        }
        TransitionType.PUSH_TOP -> {
            // PUSH_TOP still slides the new screen in, but leaves the current screen still
            // underneath it.
            findNavController().navigateSlideRightOnly(
                destination,
                args
            )
        }
    }
}
