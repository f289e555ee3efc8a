/*
 * Holds the edit state of one suggested bank allocation: the entered amount or percentage as text,
 * its badge and split type, and the primary, removed and restored flags, which callers change in
 * place through the internal vars. validate parses the text with BigDecimal, compares it with the
 * allocation's min and max values and stores the outcome in validationError for later reads.
 * canRestore combines the removed flag with the allocation's removal details, so a removal that
 * must stay cannot be undone.
 */
package com.belsaro.ui.features.connection.paydistribution.models

import androidx.annotation.StringRes
import com.belsaro.R
import com.belsaro.data.network.responses.SuggestedBankAllocation
import com.belsaro.ui.global.models.UiText
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

internal data class PayDistributionEditItem(
    val bankName: String,
    internal var value: String,
    val allocation: SuggestedBankAllocation,
    val badge: Badge?,
    val editable: Boolean,
    internal var primary: Boolean,
    internal var removed: Boolean,
    internal var restored: Boolean,
    val splitType: SplitType,
    internal var entireLabel: String?,
    val entirePaycheck: Boolean,
) {

    companion object

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy, and a copied item starts with no error.
     */
    var validationError: UiText.ResourceText? = null

    // A removed allocation can be restored only when its removal details allow it.
    fun canRestore(): Boolean =
        removed && !allocation.removalDetails.mustBeRemoved

    enum class Badge {

        NEW,
        UPDATED
    }

    sealed class SplitType {

        data class Amount(val symbol: String) : SplitType()
        object Remainder : SplitType()
    }

    internal data class DetailsUi(
        @field:StringRes val badgeTextResId: Int?,
        val subtitle: Pair<UiText, Int>?,
        val note: UiText?,
        val isErrorState: Boolean,
    )

    // Checks the entered value against the allowed range and stores the resulting error, if any.
    internal fun validate(isAmount: Boolean) {
        val minRange = BigDecimal(allocation.valueDetails.minValue)
        val maxRange = BigDecimal(allocation.valueDetails.maxValue)
        /**
         * The entered text must parse as a decimal, otherwise the BigDecimal constructor throws
         * before any error is stored.
         */
        val value = BigDecimal(value)
        /**
         * Comparison uses compareTo, so scale is ignored and bounds are inclusive: with a min of
         * 10, both "10" and "10.00" give null.
         */
        validationError = when {
            value < minRange -> {
                val numberFormat = if (isAmount) {
                    NumberFormat.getCurrencyInstance(Locale("en", "US"))
                } else {
                    NumberFormat.getPercentInstance(Locale("en", "US"))
                }.apply {
                    // With no forced fraction digits, a limit of 25 shows as $25 and 10.5 as
                    // $10.5, not $25.00.
                    minimumFractionDigits = 0
                    maximumFractionDigits = 2
                }
                UiText.ResourceText(
                    resId = R.string.arg_dds_settings_error_must_be_at_least,
                    args = listOf(
                        if (isAmount) {
                            numberFormat.format(minRange)
                        } else {
                            numberFormat.format(
                                minRange.divide(
                                    BigDecimal.valueOf(100),
                                    4,
                                    RoundingMode.HALF_UP,
                                )
                            )
                        }
                        
                    )
                )
            }
            // Reached only when the value is not below min, and builds the same kind of message
            // from the upper bound.
            value > maxRange -> {
                val numberFormat = if (isAmount) {
                    NumberFormat.getCurrencyInstance(Locale("en", "US"))
                } else {
                    NumberFormat.getPercentInstance(Locale("en", "US"))
                }.apply {
                    minimumFractionDigits = 0
                    maximumFractionDigits = 2
                }
                UiText.ResourceText(
                    resId = R.string.arg_dds_settings_error_cannot_exceed,
                    args = listOf(
                        if (isAmount) {
                            numberFormat.format(maxRange)
                        } else {
                            numberFormat.format(
                                maxRange.divide(
                                    BigDecimal.valueOf(100),
                                    4,
                                    RoundingMode.HALF_UP,
                                )
                            )
                        }
                    )
                )
            }
            else -> null
        }
    }

}
