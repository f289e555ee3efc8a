/*
 * Extension functions that give fragments shared behaviour: reading a picked file into a form
 * upload, reacting to layout passes and window insets, routing the no-link-item flow by a
 * configured behaviour, and showing bottom sheets. Each sheet helper stores the caller's onDismiss
 * in the injected AppState's errorMappingHolder before showing, so that callback is shared state
 * and the most recent call replaces it. The layout and inset helpers call requireView, so they
 * must run after the fragment's view exists. FragmentHelpers forwards to the same extensions with
 * the fragment passed as the first argument.
 */
package com.belsaro.ui.utils

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.belsaro.BelsaroMainActivity
import com.belsaro.LinkError
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.common.extensions.setClickableParts
import com.belsaro.common.sentry.ExceptionHandler
import com.belsaro.data.network.FilePart
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.ui.components.BelsaroTextView
import com.belsaro.ui.features.common.AboutBelsaroFragment
import com.belsaro.ui.features.connection.authentication.authmethodselect.AuthMethodSelectBottomSheet
import com.belsaro.ui.features.connection.authentication.login.LoginHelpFragment
import com.belsaro.ui.features.connection.authentication.login.LoginViewModel
import com.belsaro.ui.features.forms.FormFieldUploadJob
import com.belsaro.ui.features.forms.FormViewModel
import com.belsaro.ui.features.forms.model.FileId
import com.belsaro.ui.features.forms.model.FormFile
import com.belsaro.ui.features.forms.model.UploadStatus
import com.belsaro.ui.features.search.DdsIssueBottomSheet
import com.belsaro.ui.features.search.model.DdsIssueScreenData
import com.belsaro.ui.features.search.model.SelectPayrollProviderConfig
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.SearchResultNavigator
import com.belsaro.ui.model.Consent
import com.belsaro.ui.model.DdsErrorType
import com.belsaro.ui.model.FormSelectionType
import com.belsaro.ui.navigateSlideInFromRight
import com.belsaro.ui.navigateSlideRightOnly
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Reads the whole Uri into memory, adds a FormFile entry to the field named by
 * filesListModel.fieldId, and starts a FormFieldUploadJob only when the size fits. If the stream
 * is null or no MIME type can be found, it returns without changing anything.
 */
fun Fragment.uploadFile(
    path: Uri,
    name: String,
    mimeType: String?,
    viewModel: FormViewModel
) {
    val stream = requireContext().contentResolver.openInputStream(path)
    stream?.use { _ ->
        val mimeTypeToUse = mimeType
            ?: when (path.scheme) {
                // runCatching turns a failed lookup into null, which then skips the whole upload.
                ContentResolver.SCHEME_FILE -> runCatching {
                    MimeTypeMap.getSingleton().run {
                        getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path.toString()))
                    }
                }.getOrNull()
                ContentResolver.SCHEME_CONTENT -> requireContext().contentResolver.getType(path)
                else -> null
            }
        mimeTypeToUse?.also {
            // readBytes runs inside use, so the stream is closed once this block ends.
            val file = FilePart(
                data = stream.readBytes(),
                contentType = it,
                name = name
            )

            val key = viewModel.filesListModel.fieldId
            // The limit is inclusive: a file exactly maxFileSizeBytes long is accepted.
            val isFileValid = file.data.size <= viewModel.maxFileSizeBytes

            // A random local id tags this entry and is passed on to the upload job.
            val id = FileId.LocalFileId(UUID.randomUUID().toString())
            val field = viewModel.formFields[key]
            val status = if (isFileValid) UploadStatus.Uploading else UploadStatus.ErrorSizeExceeded
            // If no field exists for the key, nothing is added, yet the fields are still
            // re-resolved, both flags below are still set and a valid file is still sent to the
            // job.
            field?.files?.add(FormFile(id, path, file.name, status))
            viewModel.formFields = viewModel.resolveFields(viewModel.formFields)

            viewModel.loadingState.value = true
            viewModel.isSaving.value = true

            // Oversized files are listed with an error status but never uploaded
            if (isFileValid) {
                // FormFieldUploadJob is the coroutine body, so its lifetime follows the view
                // model's scope rather than this fragment.
                viewModel.viewModelScope.launch(block = FormFieldUploadJob(viewModel, key, id, file))
            }
        }
    }
}

/**
 * The listener is called on every global layout pass, not only on changes, so the same visibility
 * can be reported many times; it is never removed.
 */
