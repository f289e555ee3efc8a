/*
 * Shows an entire-paycheck deposit allocation for review, submits it, and animates progress until
 * the status reports it finished or a timeout routes it as pending. A flag read once from the
 * account's suggested card allocations picks the card flow, with PayDistributionReviewViewModel,
 * or the bank flow, with PayDistributionReviewViewModel2. onCreate seeds the chosen view model's
 * state, and onViewCreated renders it. Confirming pins the content under the navigation bar,
 * submits through AppViewModel after a short delay, then starts a countdown bar, pulsing dots, a
 * pending-status job and a status observer. Arguments carrying progress resume that same sequence
 * without submitting again.
 */
package com.belsaro.ui.features.connection.paydistribution.review

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.getCoordinates
import com.belsaro.common.extensions.hideKeyboardAndClearFocus
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.databinding.ArgFragmentPayDistributionEntireAllocBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.ButtonStyle
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.ActionSheetViewModel
import com.belsaro.ui.components.bottomsheet.ModalBottomSheet
import com.belsaro.ui.components.bottomsheet.SheetAction
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.common.CommonAllocationViewModel
import com.belsaro.ui.features.connection.connecting.ConnectingState
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import kotlin.math.abs
import kotlin.math.log
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Unified fragment for displaying entire paycheck allocation details.
 *
 * Supports both:
 * - Cards flow: Uses PayDistributionReviewViewModel
 * - Bank flow: Uses PayDistributionReviewViewModel2
 *
 * The flow is detected from the account's suggested card allocation.
 */
