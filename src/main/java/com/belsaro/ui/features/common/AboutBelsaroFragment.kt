/*
 * Shows a bottom sheet with up to three paragraphs of "about" text taken from the consent data on
 * the injected session's account response. When the view is created, the sheet expands, the
 * paragraphs are filled in and a screen event is tracked. However the sheet is dismissed, the
 * dismiss callback held on the shared AppState runs afterwards, so whoever set that callback
 * learns that the sheet has closed.
 */
package com.belsaro.ui.features.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.events.ScreenEvent
import com.belsaro.databinding.ArgFragmentAboutBelsaroBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.bindConsentText
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject

internal class AboutBelsaroFragment :
    BaseBottomSheetFragment(),
    BelsaroComponent {
    private val binding: ArgFragmentAboutBelsaroBinding by viewBinding(ArgFragmentAboutBelsaroBinding::bind)
    private val analyticsTracker: ConnectionEventReporter by inject()
    private val session: LinkSession by inject()
    private val dismissState: AppState by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.arg_fragment_about_belsaro, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every dismiss path, whether the close button or a
        // system dismissal. If no callback is set, nothing happens.
        dismissState.errorMappingHolder.dismissCallback?.invoke()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is expanded before its content is bound, so it opens at full height.
        expandSheet()
        populateContent()
        analyticsTracker.analytics.track(ScreenEvent.ABOUT_BELSARO, emptyMap<String, String>())
    }

    private fun populateContent() {
        with(binding) {
            // If the account response, its internal data, the consent or the converted model is
            // null, the whole block is skipped. That includes the close button's click listener.
            session.accountResponse?.internal?.consent?.toConsentModel()?.let { consentModel ->
                val textViews =
                    listOf(
                        body1 to consentModel.about.paragraph1,
                        body2 to consentModel.about.paragraph2,
                        footer to consentModel.about.paragraph3,
                    )
                // Text blocks without configured content are hidden.
                textViews.forEach { (textView, markdownText) ->
                    if (markdownText != null) {
                        // Visibility is set in both branches because the same views can be bound
                        // again with different content.
                        textView.visibility = View.VISIBLE
                        bindConsentText(textView, markdownText, consentModel)
                    } else {
                        // GONE removes the view from layout, so a missing paragraph leaves no
                        // blank gap between the others.
                        textView.visibility = View.GONE
                    }
                }
                closeButton.setOnClickListener {
                    // dismiss() leads to onDismiss, so the AppState dismiss callback also fires
                    // for this button.
                    dismiss()
                }
            }
        }
    }
}
