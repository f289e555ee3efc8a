/*
 * Shows a bottom sheet explaining a DDS issue for one partner item, built from a
 * DdsIssueScreenData passed in the fragment arguments. When the view is created, the issue type
 * picks the title, message and overlay icon, and the source screen picks the back button label.
 * The issue code and the same message text are then sent to the connection analytics. Closing the
 * sheet runs the dismiss callback held in the global app state.
 */
package com.belsaro.ui.features.search

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.databinding.ArgDdsIssueBottomSheetLayoutBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.features.search.model.DdsIssueScreenData
import com.belsaro.ui.global.AppState
import com.belsaro.ui.model.DdsErrorType.CONFIG_INCOMPATIBLE
import com.belsaro.ui.model.DdsErrorType.NOT_SUPPORTED
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject

internal class DdsIssueBottomSheet : BaseBottomSheetFragment(), BelsaroComponent {

    private val binding by viewBinding(ArgDdsIssueBottomSheetLayoutBinding::bind)

    private val analytics: ConnectionEventReporter by inject()
    private val globalState: AppState by inject()

    /**
     * Read lazily on first use, so the arguments must already hold a DdsIssueScreenData under the
     * key "DdsIssueScreenData"; missing arguments make requireArguments throw, and a missing or
     * wrongly typed value makes checkNotNull throw IllegalStateException.
     */
    private val screenData: DdsIssueScreenData by lazy {
        val bundle = requireArguments()
        checkNotNull(
            // The typed getSerializable overload only exists from API 33 on
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("DdsIssueScreenData", DdsIssueScreenData::class.java)
            } else {
                bundle.getSerializable("DdsIssueScreenData") as? DdsIssueScreenData
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.arg_dds_issue_bottom_sheet_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is optional and skipped when null; it is read from shared state at dismiss
        // time, so whatever is stored there when the sheet closes is what runs.
        globalState.errorMappingHolder.dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // Builds the same message that bindViews shows, so the analytics event carries the text on
        // screen; this when has no else branch, so a new DdsErrorType value needs a branch here
        // and in bindViews.
        val (code, errorMessage) = when (screenData.issue) {
            NOT_SUPPORTED -> screenData.issue.code to getString(R.string.arg_link_error_dds_not_supported_text, screenData.item.partnerName)
            CONFIG_INCOMPATIBLE -> screenData.issue.code to getString(R.string.arg_link_error_dds_config_incompatible_text)
        }
        analytics.reportError(code, errorMessage, null)
    }

    private fun bindViews() = with(binding) {
        titleLabel.text = when (screenData.issue) {
            NOT_SUPPORTED -> getString(R.string.arg_link_error_dds_not_supported_title, screenData.item.partnerName)
            CONFIG_INCOMPATIBLE -> getString(R.string.arg_link_error_dds_config_incompatible_title)
        }
        messageLabel.text = when (screenData.issue) {
            NOT_SUPPORTED -> getString(R.string.arg_link_error_dds_not_supported_text, screenData.item.partnerName)
            CONFIG_INCOMPATIBLE -> getString(R.string.arg_link_error_dds_config_incompatible_text)
        }
        logoView.bindLogo(LinkItemIcon(screenData.item.logoUrl, screenData.item.partnerName))
        iconOverLogoView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                when (screenData.issue) {
                    NOT_SUPPORTED -> R.drawable.arg_ic_error_dds_unsupported
                    CONFIG_INCOMPATIBLE -> R.drawable.arg_ic_error_dds_incompatible
                },
            ),
        )
        // Only the search source gets the return-to-search label; every other source screen falls
        // back to OK.
        backButton.text = when (screenData.sourceScreen) {
            DdsIssueScreenData.SourceScreen.SEARCH -> getString(R.string.arg_general_return_to_search_cta)
            else -> getString(R.string.arg_general_action_ok)
        }
        backButton.setOnClickListener {
            dismiss()
        }
    }
}
