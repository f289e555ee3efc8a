/*
 * Drives the intro screen of the linking flow: it asks the shared link view model for a deep-link
 * state and either shows the intro content or routes straight to another screen based on that
 * state. The state can arrive at once or later through LiveData, and both paths meet in
 * onLinkState. When the state expects a result, the content is revealed only after the client logo
 * preload has settled, so updateViews gets the real load outcome. The session's account response
 * supplies every label and visibility, and the navigation helpers read the session and the global
 * state.
 */
package com.belsaro.ui.features.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.common.extensions.preloadImage
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.databinding.ArgFragmentIntroBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.LinkItemOptions
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.connection.authentication.login.LoginViewModel
import com.belsaro.ui.features.connection.connecting.ConnectingState
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.search.SearchResultsAdapter
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.features.search.model.SelectPayrollProviderConfig
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.ErrorEventHandler
import com.belsaro.ui.global.SearchResultNavigator
import com.belsaro.ui.global.models.DataResult
import com.belsaro.ui.global.lazyDependencies
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.global.models.DeepLinkState
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.navigateToLinkItem
import com.belsaro.ui.utils.getRealMetrics
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isCurrentDestination
import com.belsaro.ui.utils.viewBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Entry screen of the flow; view models are activity-scoped via sharedViewModel, so state such as
 * the linked accounts and form progress outlives this fragment.
 */
internal class IntroFragment : BaseFragment(), BelsaroComponent {


    internal val binding: ArgFragmentIntroBinding by viewBinding(ArgFragmentIntroBinding::bind)
    private val searchViewModel: SearchViewModel by sharedViewModel()
    internal val introViewModel: LinkViewModel by sharedViewModel()
    private val globalViewModel: AppViewModel by sharedViewModel()
    private val formsViewModel: FormViewModel by sharedViewModel()
    /**
     * Error handler bound to the intro destination id, fed by both error observers below.
     */
    val globalStateHandler: ErrorEventHandler by lazyErrorHandler(R.id.introFragment)

