/*
 * Updates the split-mode pill to match a SplitMode by choosing its title string and its icon
 * together, so the two never disagree.
 */
package com.belsaro.ui.features.connection.paydistribution.edit

import com.belsaro.R
import com.belsaro.ui.components.BelsaroSmallPillButton
import com.belsaro.ui.features.connection.paydistribution.PayDistributionViewModel

internal class PillTextIconAction(
    private val button: BelsaroSmallPillButton,
    private val fragment: PayDistributionEditFragment,
) : (PayDistributionViewModel.SplitMode) -> Unit {
    override fun invoke(mode: PayDistributionViewModel.SplitMode) {
        // Any mode other than PERCENT takes the dollar title and icon, so an added SplitMode value
        // would also show as dollar; PERCENT gives the percentage title with the percent icon.
        val isPercentMode = mode == PayDistributionViewModel.SplitMode.PERCENT
        button.text = fragment.getString(when {
            isPercentMode -> R.string.arg_dds_settings_percentage_amount_title
            else -> R.string.arg_dds_settings_dollar_amount_title
        })
        button.setIcon(when {
            isPercentMode -> R.drawable.arg_ic_percent
            else -> R.drawable.arg_ic_dollar
        })
    }
}