internal class PayDistributionEntireAllocFragment :
    BaseFragment(R.layout.arg_fragment_pay_distribution_entire_alloc),
    Validatable,
    BelsaroComponent {

    internal val binding by viewBinding(ArgFragmentPayDistributionEntireAllocBinding::bind)
    /**
     * Used in both flows, because startCountdownAnimation and the pending-status job always read
     * the timeout from this view model.
     */
    internal val allocViewModel: PayDistributionReviewViewModel2 by viewModel()
    private val payDistributionViewModel: PayDistributionReviewViewModel by viewModel()
    private val globalViewModel: AppViewModel by activityViewModel()
    private val searchViewModel: SearchViewModel by activityViewModel()
    private val bottomSheetViewModel: ActionSheetViewModel by activityViewModel()
    private val analytics by inject<ConnectionEventReporter>()
    private val eventTracker by inject<LinkEventTracker>()
    private val settings by inject<LinkSession>()
    internal val globalStore by inject<AppState>()
    /**
     * Built by hand from the store and the activity-scoped AppViewModel, and only on first use,
     * which is the first status observation.
     */
    private val commonViewModel by lazy {
        CommonAllocationViewModel(globalStore, globalViewModel)
    }

    private val loadingDotsAnimator by lazy { ReviewEntranceAnimator(resources, binding) }
    /**
     * Lazy, so the flow flag and the screen width are read when the success animation first runs,
     * not at construction.
     */
    private val progressBarAnimator by lazy {
        ReviewSuccessAnimator(resources, binding, isCardAllocation(), resources.displayMetrics.widthPixels)
    }

    private val progressArgs by lazy {
        // Null when the fragment has no arguments or the entry is missing or of another type. API
        // 33 and later use the typed lookup, and older versions cast the result with as?.
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(
                    "PayDistributionEntireAllocProgress",
                    PayDistributionEntireAllocProgress::class.java,
                )
            } else {
                args.getSerializable("PayDistributionEntireAllocProgress") as? PayDistributionEntireAllocProgress
            }
        }
    }

    private var pulseAnimator: ValueAnimator? = null
    internal var progressAnimator: ValueAnimator? = null
    internal var submitJob: Job? = null
    var isStatusReceived = false

    /** Set when the pending status is handed to the link-item routing; see [PendingStatusDelayJob]. */
    var isLoading = false

    /**
     * Read once per fragment instance. A missing account, dds, suggestion or card allocation all
     * count as the bank flow, and later store changes do not switch flows.
     */
    private val cardAllocationFlag by lazy {
        globalStore.account.value
            ?.dds
            ?.suggested
            ?.suggestedCardAllocations
            ?.isEntire ?: false
    }
    private fun isCardAllocation(): Boolean = cardAllocationFlag

    /**
     * Set only by finishAllocation. It decides whether closing ends the whole link or only pops
     * back, and whether the close button skips the interruption sheet.
     */
    private var isCompleted = false

    private fun setupHeader() {
        // The back-to-search button appears only when the session is not gated.
        binding.connectMoreAccountsButton.visibility =
            if (isNotGated(settings)) View.VISIBLE else View.GONE
        binding.connectMoreAccountsButton.text = settings.backToSearchButtonTitle
        binding.connectMoreAccountsButton.setOnClickListener { onBackClick(it) }
    }

    internal fun setupPrimaryButton() {
        binding.bigButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun setupCloseButton() {
        binding.navigationBar.setCloseButtonClickListener { onCloseButtonClick(it) }
    }

    internal fun finishAllocation() {
        // Cancelling the pending-status job first keeps a late timeout from routing the account as
        // pending after success. Ending both animators jumps them to their final values before the
        // success animation plays.
        submitJob?.cancel()
        isCompleted = true
        pulseAnimator?.end()
        progressAnimator?.end()
        progressBarAnimator.playSuccessAnimation()
        binding.bigButton.apply {
            // The main button becomes the exit action, with the session's title or the generic
            // done text, and it now leaves the screen instead of submitting.
            text = settings.exitButtonTitle ?: getString(R.string.arg_general_action_done)
            setOnClickListener { onDoneClick(it) }
        }
        analytics.reportConnectionSuccess(true)
    }

    /**
     * Always returns true, because the work is the navigation side effect. The sheet's destructive
     * action and the close button both end up here.
     */
    override fun isValid(): Boolean {
        if (isNotGated(settings)) {
            if (isCompleted) {
                // Success flow - close the whole link
                (requireActivity() as BelsaroMainActivity).closeLink()
            } else {
                // During loading - use popToRoot
                (requireActivity() as BelsaroMainActivity).popToRoot()
            }
        } else {
            // Gated sessions leave through the shared keyboard-hiding navigation helper instead of
            // the activity.
            FragmentHelpers.hideKeyboardAndNavigate(this, "x")
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is seeded in onCreate, before any view exists, so the observers set up in
        // onViewCreated receive it on their first emission.
        if (isCardAllocation()) {
            // Cards flow - initialize PayDistributionReviewViewModel
            globalStore.selectedLinkItem.value?.let { globalState ->
                val viewModel = payDistributionViewModel

                // Get suggested DDS data (required for cards)
                val suggestedDds = globalStore.payDistributionConfig.value
                // Missing suggestion data is treated as a programming error. check throws
                // IllegalStateException and stops the fragment from being created.
                val suggestedMapping = globalStore.account.value?.dds?.suggested

                // In the card flow this check runs only when a link item is selected. With no
                // selected item the whole block is skipped and no UI state is set.
                check(suggestedMapping != null) {
                    "Account's `dds.suggested` is required for `PayDistributionEntireAllocFragment`"
                }

                val paymentProfile = globalState.dataPartner

                // Set dds in ViewModel
                viewModel.suggestedPayDistribution = suggestedMapping

                val cardsSuggestions = checkNotNull(suggestedMapping.suggestedCardAllocations) { "Card allocation data is required" }
                val entireAllocation =
                    checkNotNull(cardsSuggestions.entireAllocationDetails) { "Entire allocation details are required" }
                // first() throws when the allocation list is empty, so a suggestion must contain
                // at least one allocation.
                val firstCard = cardsSuggestions.allocations.first()
                val paycheckText = paymentProfile.partnerName
                val percentage = entireAllocation.entireLabel

                val cardName = firstCard.displayDetails.destinationLabel ?: ""
                // Masking asterisks in the account number are swapped for a halfwidth middle dot
                // before display.
                val lastFour = firstCard.displayDetails.destinationNumber.replace("*", "･")

                // Build UI state
                val title =
                    UiText.ResourceText(
                        R.string.arg_dds_entire_allocation_cards_title,
                        emptyList(), // No format args
                    )

                val info =
                    UiText.ResourceText(
                        R.string.arg_dds_entire_allocation_cards_info,
                        listOf(paycheckText),
                    )

                val buttonText =
                    UiText.ResourceText(
                        R.string.arg_dds_action_confirm,
                        emptyList(), // No format args
                    )

                viewModel.uiState.value =
                    PayDistributionReviewViewModel.UiState(
                        titleText = title,
                        infoText = info,
                        entireAllocText = percentage,
                        ctaButtonText = buttonText,
                        destinationText = cardName,
                        destinationNumber = lastFour,
                    )
            }
        } else {
            // Bank flow - initialize PayDistributionReviewViewModel2 with static data
            val viewModel = allocViewModel

            // Get suggested DDS data (required)
            val suggestedDds = globalStore.payDistributionConfig.value
            val suggestedMapping = globalStore.account.value?.dds?.suggested

            check(suggestedMapping != null) {
                "Account's `dds.suggested` is required for `PayDistributionEntireAllocFragment`"
            }

            // For example, a missing depositSwitch timeout falls back to 90 seconds, so
            // timeoutMillis becomes 90000. The card flow never sets timeoutMillis here.
            val ttlSeconds = suggestedDds?.depositSwitch?.timeoutSeconds?.toInt() ?: 90
            viewModel.timeoutMillis = ttlSeconds * 1000L
            viewModel.suggestedPayDistribution = suggestedMapping

            // Unlike the card flow, the bank flow needs suggestedAllocations and always runs,
            // whether or not a link item is selected.
            val bankSuggestions = checkNotNull(suggestedMapping.suggestedAllocations) { "Bank allocation data is required" }
            val entireAllocation =
                checkNotNull(bankSuggestions.entireAllocationDetails) { "Entire allocation details are required" }
            // A suggestion with amount allocations is labelled "amount", and anything else is
            // labelled "percent". trackSettingsOpened reports this value, and isAmount below is
            // derived the same way.
            viewModel.allocationType = if (suggestedMapping.suggestedAmountAllocations != null) "amount" else "percent"
            val firstBankAllocation = bankSuggestions.allocations.first()
            val percentage = entireAllocation.entireLabel

            val accountName = firstBankAllocation.displayDetails.destinationLabel ?: ""
            val lastFour = firstBankAllocation.displayDetails.destinationNumber.replace("*", "･")

            // Build UI state with bank data
            val title =
                UiText.ResourceText(
                    R.string.arg_dds_entire_allocation_default_title,
                    listOf(viewModel.linkSession.clientName),
                )

            val buttonText =
                UiText.ResourceText(
                    R.string.arg_dds_action_confirm,
                    emptyList(), // No format args
                )

            val uiState =
                PayDistributionReviewViewModel2.UiState(
                    titleText = title,
                    ctaButtonText = buttonText,
                    entireAllocText = percentage,
                    destinationText = accountName,
                    destinationNumber = lastFour,
                    canSettingsBeEdited = entireAllocation.allowEditing,
                    isAmount = suggestedMapping.suggestedAmountAllocations != null,
                )

            viewModel.uiState.value = uiState
        }
    }

    override fun onDestroyView() {
        // Clean up animators to prevent memory leaks
        progressAnimator?.cancel()
        // The pulse animator repeats forever, so without this it would keep writing to views of a
        // destroyed layout.
        pulseAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        view?.hideKeyboardAndClearFocus()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Center the logos: half the screen width minus the start padding and one logo
        val paddingStart = resources.getDimension(R.dimen.arg_20dp)
        // For example, with a 1080 px wide screen, 60 px of padding and a 150 px logo, marginEach
        // is 540 − 210 = 330 px of start padding.
        val logoSize = resources.getDimension(R.dimen.arg_pd_entire_alloc_default_logo_size)
        val totalContentWidth = paddingStart + logoSize
        val screenWidth = resources.displayMetrics.widthPixels
        val marginEach = (screenWidth / 2) - totalContentWidth

        binding.avatarImages.setPadding(marginEach.toInt(), 0, 0, 0)

        // Support both payment flows
        if (isCardAllocation()) {
            // Cards ViewModel - observe UI state
            payDistributionViewModel.uiState.observe(viewLifecycleOwner) { state ->
                binding.dstNameLabel.text = state.destinationText
                binding.dstNumLabel.text = state.destinationNumber
                // A new renderer is created for each emission and given this fragment, so it can
                // call the fragment's internal members.
                UiStateRenderer(this)(state)
            }
        } else {
            // Bank ViewModel - observe UI state
            allocViewModel.uiState.observe(viewLifecycleOwner) { state ->
                binding.dstNameLabel.text = state.destinationText
                binding.dstNumLabel.text = state.destinationNumber
                // The bank flow goes through its own handler. The destination labels are set here
                // for both flows before either handler runs.
                ReviewStateHandler(this)(state)
            }
        }
        // Handle progress visualization if args are present
        progressArgs?.let { args ->
            // Instant appearance with built-in spinner
            binding.chip.apply {
                visibility = View.VISIBLE
                // The chip's close icon slot shows a running circular spinner instead of a close
                // icon.
                isCloseIconVisible = true // Built-in spinner
                closeIcon =
                    CircularProgressDrawable(requireContext()).apply {
                        setStrokeWidth(3f)
                        start()
                    }
            }

            // When the arguments carry contentToNavBar it is used as the top margin. Otherwise the
            // current gap is measured now, so that pinning does not move the box.
            val startY =
                args.contentToNavBar
                    ?: run {
                        // Offset between the content box and the bottom of the navigation bar
                        val firstConstraintPosition = binding.container.getCoordinates().y
                        val secondConstraintPosition =
                            binding.navigationBar.getCoordinates().y + binding.navigationBar.measuredHeight
                        firstConstraintPosition - secondConstraintPosition
                    }

            // Pin the content box below the navigation bar
            val constraintSet =
                ConstraintSet().apply {
                    clone(binding.rootLayout)
                    clear(binding.container.id, ConstraintSet.BOTTOM)
                    connect(
                        binding.container.id,
                        ConstraintSet.TOP,
                        binding.navigationBar.id,
                        ConstraintSet.BOTTOM,
                        startY,
                    )
                }
            constraintSet.applyTo(binding.rootLayout)

            // In this resume path the entrance plays with false, unlike confirm, which passes
            // true.
            loadingDotsAnimator.playEntrance(false)

            // The countdown resumes from the passed value instead of 1, so the bar starts
            // part-filled.
            startCountdownAnimation(args.progressValue)

            startPulseAnimation()

            startPendingStatusJob()

            observeDdsStatus()
        }

        // Observe target logo from global store
        globalStore.selectedLinkItem.observe(viewLifecycleOwner) { globalState ->
            globalState?.let {
                // Observed rather than read once, so the partner logo follows changes to the
                // selected link item.
                binding.linkItemLogo.bindLogo(LinkItemIcon(it.dataPartner.logoUrl, it.dataPartner.partnerName))
            }
        }

        val clientImageUrl = settings.clientLogoUrl
        if (clientImageUrl != null) {
            binding.clientLogo.bindLogo(LinkItemIcon(clientImageUrl, settings.clientName))
        } else {
            binding.clientLogo.setImageResource(R.drawable.arg_client_placeholder)
        }

        setupCloseButton()
        setupHeader()
    }

    private fun onBackClick(view: View) {
        searchViewModel.reset()
        // Resets the search state, then hands the back press to the activity's dispatcher as a
        // normal back.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    // Moves the content up, then submits the allocation and starts tracking its status
    private fun onConfirmClick(view: View) {
        // Clearing the listener first makes the button a one-shot and stops a double tap from
        // submitting twice. retryAllocation calls this again on purpose.
        view.setOnClickListener(null)
        val firstConstraintPosition = binding.container.getCoordinates().y
        val secondConstraintPosition = binding.navigationBar.getCoordinates().y
        // The offset is the current distance from the navigation bar's bottom edge to the
        // container's top. Anchoring the container's top there at that margin keeps it in place
        // while the bottom constraint is released.
        val offset = firstConstraintPosition - (binding.navigationBar.measuredHeight + secondConstraintPosition)
        val constraintSet =
            ConstraintSet().apply {
                clone(binding.rootLayout)
                clear(binding.container.id, ConstraintSet.BOTTOM)
                connect(
                    binding.container.id,
                    ConstraintSet.TOP,
                    binding.navigationBar.id,
                    ConstraintSet.BOTTOM,
                    offset,
                )
            }
        constraintSet.applyTo(binding.rootLayout)
        loadingDotsAnimator.playEntrance(true)
        lifecycleScope.launch {
            // The 350 ms pause lets the entrance animation start before the submit and the
            // progress animations begin.
            delay(350L)
            if (isCardAllocation()) {
                val viewModel = payDistributionViewModel
                // The card flow requires the session's ddsConfig. Without it the !! throws inside
                // the coroutine.
                val ddsConfig = settings.ddsConfig!!
                val allocations =
                    viewModel.suggestedPayDistribution?.suggestedCardAllocations
                        ?.allocations
                        ?.filter { !it.removalDetails.isRemoved }
                        ?.map { DdsSubmitRequest.Card(it.id) }
                globalViewModel.submitPayDistribution(
                    DdsSubmitRequest(DdsSubmitRequest.Update(ddsConfig, null, allocations)),
                )
            } else {
                globalViewModel.submitPayDistribution(allocViewModel.buildRequest())
            }
            // Starting from 1 means log base 3000 of the value begins at 0, so the bar grows from
            // an empty width.
            startCountdownAnimation(1f)
            startPulseAnimation()
            startPendingStatusJob()
            observeDdsStatus()
        }
    }

    private fun onCloseButtonClick(view: View) {
        val isInProgress =
            progressAnimator?.let {
                // Progress is log base 3000 of the countdown value. It lies strictly between 0 and
                // 1 only while the countdown runs. It is 1 once the countdown ends at 3000, and 0
                // or less after animateProgressBar swaps in its 0 to 1 animator. Before any
                // countdown, progressAnimator is null and this is false.
                val progress = log(it.animatedValue as Float, 3000f)
                progress > 0f && progress < 1f
            } ?: false
        // While progress runs, leaving requires confirmation in a sheet. The destructive action
        // goes through isValid.
        if (isInProgress) {
            val actions =
                listOf(
                    SheetAction(
                        getString(R.string.arg_general_return_to_search_cta),
                        null,
                        { isValid() },
                        ButtonStyle.DESTRUCTIVE,
                    ),
                    SheetAction(
                        getString(R.string.arg_general_action_cancel),
                        null,
                        { },
                        ButtonStyle.SECONDARY,
                    ),
                )
            val title = getString(R.string.arg_progress_interruption_dialog_title)
            val text =
                getString(
                    R.string.arg_progress_interruption_dialog_text,
                    globalStore.selectedLinkItem.value?.dataPartner?.partnerName ?: "",
                    settings.clientName,
                )
            bottomSheetViewModel.updateContent(actions, title, text)
            // The sheet's content is pushed through the shared activity view model before the
            // sheet is shown, and the sheet reads it from there.
            ModalBottomSheet().show(parentFragmentManager, "ConnectingActionSheet")
        } else if (isCompleted) {
            // After success, closing uses the same path as the Done button.
            FragmentHelpers.hideKeyboardAndNavigate(this, "x")
        } else {
            isValid()
        }
    }

    /** Submits the allocation again, as the confirm button does. */
    fun retryAllocation() = onConfirmClick(binding.bigButton)

    private fun onDoneClick(view: View) {
        FragmentHelpers.hideKeyboardAndNavigate(this, "x")
    }

    /**
     * Bank flow only: it builds the request from allocViewModel and moves to the connecting screen
     * with the cancelled state. bindUiState wires it to the main button in place of confirm.
     */
    private fun onSubmitClick(view: View) {
        globalViewModel.submitPayDistribution(allocViewModel.buildRequest())
        findNavController().navigateSlideInFromRight(
            destination = R.id.linkItemConnectingFragment,
            args = bundleOf("LinkItemConnectingConfig" to ConnectingState.CancelledState.INSTANCE),
        )
    }

    private fun startPendingStatusJob() {
        // The job is kept in submitJob so that finishAllocation can cancel it once the status
        // arrives.
        submitJob =
            lifecycleScope.launch {
                // The timeout always comes from allocViewModel, even in the cards flow. When it
                // expires with no status, the account is routed as pending rather than shown as a
                // success.
                PendingStatusDelayJob(this@PayDistributionEntireAllocFragment).execute()
            }
    }

    // Listen for the DDS allocation status and complete the progress once it is done
    private fun observeDdsStatus() {
        var isHandled = false
        var isFirstUpdate = true
        // The first emission is skipped, so any value present when observation starts cannot
        // finish the allocation. isHandled makes sure the finish runs at most once, even if more
        // true values arrive.
        commonViewModel.observeDdsStatus(lifecycleScope).observe(viewLifecycleOwner) { isFinished ->
            if (isFirstUpdate) {
                isFirstUpdate = false
                return@observe
            }
            if (isFinished == true && !isHandled) {
                isHandled = true
                // The bar grows from its current width to full, and finishAllocation then ends
                // that animator too, snapping it to full width.
                animateProgressBar(binding.progressBar.width.toFloat())
                finishAllocation()
            }
        }
    }

    private fun startCountdownAnimation(remainingTimeFromServer: Float) {
        progressAnimator =
            ValueAnimator.ofFloat(remainingTimeFromServer, 3000f).apply {
                duration = allocViewModel.timeoutMillis
                addUpdateListener { animation ->
                    val progress = log(animation.animatedValue as Float, 3000f)
                    val width = binding.entirePaycheckBoxBackground.width * progress
                    binding.progressBar.layoutParams.width = width.toInt()
                    binding.progressBar.requestLayout()
                }
                start()
            }
    }

    /**
     * Loops the dots' alpha to show a pulsing loading indicator.
     */
    private fun startPulseAnimation() {
        // Calculate alpha coefficient for a dot with the given offset
        val calcCoefficient = { offset: Int, progress: Int ->
            ((abs((progress - offset - 240) / 240f) - 1f) * -1f).coerceIn(0f, 1f)
        }
        // Any running loop is cancelled first, so the resume path and confirm never stack two
        // infinite animators.
        pulseAnimator?.cancel()
        pulseAnimator =
            ValueAnimator.ofInt(0, 820).apply {
                duration = 820L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animator ->
                    val progress = animator.animatedValue as Int
                    // Alpha is kept between 0.1 and 0.5. With offsets 120 apart, the peaks at 340,
                    // 460 and 580 sweep across the dots once per 820 ms cycle.
                    binding.divider1.alpha = calcCoefficient(100, progress) * 0.4f + 0.1f
                    binding.divider2.alpha = calcCoefficient(220, progress) * 0.4f + 0.1f
                    binding.divider3.alpha = calcCoefficient(340, progress) * 0.4f + 0.1f
                }
                start()
            }
    }

    /**
     * Grows the progress bar linearly from the given width to the full width.
     */
    internal fun animateProgressBar(startWidth: Float) {
        // This replaces the countdown animator, which changes how onCloseButtonClick sees
        // progress.
        progressAnimator?.cancel()

        progressAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000L
                addUpdateListener { animation ->
                    val remainingWidth = binding.entirePaycheckBoxBackground.width - startWidth
                    val width = animation.animatedValue as Float * remainingWidth + startWidth
                    binding.progressBar.layoutParams.width = width.toInt()
                    binding.progressBar.requestLayout()
                }
                start()
            }
    }

    internal fun trackSettingsOpened(shouldDisplayEditButton: Boolean) {
        // Flow-specific values are reported: "Card" with the card view model's allocation type, or
        // "Bank account" with the bank view model's.
        analytics.reportDdsSettingsEvent(
            context = if (isCardAllocation()) "Card" else "Bank account",
            allocationType =
                if (isCardAllocation()) {
                    payDistributionViewModel.allocationType
                } else {
                    allocViewModel.allocationType
                },
            showEdit = shouldDisplayEditButton,
        )
    }

    private fun onEditClick(
        isAmount: Boolean,
        view: View,
    ) {
        // The edit click is reported before navigating. The editor receives the amount flag and
        // fromTypeSelection set to true.
        eventTracker.eventsDispatcher.dispatch(ActionEvent.ENTIRE_PAYCHECK_EDIT_CLICKED, emptyMap<String, Any?>())
        findNavController().navigateSlideInFromRight(
            destination = R.id.payDistributionEditFragment,
            args =
                bundleOf(
                    "isAmount" to isAmount,
                    "fromTypeSelection" to true,
                ),
        )
    }

    internal fun bindUiState(uiState: PayDistributionReviewViewModel2.UiState) {
        // Shows the editable variant of the allocation box, with the account label, the allocation
        // text and the edit button.
        binding.entirePaycheckEditableBox.visibility = View.VISIBLE
        binding.entirePaycheckEditableBoxBackground.visibility = View.VISIBLE

        // Bind account data
        binding.editableBankLabel.text = uiState.destinationText
        binding.editableEntirePaycheckLabel.text = uiState.entireAllocText

        // Show edit button
        binding.changeSettingsButton.visibility = View.VISIBLE
        val isAmount = uiState.isAmount
        binding.changeSettingsButton.setOnClickListener { onEditClick(isAmount, it) }

        // This replaces the confirm listener, so the main button now submits through onSubmitClick
        // and skips the in-place progress sequence.
        binding.bigButton.setOnClickListener { onSubmitClick(it) }
    }
}
