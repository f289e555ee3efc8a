/*
 * Shows a bottom sheet that explains one custom behavior of a link item, built from a behavior
 * type, an info payload and the partner item, all read from the fragment arguments. Once the view
 * exists, setUpViews loads the logo and fills the title and description from info templates using
 * the partner name and the session's company name. When the info carries an external URL, it also
 * wires an action button that logs a click, opens the URL in a custom tab and closes the sheet.
 * After setup, onViewCreated reports the screen using the filled texts, and every dismissal runs
 * the dismiss callback held in the shared AppState.
 */
package com.belsaro.ui.features.search.custombehavior

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.makeVisibleAndApply
import com.belsaro.data.network.responses.LinkItemCustomBehaviorSetting
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgFragmentCustomBehaviorInfoBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.features.search.SearchViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.fillTemplate
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.openCustomTab
import com.belsaro.ui.utils.viewBinding
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class CustomBehaviorInfoFragment : BaseBottomSheetFragment(), BelsaroComponent {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(
        R.layout.arg_fragment_custom_behavior_info, container, false
    )

    /**
     * Binds to the view inflated in onCreateView, so it may only be read once that view exists,
     * from onViewCreated onward.
     */
    private val binding by viewBinding(ArgFragmentCustomBehaviorInfoBinding::bind)
    private val viewModel: SearchViewModel by activityViewModel()
    private val analyticsScreenTracker: ConnectionEventReporter by inject()
    private val analyticsEventTracker: LinkEventTracker by inject()
    private val appConfig: LinkSession by inject()
    private val globalUiState: AppState by inject()
    /**
     * Stays null when the fragment has no arguments; the cancel handler treats null the same as
     * false.
     */
    private val isDeepLinked: Boolean? by lazy {
        arguments?.getBoolean("KEY_CUSTOM_BEHAVIOUR_IS_DEEP_LINKED", false)
    }

    /**
     * Lazy, so a missing type only throws on first use, in the action click or the screen report.
     */
    private val behaviorType by lazy {
        checkNotNull(requireArguments().getString("custom_behavior_type"))
    }

    /**
     * API 33 and later use the typed getSerializable overload, while older versions cast the
     * untyped result. Both paths fail through error() when the entry is missing or of the wrong
     * type.
     */
    private val info by lazy {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                "custom_behavior_info", LinkItemCustomBehaviorSetting.Info::class.java
            )
        } else {
            requireArguments().getSerializable("custom_behavior_info") as? LinkItemCustomBehaviorSetting.Info
        } ?: error("Required value was null.")
    }

    private val item by lazy {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                "custom_behavior_item", ListResponse.DataPartner::class.java
            )
        } else {
            requireArguments().getSerializable("custom_behavior_item") as? ListResponse.DataPartner
        } ?: error("Link items is required for `CustomBehaviorInfoFragment`")
    }

    /**
     * Runs on every dismissal, whether from cancel, the action button or a swipe, so the shared
     * callback can fire more than once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        globalUiState.errorMappingHolder.dismissCallback?.invoke()
    }

    private fun setUpViews() {
        binding.cancelButton.setOnClickListener {
            // A deep-linked sheet navigates away with the "footer_button" source. Otherwise the
            // search view model gets a clear event before the sheet closes.
            if (isDeepLinked == true) {
                hideKeyboardAndNavigate("footer_button")
            } else {
                viewModel.emitClearEvent()
                dismiss()
            }
        }

        Glide.with(binding.logo).load(info.logoUrl).circleCrop().into(binding.logo)

        // Both texts use the same two fill values, the partner's name and the session's company
        // name.
        binding.title.text = info.title.fillTemplate(item.partnerName, appConfig.companyName)
        binding.description.text = info.subtitle.fillTemplate(item.partnerName, appConfig.companyName)

        // The button is shown and wired only when an external URL exists. A null CTA title becomes
        // an empty label.
        info.externalUrl?.let { buttonUrl ->
            binding.actionButton.makeVisibleAndApply {
                val ctaTitle = info.externalUrlCtaTitle.orEmpty()
                text = ctaTitle
                setOnClickListener {
                    analyticsEventTracker.customBehaviorInfoActionClicked(behaviorType, ctaTitle)
                    openCustomTab(buttonUrl)
                    dismiss()
                }
            }
        }
    }

    /**
     * setUpViews runs first because the report reads the title and description back from the
     * filled views. availableAction passes the raw nullable CTA title, not the empty-string
     * fallback shown on the button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        analyticsScreenTracker.customBehaviorInfo(
            customBehavior = behaviorType,
            title = binding.title.text.toString(),
            subtitle = binding.description.text.toString(),
            availableAction = info.externalUrlCtaTitle,
        )
    }
}
