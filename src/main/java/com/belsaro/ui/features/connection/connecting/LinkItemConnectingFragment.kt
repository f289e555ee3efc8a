/*
 * Runs the loading screen shown while a partner link connects: it animates a three-circle loader,
 * fades the title and subtitle in and out, and offers a way out. onCreate seeds
 * LinkItemConnectingViewModel with timings taken from the partner's features, the global
 * connecting settings or built-in defaults, and picks a starting loader phase from the serialized
 * ConnectingState argument. onViewCreated then wires LiveData observers and delayed coroutines,
 * all tied to the view lifecycle, which hand the fragment to helper handlers. The shared launched
 * flag and job field coordinate the paths that end the screen: polling timeout, processing
 * finished, and user cancellation.
 */
package com.belsaro.ui.features.connection.connecting

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgFragmentLinkItemConnectingBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.belsaro.ui.components.bottomsheet.SheetAction
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.common.CommonAllocationViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.model.LoaderAnimationPhase
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.bindPartnerLogo
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.runCapturingExceptions
import com.belsaro.ui.utils.setIfChanged
import com.belsaro.ui.utils.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Validatable so isValid can intercept leaving the screen, and opens a confirmation
 * sheet instead of navigating straight away when the session is not gated.
 */
internal class LinkItemConnectingFragment :
    BaseFragment(R.layout.arg_fragment_link_item_connecting),
    Validatable,
    BelsaroComponent {

    internal val binding by viewBinding(ArgFragmentLinkItemConnectingBinding::bind)

    /**
     * Holds the infinitely repeating progress animator, so onDestroyView can cancel it.
     */
    private var animator: ValueAnimator? = null

    /**
     * Set only while polling is enabled; the cancellation observer cancels whatever Job it holds.
     */
    internal var job: Job? = null

    /**
     * Flag read and set by launchOnce; it is not reset when the view is recreated.
     */
    internal var launched = false

    internal val connectingViewModel: LinkItemConnectingViewModel by viewModel()

    private val linkItemViewModel: AppViewModel by activityViewModel()

    private val actionSheetViewModel: ActionSheetViewModel by activityViewModel()

    internal val navigator by lazyErrorHandler(R.id.linkItemConnectingFragment)

    private val analyticsTracker: ConnectionEventReporter by inject()

    private val userSession: LinkSession by inject()

    internal val globalStore: AppState by inject()

    /**
     * Resolves to false when the fragment has no arguments or the key is absent.
     */
    internal val isReauthProgressCase by lazy {
        arguments?.getBoolean("AccountModel::KEY_IS_REAUTH_PROGRESS_CASE") ?: false
    }

    /**
     * Reads the starting ConnectingState from arguments, using the typed getSerializable on API
     * 33+ and a checked cast below that. It yields null when arguments are missing or the stored
     * value is not a ConnectingState, and onCreate then falls back to IdleState.
     */
    private val config by lazy {
        val args = arguments

        if (args != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(
                    "LinkItemConnectingConfig",
                    ConnectingState::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(
                    "LinkItemConnectingConfig",
                ) as? ConnectingState
            }
        } else {
            null
        }
    }

    /**
     * Built lazily because globalStore and linkItemViewModel are themselves delegated properties
     * resolved on first access.
     */
    private val commonViewModel by lazy { CommonAllocationViewModel(globalStore, linkItemViewModel) }

    /**
     * Fades the title and subtitle to fully transparent; exceptions thrown while building or
     * starting the animation go to exceptionHandler.
     */
    internal fun observeStates() {
        runCapturingExceptions(exceptionHandler) {
            createFadeAnimation(0f).start()
        }
    }

    private fun configureNavigationButton() {
        // Gated sessions get a close button that navigates with "x"; other sessions get a back
        // button that goes through the activity's back dispatcher.
        if (isNotGated(userSession)) {
            binding.navigationBar.setBackButtonClickListener(::onBackButtonClicked)
        } else {
            binding.navigationBar.setCloseButtonClickListener(::onCloseButtonClicked)
        }
    }

    private fun startProgressAnimation() {
        val numFrames = 4
        val frameInterval = 1200L

        // Counts 0 to 4 every 1200 ms, repeating forever; the modulo folds 4 back to 0, so
        // progressStep only takes the values 0, 1, 2 and 3.
        val animator = ValueAnimator.ofInt(0, numFrames).apply {
            duration = frameInterval
            repeatCount = ObjectAnimator.INFINITE
            addUpdateListener {
                val frameCounter = it.animatedValue as Int
                setIfChanged(connectingViewModel.progressStep, frameCounter % numFrames)
            }
        }
        animator.start()
        this@LinkItemConnectingFragment.animator = animator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init states with default data
        connectingViewModel.apply {
            // Runs before the view exists and outside runCapturingExceptions, so a missing account
            // throws IllegalStateException directly from onCreate.
            val connectingConfig = this@LinkItemConnectingFragment.config ?: ConnectingState.IdleState.INSTANCE
            val linkItem = checkNotNull(globalStore.accountForLinkItem.value) {
                "Account for link item flow is required"
            }.dataPartner
            val connectionStatus = globalStore.connectingSettings.value

            linkItemName = linkItem.partnerName

            // Stored in milliseconds. The first non-null of authEtaSeconds,
            // firstCircleLoadingSeconds or 30 is used, so by default this is 30000.
            pollAttempts = (
                linkItem.features?.authEtaSeconds
                    ?: connectionStatus?.connecting?.firstCircleLoadingSeconds
                    ?: 30
                ) * 1000
            // Same fallback chain for the timeout, defaulting to 90 s, or 90000 ms.
            maxPollAttempts = (
                linkItem.features?.authTimeoutSeconds
                    ?: connectionStatus?.connecting?.timeout2
                    ?: 90
                ) * 1000

            progressStep.value = 0

            // Generate initial combinedState value and current pendingStepIds
            val coefficient = globalStore.sdkConfig?.internal?.screens?.connecting?.secondCircleLoadingCoefficient ?: 0.5f
            val timeout = globalStore.sdkConfig?.internal?.screens?.connecting?.timeout1 ?: 2
            val interval = timeout * 1000
            val progressFire = (pollAttempts * coefficient).toInt()
            // With the defaults (pollAttempts 30000, coefficient 0.5, timeout1 2), interval is
            // 2000 and progressFire is 15000, so progressConfirm is 90000 minus 17000, which is
            // 73000.
            val progressConfirm = maxPollAttempts - (progressFire + interval)

            // Each ConnectingState subtype maps to its own loader phase; any other subtype,
            // CancelledState for example, starts at confirmPhase.
            connectionState.value = when (connectingConfig) {
                is ConnectingState.IdleState -> LoaderAnimationPhase.encryptPhase
                is ConnectingState.ErrorState -> LoaderAnimationPhase.updatePhase
                is ConnectingState.LoadingState -> LoaderAnimationPhase.depositPhase
                is ConnectingState.SuccessState -> LoaderAnimationPhase.payoutPhase
                else -> LoaderAnimationPhase.confirmPhase
            }
            isPolling = connectingConfig is ConnectingState.IdleState
            // Idle starts get three loader segment durations; every other start state gets one
            // 240000 ms segment.
            pendingStepIds = if (connectingConfig is ConnectingState.IdleState) {
                listOf(interval, progressFire, progressConfirm)
            } else {
                listOf(240000)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so the repeating animator stops writing to the view model once
        // the view is gone.
        animator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        runCapturingExceptions(exceptionHandler) {
            super.onViewCreated(view, savedInstanceState)
            val linkItem = checkNotNull(globalStore.accountForLinkItem.value) {
                "Account for link item flow is required"
            }.dataPartner
            bindPartnerLogo(binding.partnerLogoImageView, linkItem)
            analyticsTracker.screenTracker.trackScreenView(ScreenEvent.LOADER, emptyMap())
            // The flag tells accountUpdates whether this screen was opened in the cancelled state;
            // ConnectionStateHandler reacts to each emission.
            commonViewModel.accountUpdates(lifecycleScope, config is ConnectingState.CancelledState).observe(viewLifecycleOwner, ConnectionStateHandler(this))
            linkItemViewModel.errorLiveData.observe(viewLifecycleOwner, ConnectionErrorExtractor(this)::invoke)
            // Set to true by the action in the isValid sheet; the coroutine below runs on
            // viewLifecycleOwner's scope, so it is cancelled along with the view.
            linkItemViewModel.allocationsRequestCancelled.observe(viewLifecycleOwner) { cancelled ->
                if (cancelled == true) {
                    job?.cancel()
                    // Returns to search once the loader's current fill has ended.
                    viewLifecycleOwner.lifecycleScope.launch {
                        DismissSheetAfterJob(this@LinkItemConnectingFragment, MainActivityCallback(this@LinkItemConnectingFragment))()
                    }
                }
            }
            configureNavigationButton()

            if (linkItemViewModel.isPollingEnabled) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Waits maxPollAttempts ms (90000 by default), then sets the pending code and
                    // runs observeStates, unless another trigger already did.
                    RetryAfterDelay(this@LinkItemConnectingFragment)()
                }
                // Captures this launched coroutine's own Job, which the cancellation observer
                // cancels.
                viewLifecycleOwner.lifecycleScope.launch {
                    job = coroutineContext[Job]
                }
            }

            connectingViewModel.combinedState.observe(viewLifecycleOwner, PhaseSubtitleRenderer(this))
            startProgressAnimation()
            viewLifecycleOwner.lifecycleScope.launch {
                // Shows the title and subtitle again once pollAttempts milliseconds have passed,
                // 30000 by default.
                delay(connectingViewModel.pollAttempts.toLong())
                createFadeAnimation(1f).start()
            }
            viewLifecycleOwner.lifecycleScope.launch { ShowEtaAfterDelay(this@LinkItemConnectingFragment)() }
            viewLifecycleOwner.lifecycleScope.launch { EnableAfterTimeout(this@LinkItemConnectingFragment)() }
            // Only an explicit false triggers; null and true are ignored, and launchOnce keeps
            // observeStates from running twice.
            connectingViewModel.stillProcessing.observe(viewLifecycleOwner) { processing ->
                if (processing == false) launchOnce { observeStates() }
            }
            // Each new loader phase fades the text back in; the second observer on the same
            // LiveData lets StatusMessageHandler update the message.
            binding.loaderView.threeCirclesPhase.observe(viewLifecycleOwner) {
                createFadeAnimation(1f).start()
            }
            binding.loaderView.threeCirclesPhase.observe(viewLifecycleOwner, StatusMessageHandler(this))
            // Passes the durations computed in onCreate to the loader view.
            binding.loaderView.applyDurations(connectingViewModel.pendingStepIds)
        }
    }

    private fun onBackButtonClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onCloseButtonClicked(view: View) {
        hideKeyboardAndNavigate("x")
    }

    /**
     * Either branch handles the exit itself, so this always returns true.
     */
    override fun isValid(): Boolean {
        if (isNotGated(userSession)) {
            actionSheetViewModel.updateContent(
                actions = listOf(
                    SheetAction(
                        this@LinkItemConnectingFragment.getString(R.string.arg_general_return_to_search_cta),
                        null,
                        {
                            // Triggers the observer registered in onViewCreated, which cancels job
                            // and dismisses the sheet.
                            linkItemViewModel.allocationsRequestCancelled.value = true
                        },
                        ButtonStyle.PRIMARY,
                    ),
                ),
                title = this@LinkItemConnectingFragment.getString(R.string.arg_progress_interruption_dialog_title),
                subtitle = this@LinkItemConnectingFragment.getString(
                    R.string.arg_progress_interruption_dialog_text,
                    checkNotNull(globalStore.accountForLinkItem.value) {
                        "Account for link item flow is required"
                    }.dataPartner.partnerName,
                    userSession.companyName,
                ),
            )
            ModalBottomSheet().show(parentFragmentManager, "ConnectingActionSheet")
        } else {
            hideKeyboardAndNavigate("x")
        }

        return true
    }

    /**
     * Returns an unstarted set; calling play on each view without ordering makes both 400 ms alpha
     * animations run together. Callers must call start().
     */
    internal fun createFadeAnimation(alpha: Float) = AnimatorSet().apply {
        val views = listOf(
            binding.connectingTitle,
            binding.connectingSubtitle,
        )
        views.forEach { view ->
            play(ObjectAnimator.ofFloat(view, View.ALPHA, alpha))
        }
        duration = 400L
    }

    // Runs the given block at most once per fragment instance
    internal fun launchOnce(function: () -> Unit) {
        if (!launched) {
            launched = true
            // Runs the block later on the view lifecycle scope, so this must only be called while
            // a view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                function()
            }
        }
    }

    enum class LinkItemConnectingConfig {
        ALLOCATION_TYPE_SELECTION,
        ENTIRE_ALLOCATION,
        CARDS_ONLY,
        ALLOCATION_LIST,
    }
}
