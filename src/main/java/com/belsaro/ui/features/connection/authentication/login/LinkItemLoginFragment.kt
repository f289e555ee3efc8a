/*
 * Builds and drives the login screen for one data partner: it shows the partner's credential form,
 * consent text, help links and document-upload fallback, then submits the entered values to create
 * or update an account. onViewCreated reads the partner from the shared AppState, detects a
 * default country before setupAuthMethods builds the form adapter, wires the LiveData observers,
 * configures the navigation bar and logs that the screen opened. Form state lives in
 * activity-scoped view models, so picks made on the country list or option picker screens are
 * still there on return. A connect click builds the request from LoginViewModel's field values and
 * selected options, starts the account call on AppViewModel and moves to the connecting screen.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.R
import com.belsaro.LinkSession
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgFragmentLinkItemLoginBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.extension.dp
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.SpacingItemDecoration
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.AppViewModel
import com.belsaro.ui.global.createAccount
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.global.lazyDependencies
import com.belsaro.ui.global.updateAccount
import com.belsaro.ui.model.OptionPickerItem
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.FragmentHelpers
import com.belsaro.ui.utils.isNotGated
import com.belsaro.ui.utils.SafeGridLayoutManager
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject
import kotlin.math.roundToInt

internal class LinkItemLoginFragment : BaseFragment(), Validatable, BelsaroComponent {
    /**
     * Nullable partner used for the consent text, the auth method pill and sheet, the deep-link
     * button and the document-upload click; updateDocUploadSection requires it to be non-null.
     */
    internal var linkItem: ListResponse.DataPartner? = null
    /**
     * Blocks a second submission in onConnectClick; only onViewCreated clears it, so it stays true
     * after a successful or failed submit until the view is recreated.
     */
    internal var isSubmitting = false

    internal val binding by viewBinding(ArgFragmentLinkItemLoginBinding::bind)

    /**
     * Activity-scoped, so this instance is shared with the other fragments of the same activity
     * and survives navigating away from this screen.
     */
    internal val linkItemViewModel: LinkItemLoginViewModel by activityViewModel()
    private val searchViewModel: SearchViewModel by activityViewModel()
    private val accountViewModel: AppViewModel by activityViewModel()
    internal val countryViewModel: CountryListViewModel by activityViewModel()
    internal val formFieldsViewModel: OptionPickerViewModel by activityViewModel()
    internal val loginViewModel: LoginViewModel by activityViewModel()
    private val formViewModel: FormViewModel by activityViewModel()

    private val connectionReporter: ConnectionEventReporter by inject()
    private val analytics: LinkEventTracker by inject()
    internal val session: LinkSession by inject()
    internal val sharedViewModel: AppState by inject()

    /**
     * Both are resolved lazily on first use; the error handler is bound to this screen's
     * navigation destination id.
     */
    private val navigator by lazyDependencies()
    private val errorHandler by lazyErrorHandler(R.id.linkItemLoginFragment)

    /**
     * Assigned in setupAuthMethods; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var authAdapter: AuthFormAdapter

    /**
     * Read once from the arguments; false when there are no arguments or the key is absent.
     */
    internal val isReauthFailureCase by lazy {
        arguments?.getBoolean("AccountModel::KEY_IS_REAUTH_FAILURE_CASE") ?: false
    }


    /**
     * Defaults to false. Together with isNotGated it picks between the back and close behaviour in
     * setupNavigationBar and isValid.
     */
    private val isBackAllowed by lazy {
        arguments?.getBoolean("KEY_LOGIN_NAVIGATION_IS_BACK_ALLOWED", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An inflation failure goes to reportException instead of propagating, and the try
        // expression's value is what gets returned.
        return try {
            inflater.inflate(R.layout.arg_fragment_link_item_login, container, false)
        } catch (e: Exception) {
            reportException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Dismisses the keyboard every time the screen resumes, including on return from the
        // country list or option picker.
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)

            // Gives the navigation bar a top margin equal to the system top inset, so it sits
            // below the status bar.
            FragmentHelpers.applyDefaultWindowInsetsBehaviour(
                fragment = this,
                requestApplyInsets = false,
                applySystemWindowInsets = true
            ) { systemInsets ->
                binding.navigationBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    updateMargins(top = systemInsets.top)
                }
            }

            // Throws IllegalStateException with this message when no data partner is set. The
            // catch at the end reports it, and the remaining setup is skipped.
            val dataPartner = checkNotNull(sharedViewModel.stateLiveData.value?.dataPartner) {
                "Link item is required in login screen"
            }
            linkItemViewModel.updateTypeIndication(dataPartner)
            linkItemViewModel.typeIndication.observe(viewLifecycleOwner, ShowStyleLambda(this)::invoke)

            // getDimension returns pixels despite the variable name. Example: a 2400 px screen, a
            // 154 px navigation bar and a 66 px system bar give a minHeight of 2180 px.
            val navigationBarHeightDP: Float = resources.getDimension(R.dimen.arg_navigation_bar_height)
            binding.contentContainer.minHeight =
                (resources.displayMetrics.heightPixels - navigationBarHeightDP.roundToInt() - resources
                    .getDimension(R.dimen.arg_android_system_bar_default_height).roundToInt())

            isSubmitting = false

            // Must run before setupAuthMethods, which reads the selected country code when it
            // creates the adapter.
            detectCountry()
            // Null states are ignored; each non-null state is passed to AccountSelectedLambda.
            sharedViewModel.stateLiveData.observe(viewLifecycleOwner) { account ->
                account ?: return@observe

                AccountSelectedLambda(this@LinkItemLoginFragment)(account)
            }
            // The Boolean only changes the upload button's label; see updateDocUploadSection.
            linkItemViewModel.errorEvents.observe(viewLifecycleOwner) { show ->
                updateDocUploadSection(show)
            }

            observeErrors()
            sharedViewModel.titleLiveData.observe(viewLifecycleOwner, ErrorMessageLambda(this))

            setupAuthMethods()

            setupNavigationBar()

            logLoginOpened()
        } catch (e: Exception) {
            reportException(e)
        }
    }

    /**
     * Shown gives alpha 1 and no offsets. Hidden fades the consent label, lifts it by 30dp, and
     * lifts the footer by the label height plus 4dp to close the gap. Example: a 60 px label with
     * 4dp equal to 11 px moves the footer to -71 px. With animate false, every duration is 0, so
     * the end state is applied at once.
     */
    internal fun animateLoginViews(showBelsaroConsent: Boolean, animate: Boolean) {
        val alpha = if (showBelsaroConsent) 1f else 0f
        // Consent text offset
        val translationY1 =
            if (showBelsaroConsent) 0f else -resources
                .getDimension(R.dimen.arg_30dp)
        // Footer offset
        val translationY2 =
            if (showBelsaroConsent) 0f else {
                // The height is 0 before the first layout, which is why setupConsentLabel defers
                // the first call until layout.
                val height = binding.loginConsentLabel.height.toFloat()
                val margin = resources.getDimension(R.dimen.arg_4dp)
                -(height + margin) // plus 4dp as margin between consent text and footer
            }

        val consentTextAlpha = ObjectAnimator.ofFloat(binding.loginConsentLabel, View.ALPHA, alpha).apply {
            duration = if (animate) 200 else 0
        }
        val consentTextMove =
            ObjectAnimator.ofFloat(binding.loginConsentLabel, View.TRANSLATION_Y, translationY1).apply {
                duration = if (animate) 200 else 0
            }

        val footerTextMove =
            ObjectAnimator.ofFloat(binding.loginFooter, View.TRANSLATION_Y, translationY2).apply {
                duration = if (animate) 200 else 0
            }

        // Set timings and values for custom interpolator used for UI transitions
        AnimatorSet().apply {
            play(consentTextAlpha)
            play(consentTextMove)
            play(footerTextMove)
            interpolator = PathInterpolator(.35f, 0f, .45f, 1f)
            start()
        }
    }
    /**
     * The powered-by text and logo click are bound first; everything after returns early when the
     * session carries no consent.
     */
    internal fun setupConsentLabel() {
        binding.poweredByLabel.text = getString(R.string.arg_login_powered_by)
        binding.partneringBox.setOnClickListener(::onBelsaroLogoClick)

        val account = session.accountResponse
        val consentJson = account?.internal?.consent
        val consent = consentJson?.toConsentModel() ?: return
        val partnerNamePlaceHolderAuth = with(consent) { _auth.applyPlaceholders() }
        // Partner name substitution: "Connect with $partner" for partner "Example Pay" becomes
        // "Connect with Example Pay"; a missing partner name leaves an empty string.
        val placeholderValue = linkItem?.partnerName ?: ""
        val newText = partnerNamePlaceHolderAuth.replace("\$partner", placeholderValue)

        FragmentHelpers.bindConsentText(
            this,
            binding.loginConsentLabel,
            newText,
            consent
        )
        // Show or hide the consent text; the first state is applied without animation
        FragmentHelpers.onFirstLayout(this){
            // The first submitEnabled emission applies its state without animation. viewsAnimated
            // then becomes true, so every later change animates. The consent text shows while
            // submit is enabled.
            var viewsAnimated = false
            loginViewModel.submitEnabled.observe(
                viewLifecycleOwner,
                { state ->
                    animateLoginViews(showBelsaroConsent = state, animate = viewsAnimated)
                    viewsAnimated = true
                }
            )
        }
    }

    /**
     * Runs only when no country is selected yet, so a country the user chose earlier is kept.
     */
    private fun detectCountry() {
        if (countryViewModel.selectedCountry.value == null) {
            val countryCodeValue =
                (activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
            // networkCountryIso is a lowercase ISO code such as "de"; it is uppercased to "DE". An
            // empty or null value falls back to "US".
            val countryCode = when {
                countryCodeValue.isNullOrEmpty() -> "US"
                else -> countryCodeValue
            }

            countryViewModel.createCountryItem(countryCode.uppercase()).apply {
                countryViewModel.selectedCountry.value = this
            }
        }
    }


    /**
     * Each missing link returns early without changing the pill: partner, auth schema, the option
     * picked for the schema's select field, that option's id, and the form it maps to.
     */
    internal fun setupAuthMethodSelectPill() {
        val linkItem = linkItem ?: return

            val authSchema = linkItem.authSchema ?: return
            val selectedOption = loginViewModel.selectedOptions[authSchema.formSelectId] ?: return
            val selectedOptionId = selectedOption.id ?: return
            val authMethod = authSchema.forms[selectedOptionId] ?: return
            binding.authMethodSelectPill.apply {
                // The pill shows only when the chosen form has a description. With two or more
                // forms it gets a dropdown; with exactly one it does not.
                isVisible = authMethod.description != null

                // Configure authentication method pill button
                authMethod.description?.let { description ->
                    text = description
                    dropdown = authSchema.forms.size > 1 // Show dropdown if multiple forms
                    authMethod.logoUrl?.let { setIcon(it) }

                    // The pill-click listener is attached only when the pill is already clickable.
                    if (this.isClickable) {
                        setOnClickListener(this@LinkItemLoginFragment::onAuthMethodPillClick)
                    }

                    // Adjust top margin of the auth field list
                    updateAuthFieldMargins()
                }
            }
    }

    /**
     * A help URL or a help sheet each make the button visible and bind the matching handler; with
     * no effect the button is removed from layout with GONE.
     */
    internal fun setupPasswordReset() = with(binding) {
        when (val effect = loginViewModel.effectSink) {
            is LoginViewModel.LoginEffect.OpenUrl -> {
                loginHelpButton.isVisible = true
                loginHelpButton.setOnClickListener {
                    onLoginHelpUrlClick(effect, it)
                }
            }
            is LoginViewModel.LoginEffect.PresentSheet -> {
                loginHelpButton.isVisible = true
                loginHelpButton.setOnClickListener {
                    onLoginHelpSheetClick(effect, it)
                }
            }
            null -> {
                loginHelpButton.setVisibility(View.GONE)
            }
        }
    }

    private fun setupNavigationBar() {
        binding.navigationBar.setupBorderDisplayOnScroll(binding.scrollContainer)

        // The two conditions are complementary, so exactly one of the back and close listeners is
        // installed. isValid uses the same test, so system back behaves like the visible button.
        if (isNotGated(session) || isBackAllowed) {
            binding.navigationBar.setBackButtonClickListener(::onBackClick)
        }
        if (!(isNotGated(session) || isBackAllowed)) {
            binding.navigationBar.setCloseButtonClickListener(::onCloseClick)
        }

        // Show "Find more employers" button in deep link flows
        if (session.isSingleItemFlow && linkItem?.hasIncompatibleConfig == true) {
            binding.buttonExitDeepLink.apply {
                visibility = View.VISIBLE
                setOnClickListener(::onFindMoreEmployersClick)
            }
        }
    }

    internal fun setupIncorrectProviderButton() = with(binding) {
        val hasIncorrectProviderBehavior =
            linkItemViewModel.linkItem.customBehaviors.contains("not_your_payroll_provider")
        // The button is visible only when the partner lists the not_your_payroll_provider
        // behaviour and account details exist.
        incorrectPayrollProviderButton.isVisible =
            hasIncorrectProviderBehavior && sharedViewModel.accountDetails != null
        incorrectPayrollProviderButton.setOnClickListener(::onIncorrectProviderClick)
        // Reads loginHelpButton visibility, so setupPasswordReset has to run first for the
        // separator to be correct. The separator shows only when both buttons are visible.
        forgotPasswordIncorrectProviderSeparator.isVisible =
            loginHelpButton.isVisible && incorrectPayrollProviderButton.isVisible
    }

    private fun setupAuthMethods() = with(binding) {
        // Initialize dependencies for the auth form adapter
        val loginViewModel = loginViewModel
        val formFieldsViewModel = formFieldsViewModel
        val eventLogger = analytics
        // Falls back to "US" when no country is selected. The code is passed as a value when the
        // adapter is built, so a later country change does not reach this adapter instance.
        val countryCode = countryViewModel.selectedCountry.value?.code ?: "US"
        val onCountrySelectClick:() -> Unit = {
            findNavController()
                .navigateSlideRightOnly(R.id.countryListFragment, null)
        }
        val onOptionFormSelectClick = { _: OptionPickerItem ->
            onAuthMethodPillClick(authMethodSelectPill)
        }

        // Create and configure the auth form adapter
        authAdapter = AuthFormAdapter(
            // Pass view model
            loginViewModel,
            formFieldsViewModel,
            // Pass event logger
            eventLogger,
            // Pass country code
            phoneCountryId = countryCode,
            handleCountryFlagClick = onCountrySelectClick,
            handleOptionSelectorClick = HandleOptionSelectorClickRef(this@LinkItemLoginFragment)
        )

        // Every emission re-binds the connect button with the current enabled flag.
        loginViewModel.submitEnabled.observe(viewLifecycleOwner) { enabled ->
            setConnectButtonEnabled(enabled)
        }

        // Configure recycler view for dynamic form fields
        authFieldList.apply {
            // Puts a 16dp gap between form field rows.
            addItemDecoration(SpacingItemDecoration(16.dp))
            layoutManager = SafeGridLayoutManager(context)
            adapter = authAdapter
        }
    }

    /**
     * The account and link-item error streams both go to the same error handler with the same
     * flag.
     */
    private fun observeErrors() {
        accountViewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            errorHandler.handleError(event, true)
        }
        linkItemViewModel.events.observe(viewLifecycleOwner) { event ->
            errorHandler.handleError(event, true)
        }
    }

    /**
     * Handles the system back press.
     *
     * @return true, the back press is always consumed
     */
    override fun isValid(): Boolean {
        // Returning true marks the back press as handled in both branches.
        if (isNotGated(session) || isBackAllowed) {
            (requireActivity() as BelsaroMainActivity).navigateBack()
        } else {
            FragmentHelpers.closeLink(this, "x")
        }
        return true
    }

    /**
     * Handles "Find more employers" button click.
     */
    private fun onFindMoreEmployersClick(view: View) {
        // Log find more employers button click
        analytics.analytics.track(ActionEvent.FIND_MORE_EMPLOYERS_CLICKED, emptyMap())

        // Reset search state before returning to the list
        session.items = emptyList()
        searchViewModel.reset()

        findNavController().navigateSlideInFromRight(
            R.id.listFragment,
            bundleOf("IS_ROOT" to true)
        )
    }

    internal fun onBackClick(view: View) {
       // Sends the click through the activity's back dispatcher, the same path a system back press
       // takes.
       activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Handles close button click.
     */
    private fun onCloseClick(view: View) {
        FragmentHelpers.closeLink(this, "x")
    }

    private fun onDocumentUploadClick(linkItem: ListResponse.DataPartner, view: View) {
        analytics.analytics.track(ActionEvent.DOCUMENT_UPLOAD_CLICKED, emptyMap())
        // Prepare the document upload form and navigate to it
        val formViewModel = formViewModel
        // The document form receives the partner id, the failed-login template from the SDK config
        // (an empty string when absent) and an icon built from the partner's logo and name.
        val status = linkItem.status
        val partnerName = linkItem.partnerName
        val logoUrl = linkItem.logoUrl
        val itemIcon = LinkItemIcon(logoUrl, partnerName)
        val description = sharedViewModel.sdkConfig?.body?.failedLoginFlow?.failedLoginFormTemplate ?: ""
        formViewModel.startForm(true, linkItem.partnerId, description, itemIcon)
        findNavController().navigateSlideRightOnly(R.id.formFragment, null)
    }

    /**
     * Handles logo click to show about dialog.
     */
    private fun onBelsaroLogoClick(view: View) {
        // The keyboard is hidden from the dialog's callback, and the click is then logged.
        FragmentHelpers.showAboutBelsaro(this) {
            this.view?.hideKeyboard()
        }

        // Log logo click
        analytics.analytics.track(ActionEvent.BELSARO_LOGO_CLICKED, emptyMap())
    }

    /**
     * Handles login help click that opens a URL.
     */
    private fun onLoginHelpUrlClick(effect: LoginViewModel.LoginEffect.OpenUrl, view: View) {
        // Both help variants log the same event; the sheet variant sends a null redirectUrl.
        analytics.analytics.track(ActionEvent.LOGIN_HELP_CLICKED, mapOf("redirectUrl" to effect.url))
        FragmentHelpers.openCustomTab(this, effect.url)
    }

    /**
     * Handles login help click that presents the help sheet.
     */
    private fun onLoginHelpSheetClick(effect: LoginViewModel.LoginEffect.PresentSheet, view: View) {
        analytics.analytics.track(ActionEvent.LOGIN_HELP_CLICKED, mapOf("redirectUrl" to null))
        FragmentHelpers.showLoginHelpSheet(this, effect) {
            this.view?.hideKeyboard()
        }
    }

    private fun onIncorrectProviderClick(view: View) {
        // Log incorrect provider click
        analytics.analytics.track(ActionEvent.INCORRECT_PAYROLL_PROVIDER_FLAGGED, emptyMap())

        // Starts the no-link-item flow with this fragment's shared state, navigator, form model
        // and session.
        FragmentHelpers.handleNoLinkItemFlow(
            this, sharedViewModel, navigator, formViewModel, session, exceptionHandler, ""
        )
    }

    private fun setConnectButtonEnabled(enabled: Boolean) {
       with(binding) {
           connectButton.apply {
               // The listener is replaced on each call and captures the enabled value of that
               // moment, so onConnectClick sees it even while the button looks disabled.
               setEnabledAlwaysClickable(enabled)
               setOnClickListener { onConnectClick(enabled, it) }
           }
       }
    }

    /**
     * Handles connect button click and initiates connection when enabled.
     */
    private fun onConnectClick(enabled: Boolean, view: View) {
        // Submits only when no submission is in flight and the button is enabled. Other clicks
        // still reach the tracking call at the end.
        if (!isSubmitting && enabled) {
            try {
                isSubmitting = true
                // Log form submission attempt
                analytics.logFormSubmissionClick()

                // Build request
                val formFields = linkItemViewModel.prepareLoginRequest(
                    loginViewModel.fieldValues +
                            loginViewModel.selectedOptions.mapValues { it.value.id },
                )

                // A non-null updateId means an existing account is updated; null creates a new
                // account.
                val (updateId, request) = formFields

                // Initiate account connection (create or update)
                if (updateId != null) {
                    accountViewModel.updateAccount(updateId, request)
                } else {
                    accountViewModel.createAccount(request)
                }

                this.view?.hideKeyboard()

                // Navigate to connecting screen
                findNavController()
                    .navigateSlideInFromRight(R.id.linkItemConnectingFragment, null)
            } catch (e: Exception) {
                reportException(e)
            }
        }

        // Every click is logged, including clicks ignored by the guard, with the enabled flag at
        // bind time.
        analytics.analytics.track(
            ActionEvent.CONNECT_BUTTON_CLICKED, mapOf("enabled" to  enabled)
        )
    }

    /**
     * Handles auth method pill click - shows bottom sheet with auth options.
     *
     * @param view The pill button view that was clicked
     */
    private fun onAuthMethodPillClick(view: View) {
        // Without a partner the sheet is not shown. After the sheet closes, the current non-null
        // state goes through AccountSelectedLambda again so the form is rebuilt from the new pick.
        val linkItem = linkItem ?: return

        // Display authentication method bottom sheet in condensed mode
        FragmentHelpers.showAuthMethodSheet(this, linkItem, true) {
            // The sheet leaves its pick in the option picker model; the form is rebuilt from it.
            sharedViewModel.stateLiveData.value?.let { AccountSelectedLambda(this)(it) }
        }
    }

    /**
     * Opens the option picker that the adapter filled for a select field.
     */
    internal fun handleOptionSelectorClick(listId: String) {
        // Navigation passes no arguments; listId is not used.
        findNavController().navigateSlideRightOnly(R.id.optionPickerFragment, null)
    }

    internal fun logLoginOpened() {
        val partner = sharedViewModel.stateLiveData.value?.dataPartner
        val errorCode = sharedViewModel.titleLiveData.value
        // Map.getValue throws NoSuchElementException when the current code has no entry in
        // errorMessages. Both values stay null when there is no code.
        val error = sharedViewModel.titleLiveData.value?.let { sharedViewModel.errorMessages.getValue(it) }
        // True only when the current partner has a non-null hint.
        val hintPresent = sharedViewModel.stateLiveData.value?.dataPartner?.hint != null
        connectionReporter.logLoginOpened(errorCode, error, partner, hintPresent)
    }

    internal fun updateAuthFieldMargins() {
        with(binding) {
            // The first match wins: a visible error box gives 16dp, otherwise a visible pill gives
            // 20dp, otherwise 24dp. Example: with the error box and the pill both visible, the
            // margin is 16dp.
            authFieldList.updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMargins(
                    top = resources
                        .getDimension(
                            when {
                                loginErrorBox.isVisible -> R.dimen.arg_16dp
                                authMethodSelectPill.isVisible -> R.dimen.arg_20dp
                                else -> R.dimen.arg_24dp
                            }
                        )
                        .roundToInt()
                )
            }
        }
    }

    internal fun updateDocUploadSection(show: Boolean) = with(binding) {
        // Runs for both values of show: the partnering box is hidden and the upload section shown
        // either way.
        partneringBox.isVisible = false
        docUploadView.root.visibility = View.VISIBLE
        val spanTV = docUploadView.description
        // The subtitle comes from the SDK config, or the built-in English text when absent.
        val description = sharedViewModel.sdkConfig?.body?.docUploadButtonSubtitle ?: "Can't log in? Verify with your documents"
        spanTV.text = description

        val buttonTV = docUploadView.actionButton
        // true selects the continue label; false uses the config title or "Upload documents".
        val buttonText = if (show) getString(R.string.arg_login_doc_upload_action_continue) else {
            sharedViewModel.sdkConfig?.body?.docUploadButtonTitle ?: "Upload documents"
        }
        buttonTV.text = buttonText

        // Throws NullPointerException when linkItem is unset. This runs from an observer, outside
        // onViewCreated's try block.
        val linkItem = linkItem!!

        docUploadView.actionButton.setOnClickListener {
            onDocumentUploadClick(linkItem, it)
        }
    }

}