    val analyticsServiceLocator: ConnectionEventReporter by inject()
    val analyticsTracker: LinkEventTracker by inject()
    val sessionLocator: LinkSession by inject()
    val globalStateLocator: AppState by inject()
    /**
     * Read-only alias of the injected session; every read below goes through it, so values are
     * taken fresh on each access.
     */
    internal val sessionInfo: LinkSession get() = sessionLocator
    private val globalNavigator: SearchResultNavigator by lazyDependencies()
    /**
     * Compared against the navigation controller's current destination in handleSearchResult.
     */
    private val introFragmentId: Int = R.id.introFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            return inflater.inflate(R.layout.arg_fragment_intro, container, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            // Resolved from the activity scope so the same login view model instance used later in
            // the flow has its inputs cleared now.
            val loginViewModel: LoginViewModel by sharedViewModel()
            loginViewModel.clearInputs()
            // SPLASH is tracked on every view creation, whereas the INTRO screen event is only
            // sent once a state that expects a result arrives.
            analyticsServiceLocator.screenTracker.track(ScreenEvent.SPLASH, emptyMap())
            bindCloseButton()
            // Error observers and the close button are wired before the state request starts.
            observeDisplayState()
            observeState()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun observeState() {
        // Stores the activity's real display metrics on the shared view model right before the
        // link state is requested.
        introViewModel.displayMetrics = getRealMetrics(requireActivity())

        // The state is either available right away or delivered later through LiveData
        val result = introViewModel.loadLinkState()
        // Any other kind of result triggers neither branch and leaves the loader on screen.
        if (result is DataResult.Pending) {
            result.liveData.observe(viewLifecycleOwner) { state -> onLinkState(state) }
        } else if (result is DataResult.Ready) {
            onLinkState(result.value)
        }
    }

    private fun onLinkState(state: DeepLinkState) {
        // Only states that expect a result show the intro content; with no logo URL the content
        // appears at once with the logo hidden, otherwise it waits for the preload outcome.
        if (state.expectsResult) {
            val url = sessionInfo.clientLogoUrl
            if (url == null) {
                updateViews(false)
            } else {
                Glide.with(this).preloadImage(url)
                    .observe(viewLifecycleOwner) { isLoaded -> updateViews(isLoaded) }
            }
        }
        try {
            // The when is exhaustive over the deep-link states: two route through
            // handleSearchResult, forms go to handleDeepLink, FlagFalse opens the list as a new
            // root with a fade, and FlagTrue keeps this screen.
            when (state) {
                is DeepLinkState.DeepLinkDefaultStatus ->
                    handleSearchResult(state.partner, state.accounts, null)
                is DeepLinkState.DeepLinkPayDistributionUpdate ->
                    handleSearchResult(state.partner, state.accounts, state.accountId)
                is DeepLinkState.DeepLinkFlagTrue -> Unit
                is DeepLinkState.DeepLinkFlagFalse -> findNavController().navigate(
                    R.id.listFragment, bundleOf("IS_ROOT" to true),
                    NavOptions.Builder()
                        .setExitAnim(R.anim.arg_screen_fade_out)
                        .setEnterAnim(R.anim.arg_screen_fade_in)
                        .build()
                )
                is DeepLinkState.DeepLinkForms -> handleDeepLink(state)
            }
            // The INTRO event reports clientLogo as true only for a non-null, non-empty URL.
            if (state.expectsResult) {
                val hasClientLogo = !sessionInfo.clientLogoUrl.isNullOrEmpty()
                analyticsServiceLocator.screenTracker.track(
                    ScreenEvent.INTRO,
                    mapOf("clientLogo" to hasClientLogo)
                )
                analyticsServiceLocator.eventLogger.logEvent("intro - opened")
            }
        } catch (e: Exception) {
            reportException(e)
        }
    }

    /**
     * The second argument to handleError is false for intro errors and true for search errors;
     * null search errors are dropped instead of forwarded.
     */
    private fun observeDisplayState() {
        introViewModel.errorEvent.observe(viewLifecycleOwner) { state ->
            globalStateHandler.handleError(state, false)
        }

        searchViewModel.errorEvent.observe(viewLifecycleOwner) { state ->
            globalStateHandler.handleError(state ?: return@observe, true)
        }
    }

    /**
     * Fades the loader to transparent over 125 ms, then marks it gone so it no longer takes part
     * in layout.
     */
    private fun fadeOutLoader(): ViewPropertyAnimator =
        binding.loader.animate().alpha(0f)
            .setDuration(125L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.loader.isGone = true
                }
            })

    /**
     * The fade starts after a 125 ms delay, matching the loader fade length, so content appears
     * just as the loader disappears, 250 ms in total.
     */
    private fun revealContent() {
        val transition = Fade().apply {
            duration = 125L
            startDelay = 125L
            // Targets only the views referenced by the content group, so other children of the
            // root are not animated.
            binding.content.referencedIds.forEach { id ->
                addTarget(id)
            }
        }
        // Must be called before the visibility change so the transition captures the before and
        // after states.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.content.isVisible = true
    }

    private fun bindCloseButton() {
        binding.navigationBar.setCloseButtonClickListener { closeButton: View ->
            onCloseClicked(closeButton)
        }
    }

    /**
     * Opens payroll provider selection as a root screen; with no scannerless flow in the account
     * response, the doc-upload flag falls back to false and the template to an empty string.
     */
    private fun showPayrollSelection(searchItem: SearchResultsAdapter.SearchResultItem) {
        val payrollSelection = sessionInfo.accountResponse?.body?.scannerlessFlow
        findNavController().navigate(
            R.id.selectPayrollProviderFragment,
            bundleOf(
                "IS_ROOT" to true,
                "SelectPayrollProviderConfig" to SelectPayrollProviderConfig(
                    true,
                    payrollSelection?.isScannerlessDocUpload() ?: false,
                    payrollSelection?.template ?: "",
                    searchItem.dataPartner
                )
            )
        )
    }

    /**
     * The parameter is the logo preload outcome and only controls the logo's visibility; every
     * label falls back to an empty string and every optional view to hidden when the account
     * response or its body is null.
     */
    internal fun updateViews(hasConnected: Boolean) {
        binding.apply {
            try {
                fadeOutLoader()
                revealContent()

                clientLogo.isVisible = hasConnected

                title.text = sessionInfo.accountResponse?.body
                    ?.introTitle ?: ""

                info1Icon.isVisible = sessionInfo.accountResponse?.body
                    ?.introInfoVisible ?: false

                info1.isVisible = sessionInfo.accountResponse?.body
                    ?.introInfoVisible ?: false
                info1.text = sessionInfo.accountResponse?.body
                    ?.introInfo ?: ""

                info2Icon.isVisible = sessionInfo.accountResponse?.body
                    ?.introInfo2Visible ?: false
                info2.isVisible = sessionInfo.accountResponse?.body
                    ?.introInfo2Visible ?: false
                info2.text = sessionInfo.accountResponse?.body
                    ?.introInfo2 ?: ""

                primaryButton.text = sessionInfo.accountResponse?.body
                    ?.introPrimaryButtonTitle ?: ""

                // The secondary button and its subtitle share the enabled flag of the secondary
                // button flow, so they show or hide together.
                secondaryButton.isVisible = sessionInfo.accountResponse?.body
                    ?.introSecondaryButtonFlow?.enabled ?: false
                secondaryButton.text = sessionInfo.accountResponse?.body
                    ?.introSecondaryButtonFlow?.title ?: ""
                secondaryButton.setOnClickListener { _ ->
                    onDocUploadClicked(secondaryButton)
                }
                subtitle.isVisible = sessionInfo.accountResponse?.body
                    ?.introSecondaryButtonFlow?.enabled ?: false
                subtitle.text = sessionInfo.accountResponse?.body
                    ?.introSecondaryButtonFlow?.subtitle ?: ""

                primaryButton.setOnClickListener { continueButton -> onContinueClicked(continueButton) }
            } catch (e: Exception) {
                reportException(e)
            }
        }
    }

    /**
     * The third parameter is whatever string the state carries; a pay distribution update passes
     * its account id here.
     */
    private fun handleSearchResult(
        searchItem: SearchResultsAdapter.SearchResultItem,
        linkedAccounts: List<AccountResponse>,
        requestAuthToken: String?,
    ) {
        try {
            // Returns without acting unless intro is still the current destination, so a late
            // state cannot navigate from another screen.
            if (!isCurrentDestination(introFragmentId)) {
                return
            }
            globalStateLocator.linkedAccounts.value = linkedAccounts
            // Picks the first linked account whose item equals the partner id; null when none
            // matches.
            val account =
                linkedAccounts.firstOrNull { it.item == searchItem.dataPartner.partnerId }
            // The partner id is passed as the last argument only for standalone providers, null
            // otherwise.
            globalNavigator.updateAccountState(
                searchItem, account,
                if (searchItem.dataPartner.isStandaloneProvider) searchItem.dataPartner.partnerId else null
            )
            // Order matters: a standalone provider always goes to payroll selection, even when a
            // token is present; the token branch applies only to the rest.
            when {
                searchItem.dataPartner.isStandaloneProvider -> {
                    showPayrollSelection(searchItem)
                }
                requestAuthToken != null -> {
                    globalViewModel.submitConfigRequest()
                    // Opens the connecting screen with the cancelled connecting state as its
                    // config.
                    findNavController().navigateSlideInFromRight(
                        R.id.linkItemConnectingFragment,
                        bundleOf(
                            "LinkItemConnectingConfig" to ConnectingState.CancelledState.INSTANCE
                        )
                    )
                }
                else -> {
                    // The second option is true only when the session holds exactly one link item,
                    // e.g. size 1 gives true and size 2 gives false.
                    navigateToLinkItem(
                        searchItem,
                        LinkItemOptions(true, sessionInfo.linkItems.size == 1)
                    ) { }
                }
            }
        } catch (e: Exception) {
            reportException(e)
        }
    }

    private fun onDocUploadClicked(view: View) {
        analyticsTracker.actionTracker.track(ActionEvent.DOC_UPLOAD_CLICKED, emptyMap())
        // Does nothing beyond the analytics event when there is no secondary button flow;
        // otherwise the loader runs in the fragment's lifecycle scope and is cancelled with it.
        sessionInfo.accountResponse?.body
            ?.introSecondaryButtonFlow?.let { info ->
                lifecycleScope.launch {
                    LoadSessionCoroutine(this@IntroFragment, info).invoke()
                }
            }
    }

    private fun onContinueClicked(view: View) {
        analyticsTracker.actionTracker.track(ActionEvent.CONTINUE_CLICKED, emptyMap())
        // Same fade-in navigation to the list as a root screen as the FlagFalse deep-link branch.
        findNavController().navigate(
            R.id.listFragment, bundleOf("IS_ROOT" to true),
            NavOptions.Builder()
                .setExitAnim(R.anim.arg_screen_fade_out)
                .setEnterAnim(R.anim.arg_screen_fade_in)
                .build()
        )
    }

    private fun onCloseClicked(view: View) {
        hideKeyboardAndNavigate("x")
    }

    /**
     * A matching account with available files counts as a duplicate and leads to the uploaded
     * documents info screen; a missing account or one without files starts a new form instead, and
     * both paths mark the destination as a deep-link doc upload.
     */
    internal fun handleDeepLink(deepLink: DeepLinkState.DeepLinkForms) {
        val linkedAccount =
            deepLink.accounts.firstOrNull { account -> account.item == deepLink.linkItemId }
        val isDuplicate = linkedAccount?.hasAvailableFiles() ?: false
        globalNavigator.updateAccountState(deepLink.partner, linkedAccount, null)
        if (isDuplicate) {
            findNavController().navigate(
                R.id.uploadedDocumentsInfoFragment,
                bundleOf(
                    "IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT" to true
                )
            )
        } else {
            // The form is started on the shared forms view model before navigating, so the form
            // screen finds it ready.
            formsViewModel.startForm(true, deepLink.linkItemId, deepLink.formTemplateId, null)
            findNavController().navigate(
                R.id.action_introFragment_to_deepLinkFormFragment,
                bundleOf(
                    "IS_DOC_UPLOAD_IN_DEEPLINK_CONTEXT" to true
                )
            )
        }
    }
}