internal fun Fragment.setOnKeyboardVisibilityChangeListener(listener: (Boolean) -> Unit) {
    val rootView = requireView()
    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        if (!rootView.isLaidOut) {
            return@addOnGlobalLayoutListener
        }

        // The keyboard is considered visible when it takes more than 200dp of the screen
        val heightDiff = rootView.rootView.height - rootView.height
        // On a density 3 screen the threshold is 600 px, so a 700 px difference between the window
        // root and this view reports true.
        listener(heightDiff > requireContext().resources.displayMetrics.density * 200)
    }
}

/**
 * Runs listener once, on the first global layout pass after the view is laid out; the global
 * layout listener itself stays registered.
 */
internal fun Fragment.onFirstLayout(listener: () -> Unit) {
    val view = requireView()

    // Lives in the lambda's closure so later layout passes see it and skip the call.
    var wasExecuted = false
    view.viewTreeObserver.addOnGlobalLayoutListener {
        if (view.isLaidOut && !wasExecuted) {
            wasExecuted = true
            listener()
        }
    }
}

fun Fragment.hideKeyboardAndNavigate(url: String?) {
    // The host must be an BelsaroMainActivity or null. With no activity, only the keyboard is
    // hidden.
    view?.hideKeyboard()
    (activity as BelsaroMainActivity?)?.closeLink(url)
}

/**
 * Installs an insets listener on the fragment's root view that adds system-bar or keyboard insets
 * to the view's own top and bottom margins. The root view's layout params must be
 * FrameLayout.LayoutParams, or the cast throws.
 */
