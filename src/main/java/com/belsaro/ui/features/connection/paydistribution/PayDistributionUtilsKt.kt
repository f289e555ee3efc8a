package com.belsaro.ui.features.connection.paydistribution

import com.belsaro.LinkSession
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.ui.features.connection.paydistribution.edit.AmountChangeHandler
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem
import com.belsaro.ui.global.AppState
import com.belsaro.ui.model.DdsErrorType
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

internal fun getLinkItemError(
    config: LinkSession,
    item: DataPartner
): DdsErrorType? {
    // Errors apply only when a DDS config exists or the account is limited to pay distribution
    // items.
    if (config.ddsConfig == null && config.accountResponse?.body?.payDistributionItemsOnly != true) {
        return null
    }

    if (!item.isSupported) {
        return DdsErrorType.NOT_SUPPORTED
    }

    if (item.hasIncompatibleConfig) {
        return DdsErrorType.CONFIG_INCOMPATIBLE
    }
    return null
}

internal fun isItemLinkable(
    appState: AppState,
    linkItem: DataPartner
): Boolean {
    return appState.config.ddsConfig != null && linkItem.isDdsCompatibilityEmpty
}

internal fun findBankItemById(
    id: String,
    list: ArrayList<PayDistributionEditItem>,
) = list.firstOrNull { it.allocation.id == id }
    ?: throw IllegalArgumentException("Bank item with id=$id must be defined")

internal fun hasNoOtherEnabledBank(
    id: String,
    bankValueList: List<PayDistributionEditItem>,
    pushPayNetPay: Boolean
): Boolean {
    if (!pushPayNetPay) return false

    val editBank = bankValueList.find { it.allocation.id == id }
    val otherEnabledBanks = bankValueList
        .filter { it.allocation.id != id }

    // True only if the edited bank is not primary, can be the remainder, and no other bank must be
    // the remainder. An unknown id gives false.
    return if (
        (editBank?.primary == true) ||
        (editBank?.allocation?.valueDetails?.canBeRemainder != true) ||
        otherEnabledBanks.any { it.allocation.valueDetails.mustBeRemainder == true }
    ) {
        false
    } else {
        true
    }
}

/**
 * Format input value by mask.
 * Only digits and the locale's decimal separator are kept from the input.
 * @param uiValue an input value from the user
 * @param onValueChangedCallback a callback to set the UI value.
 * @param isAmountMode whether the value is an amount (otherwise a percentage)
 * @param scales a limit of amount and percentages values.
 * @param locale a language to check [Locale.forLanguageTag] for details
 * @return an UI value, or null when the input needs no change
 */
internal fun formatAmountInput(
    uiValue: String,
    onValueChangedCallback: AmountChangeHandler,
    isAmountMode: Boolean,
    scales: AllocationScales,
    locale: Locale
): String? =
    try {
        val scale = if (isAmountMode) scales.amount else scales.percent
        val sep =
            DecimalFormatSymbols
                .getInstance(locale)
                .decimalSeparator
        // Grouping separators and any other characters are dropped.
        val filtered = uiValue.filter { it.isDigit() || it == sep }

        // Empty or unparsable text throws here and ends in the recovery branch, which reports "0".
        val all = BigDecimal(filtered.replace(sep, '.'))
        val maxVal = if (isAmountMode) {
            all.min(BigDecimal(99999))
        } else {
            minOf(all, 100.toBigDecimal())
        }

        // Extra fraction digits are truncated, never rounded up: with scale 2, "12.345" becomes
        // "12.34". With scale 0 a trailing separator is dropped, so "12." becomes "12".
        if (all.scale() > scale || (scale == 0 && uiValue.endsWith(sep))) {
            all
                .setScale(scale, RoundingMode.FLOOR)
                .let {
                    NumberFormat
                        .getNumberInstance(locale)
                        .apply { minimumFractionDigits = it.scale() }
                        .format(it)
                }
        } else if (maxVal.compareTo(all) != 0) {
            NumberFormat
                .getNumberInstance(locale)
                .apply { minimumFractionDigits = maxVal.scale() }
                .format(maxVal)
        } else {
            // Keep a trailing separator so the user can go on typing fraction digits.
            val suffix = if (uiValue.endsWith(sep)) {
                sep.toString()
            } else {
                ""
            }

            // Showing as many fraction digits as the value has keeps trailing zeros, so "1.50"
            // stays "1.50".
            NumberFormat
                .getNumberInstance(locale)
                .apply { minimumFractionDigits = maxVal.scale() }
                .format(maxVal)
                .plus(suffix)
                .also {
                    // Input is already formatted: pass the raw value on and keep the UI text
                    if (uiValue == it) {
                        onValueChangedCallback(filtered)
                        return null
                    }
                }
        }
    } catch (e: Throwable) {
        // Recovery
        val defValue = BigDecimal.ZERO
        onValueChangedCallback(defValue.toString())
        NumberFormat
            .getNumberInstance(locale)
            .apply { minimumFractionDigits = defValue.scale() }
            .format(defValue)
    }