fun Fragment.applyDefaultWindowInsetsBehaviour(
    applyTop: Boolean = true,
    applyBottom: Boolean = true,
    handler: (insets: Insets) -> Unit
) {
    // These closure vars keep the base margins across calls; without them each call would add
    // insets on top of margins that already include earlier insets.
    var isInitial = true
    var initialInsets: Insets = Insets.NONE

    ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val rootWindowInsets = ViewCompat.getRootWindowInsets(v)
        val isKeyboardVisible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        val keyboardHeight = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val view = requireView()
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams

        // Remember the margins from the layout so insets are added on top of them
        if (isInitial) {
            initialInsets = Insets.of(
                0,
                layoutParams.topMargin,
                0,
                layoutParams.bottomMargin
            )
            isInitial = false
        }

        // While the keyboard is visible its height replaces the bottom system-bar inset: a 900 px
        // keyboard over a 48 px navigation bar gives bottom 900.
        val newInsets = Insets.of(0, insets.top, 0, if (!isKeyboardVisible) insets.bottom else keyboardHeight)

        // Example: layout margins top 16 and bottom 0, status bar 60, applyTop true and
        // applyBottom false give top 76 and bottom 0.
        val top = initialInsets.top + if (applyTop) newInsets.top else 0
        val bottom = initialInsets.bottom + if (applyBottom) newInsets.bottom else 0
        layoutParams.setMargins(layoutParams.leftMargin, top, layoutParams.rightMargin, bottom)

        // handler receives the full insets even when applyTop or applyBottom kept them out of the
        // margins, and runs before the new params are set.
        handler(newInsets)

        view.layoutParams = layoutParams
        // Returning CONSUMED stops these insets from being passed on to child views.
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * Opens url in a Custom Tab with the page title shown, the URL bar hiding on scroll and sharing
 * turned off.
 */
fun Fragment.openCustomTab(url: String) {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .setUrlBarHidingEnabled(true)
        .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        .build()
    customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
}

/**
 * Chooses what happens when the user finds no matching item, by matching
 * appState.accountDetails.behaviour against the FormSelectionType ids.
 */
internal fun Fragment.handleNoLinkItemFlow(
    appState: AppState,
    linkItemFlow: SearchResultNavigator,
    formViewModel: FormViewModel,
    config: LinkSession,
    exceptionHandler: ExceptionHandler,
    term: String
) {
    val id = appState.accountDetails?.behaviour
    val noLinkItemFlowBehaviour = FormSelectionType.values().find { it.id == id }

    // A behaviour with no matching id is only reported through the exception handler; no
    // navigation happens.
    if (noLinkItemFlowBehaviour == null) {
        exceptionHandler.captureMessage(
            "A client customisation with an unsupported no_link_item_flow.behaviour " +
                "value has been detected"
        )
    } else {
        when (noLinkItemFlowBehaviour) {
            FormSelectionType.PAYROLL_PROVIDER_SELECTION_WITH_DOC_UPLOAD_FORM,
            FormSelectionType.PAYROLL_PROVIDER_SELECTION_WITH_INCOME_SOURCE_FORM -> {
                // The second config flag is true only for the doc-upload variant; a missing
                // template id is passed as an empty string.
                findNavController().navigateSlideInFromRight(
                    R.id.selectPayrollProviderFragment,
                    bundleOf(
                        "SelectPayrollProviderConfig" to SelectPayrollProviderConfig(
                            false,
                            noLinkItemFlowBehaviour == FormSelectionType.PAYROLL_PROVIDER_SELECTION_WITH_DOC_UPLOAD_FORM,
                            appState.accountDetails?.templateId ?: "",
                            null
                        )
                    )
                )
            }
            FormSelectionType.INCOME_SOURCE_FORM -> {
                val formLinkItem = config.accountResponse?.internal?.forms?.formLinkItem
                // startForm runs before navigating to formFragment; a missing link item or
                // template id is passed as an empty string.
                formViewModel.startForm(
                    false,
                    formLinkItem ?: "",
                    appState.accountDetails?.templateId ?: ""
                )
                findNavController().navigateSlideInFromRight(R.id.formFragment, null)
            }
            FormSelectionType.DOC_UPLOAD_FORM -> {
                // The destination is resolved by the navigator with no item given.
                findNavController().navigateSlideRightOnly(linkItemFlow.resolveDestination(null), null)
            }
            // With no onCantFindItemClicked callback nothing happens; otherwise the callback gets
            // the search term and then the link is closed.
            FormSelectionType.CALLBACK -> config.onCantFindItemClicked?.run {
                this(term)
                hideKeyboardAndNavigate("x")
            }
        }
    }
}

/**
 * False when there is no activity or it is finishing; only then is the nav controller left
 * unasked, since && stops early.
 */
fun Fragment.isCurrentDestination(@IdRes destinationId: Int): Boolean {
    return !(activity?.isFinishing ?: true) &&
        findNavController().currentDestination?.id == destinationId
}

/**
 * Makes each consent label inside text clickable, each with its own action built from this
 * fragment, the consent and the injected event tracker.
 */
fun Fragment.bindConsentText(textView: BelsaroTextView, text: String, consent: Consent) {
    val analytics by inject<LinkEventTracker>()

    textView.setClickableParts(
        text,
        listOf(
            consent.termsLabel to LegalTermsClickAction(this, consent, analytics),
            consent.privacyNoticeLabel to PrivacyPolicyClickAction(this, consent, analytics),
            consent.disclaimersLabel to DisclaimersClickAction(this, consent, analytics),
            consent.logoDisclaimerLabel to ThirdPartyLogoClickAction(this, consent, analytics)
        )
    )
}

internal fun Fragment.showDdsIssueSheet(
    config: LinkSession,
    issue: DdsErrorType,
    linkItem: DataPartner,
    sourceScreen: DdsIssueScreenData.SourceScreen,
    onDismiss: () -> Unit
) {
    // The session's onError callback, if set, is told about the issue before the sheet shows; for
    // NOT_SUPPORTED the message includes the partner name.
    config.onError?.invoke(
        when (issue) {
            DdsErrorType.NOT_SUPPORTED -> LinkError(
                LinkError.Type.DDS_NOT_SUPPORTED,
                errorMessage = getString(
                    R.string.arg_link_error_dds_not_supported_text,
                    linkItem.partnerName
                )
            )
            DdsErrorType.CONFIG_INCOMPATIBLE -> LinkError(
                LinkError.Type.INCOMPATIBLE_DDS_CONFIG,
                errorMessage = getString(
                    R.string.arg_link_error_dds_config_incompatible_text
                )
            )
        }
    )

    val appState: AppState by inject()
    // Kept in shared app state rather than on the sheet, replacing any dismiss callback set
    // earlier.
    appState.errorMappingHolder.dismissCallback = onDismiss
    val sheet = DdsIssueBottomSheet().apply {
        arguments = bundleOf(
            "DdsIssueScreenData" to DdsIssueScreenData(linkItem, issue, sourceScreen)
        )
    }
    // Shown through the parent's fragment manager with no tag.
    sheet.show(parentFragmentManager, null)
}

fun Fragment.showAuthMethodSheet(
    dataPartner: DataPartner,
    isFromLogin: Boolean,
    onDismiss: () -> Unit
) {
    val appState: AppState by inject()
    appState.errorMappingHolder.dismissCallback = onDismiss
    val sheet = AuthMethodSelectBottomSheet().apply {
        // Arguments are keyed by plain strings, so the sheet finds them only under these exact
        // names.
        arguments = bundleOf(
            "data_partner" to dataPartner,
            "is_from_login" to isFromLogin
        )
    }
    sheet.show(parentFragmentManager, null)
}

/**
 * The helpers above, for callers that pass the fragment as the first argument.
 */
internal object FragmentHelpers {

    fun hideKeyboardAndNavigate(fragment: Fragment, url: String?) = fragment.hideKeyboardAndNavigate(url)

    /** Same as [hideKeyboardAndNavigate]: hides the keyboard and closes the link. */
    fun closeLink(fragment: Fragment, url: String?) = fragment.hideKeyboardAndNavigate(url)

    fun uploadFile(fragment: Fragment, path: Uri, name: String, mimeType: String?, viewModel: FormViewModel) =
        fragment.uploadFile(path, name, mimeType, viewModel)

    fun handleNoLinkItemFlow(
        fragment: Fragment,
        appState: AppState,
        linkItemFlow: SearchResultNavigator,
        formViewModel: FormViewModel,
        config: LinkSession,
        exceptionHandler: ExceptionHandler,
        term: String
    ) = fragment.handleNoLinkItemFlow(appState, linkItemFlow, formViewModel, config, exceptionHandler, term)

    fun isCurrentDestination(fragment: Fragment, @IdRes destinationId: Int) = fragment.isCurrentDestination(destinationId)

    fun bindConsentText(fragment: Fragment, textView: BelsaroTextView, text: String, consent: Consent) =
        fragment.bindConsentText(textView, text, consent)

    fun showDdsIssueSheet(
        fragment: Fragment,
        config: LinkSession,
        issue: DdsErrorType,
        linkItem: DataPartner,
        sourceScreen: DdsIssueScreenData.SourceScreen,
        onDismiss: () -> Unit
    ) = fragment.showDdsIssueSheet(config, issue, linkItem, sourceScreen, onDismiss)

    fun showAuthMethodSheet(fragment: Fragment, dataPartner: DataPartner, isFromLogin: Boolean, onDismiss: () -> Unit) =
        fragment.showAuthMethodSheet(dataPartner, isFromLogin, onDismiss)

    /**
     * requestApplyInsets is passed on as applyTop and applySystemWindowInsets as applyBottom.
     */
    fun applyDefaultWindowInsetsBehaviour(
        fragment: Fragment,
        requestApplyInsets: Boolean = true,
        applySystemWindowInsets: Boolean = true,
        handler: (insets: Insets) -> Unit
    ) = fragment.applyDefaultWindowInsetsBehaviour(requestApplyInsets, applySystemWindowInsets, handler)

    fun onFirstLayout(fragment: Fragment, listener: () -> Unit) = fragment.onFirstLayout(listener)

    fun openCustomTab(fragment: Fragment, url: String) = fragment.openCustomTab(url)

    /** Shows the About sheet; [onDismiss] runs when it closes. */
    fun showAboutBelsaro(fragment: Fragment, onDismiss: () -> Unit) {
        // Like the extension sheet helpers, this stores onDismiss in AppState before showing the
        // sheet.
        val appState: AppState by fragment.inject()
        appState.errorMappingHolder.dismissCallback = onDismiss
        AboutBelsaroFragment().show(fragment.parentFragmentManager, null)
    }

    /** Shows the login help sheet with the effect's two links; [onDismiss] runs when it closes. */
    fun showLoginHelpSheet(fragment: Fragment, effect: LoginViewModel.LoginEffect.PresentSheet, onDismiss: () -> Unit) {
        val appState: AppState by fragment.inject()
        // Replaces any dismiss callback set by an earlier sheet.
        appState.errorMappingHolder.dismissCallback = onDismiss
        LoginHelpFragment().apply {
            arguments = bundleOf("LoginHelpFragment::MODEL_ARGUMENT_KEY" to effect)
        }.show(fragment.parentFragmentManager, null)
    }
}
