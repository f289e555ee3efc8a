/*
 * Backs a pay-distribution editing screen. It turns a cached SuggestedPayDistributionMapping into
 * editable rows (cardItems) and display cards (items), checks the split for remainder and
 * 100-percent errors, and publishes the results through LiveData. cachedSuggestedPd is lateinit,
 * so it must be assigned before loadSuggestedPd or hasSuggestedChanges runs. loadSuggestedPd fixes
 * the order: rows come from the amount or percent list chosen by splitMode, cards come from
 * suggestedCardAllocations, then the remainder is validated and the save and continue flags are
 * reset.
 */
package com.belsaro.ui.features.connection.paydistribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.data.network.responses.SuggestedCardAllocation
import com.belsaro.data.network.responses.SuggestedPayDistributionMapping
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionChange
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionChangeType
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionEditItem
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.utils.Event
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

internal class PayDistributionViewModel(val config: LinkSession) : ViewModel() {
    val editTexts = MutableLiveData<EditScreenTexts>()

    var isSplitPending = false
    var sourceSelection: AllocationScales? = null
    var remainderText: String? = null
    var allocationLimit = 0
    var maxAllocations = 0
    var hasChanges = false
    var isSplitEnabled = false
    lateinit var cachedSuggestedPd: SuggestedPayDistributionMapping
    var flowType: PayDistributionChangeType = PayDistributionChangeType.DIRECT_DEPOSIT_UPDATE
    var items: List<CardItem> = emptyList()
    var primaryText = ""
    var secondaryText = ""

    val updateEvent = MutableLiveData<Unit>()
    val errorMessage = MutableLiveData<Event<UiText?>?>()

    val saveEnabled = MutableLiveData<Boolean>()
    val continueEnabled = MutableLiveData<Boolean>()

    data class EditScreenTexts(
        val title: UiText,
        val info: UiText.ResourceText?
    )

    /**
     * Starts as AMOUNT, so isAmountMode's `!!` only fails if null is posted here later.
     */
    internal val splitModeData = MutableLiveData(SplitMode.AMOUNT)
    val splitMode: LiveData<SplitMode> = splitModeData
    /**
     * The cardItems rows not flagged as removed; validation and remainder checks read only these.
     */
    val activeItems: ArrayList<PayDistributionEditItem>
        get() = cardItems.filter { it.removed.not() } as ArrayList<PayDistributionEditItem>
    val isAmountMode: Boolean
        get() = when (splitMode.value!!) {
            SplitMode.AMOUNT -> true
            SplitMode.PERCENT -> false
        }
    /**
     * True when either the amount or the percent suggestion is marked entire; a missing suggestion
     * counts as false.
     */
    val hasSuggestedChanges: Boolean
        get() = (cachedSuggestedPd.suggestedAmountAllocations?.isEntire == true) ||
                (cachedSuggestedPd.suggestedPercentAllocations?.isEntire == true)

    private val isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> = isLoading

    /**
     * Editable rows, cleared and refilled by populateItems on each load.
     */
    internal val cardItems = arrayListOf<PayDistributionEditItem>()

    /**
     * Source for the display cards built by buildItems; it is taken from suggestedCardAllocations,
     * separately from the amount and percent lists behind cardItems.
     */
    internal var allocations: MutableList<SuggestedCardAllocation> = mutableListOf()
    val pendingRemovals = mutableMapOf<Any, Any>()

    enum class SplitMode(val encoded: String) { AMOUNT("amount"), PERCENT("percent") }

    fun loadSuggestedPd() {
        // Rows must be rebuilt before validateRemainder, which reads activeItems.
        populateItems(cachedSuggestedPd)
        allocations = cachedSuggestedPd.suggestedCardAllocations?.allocations?.toMutableList()
            ?: mutableListOf()
        buildItems()
        validateRemainder()

        pendingRemovals.clear()
        hasSuggestedChanges
        // Save always starts disabled right after loading.
        saveEnabled.value = false
        continueEnabled.value = true
        updateEvent.value = Unit
    }

    fun refreshState() {
        updateEvent.value = Unit
        // Save is enabled only while neither suggestion is marked entire.
        saveEnabled.value = !hasSuggestedChanges
    }

    internal fun buildItems() {
        // True while fewer cards than maxAllocations remain unremoved; for example, with a limit
        // of 3 and 2 active cards, removed cards still get an option button.
        val itemCountReached = allocations.filter { !it.removalDetails.isRemoved }.size < maxAllocations
        items =
            allocations.map { allocDetails ->
                val isRemoved = allocDetails.removalDetails.isRemoved
                val isExistingCard = allocDetails.removalDetails.canBeRemoved

                // Removed cards show the removed label; otherwise they show the original value
                // label, or a blank resource when there is none.
                val attribute = when {
                    isRemoved ->
                        UiText.ResourceText(R.string.arg_dds_settings_removed, emptyList())
                    allocDetails.displayDetails.originalValueLabel != null ->
                        UiText.RawText(allocDetails.displayDetails.originalValueLabel!!)
                    else ->
                        UiText.ResourceText(R.string.arg_blank, emptyList())
                }
                // Removed cards get RemoveAction only while there is room below the limit;
                // removable existing cards get EditAction; all others get no button.
                val optionAction = when {
                    isRemoved -> if (itemCountReached) CardItem.OptionAction.RemoveAction else null
                    isExistingCard -> CardItem.OptionAction.EditAction
                    else -> null
                }
                // The name joins the optional label with the number, with each '*' swapped for
                // '･'; "Checking" and "**12" give "Checking ･･12".
                CardItem(
                    id = allocDetails.id,
                    name = listOfNotNull(
                        allocDetails.displayDetails.destinationLabel,
                        allocDetails.displayDetails.destinationNumber.replace("*", "･")
                    ).joinToString(" "),
                    isClient = allocDetails.displayDetails.isClient,
                    isNew = allocDetails.displayDetails.isNew,
                    attribute = attribute,
                    textColorRes = if (isRemoved) R.color.arg_colorGrayTransparent50 else R.color.arg_colorBlack,
                    optionButtonAction = optionAction
                )
            }
    }

    fun updateContinueEnabled() {
        // Continue stays disabled while any active row carries a validation error.
        val isAnyInvalid = activeItems.find { it.validationError != null } != null
        continueEnabled.value = !isAnyInvalid
    }

    internal fun validateRemainder() {
        fun calculateRemainder(): PayDistributionChange? {
            // With splitting off, no error is raised and errorMessage is cleared.
            if (!isSplitEnabled) return null
            with(activeItems) {
                if (isAmountMode) {
                    // In amount mode, one active row must be the remainder (primary) row.
                    return if (!any { it.primary }) PayDistributionChange.UpdateChange.INSTANCE
                    else null
                } else {
                    // Sums the active percentages; each value must parse as a decimal, or
                    // BigDecimal(String) throws NumberFormatException. For example, 60 and 30 give
                    // 90, which is below 100 and maps to the under-100 error.
                    val total = fold(BigDecimal.valueOf(0), { amt, i -> amt.add(BigDecimal(i.value)) })
                    return when (total.compareTo(BigDecimal.valueOf(100))) {
                        -1 -> PayDistributionChange.RemovalChange.INSTANCE
                        1 -> PayDistributionChange.AdditionChange.INSTANCE
                        else -> null
                    }
                }
            }
        }

        val remainderError =
            when (calculateRemainder()) {
                PayDistributionChange.UpdateChange.INSTANCE ->
                    UiText.ResourceText(R.string.arg_dds_settings_error_remainder_required, emptyList())
                PayDistributionChange.RemovalChange.INSTANCE ->
                    UiText.ResourceText(R.string.arg_dds_settings_error_under_100_percent, emptyList())
                PayDistributionChange.AdditionChange.INSTANCE ->
                    UiText.ResourceText(R.string.arg_dds_settings_error_over_100_percent, emptyList())
                else -> null
            }

        // A null error posts null, clearing any earlier message; a non-null one is wrapped in an
        // Event.
        errorMessage.value = remainderError?.let { Event(it) }
    }

    private fun populateItems(cachedSuggestedPd: SuggestedPayDistributionMapping) {
        cardItems.clear()

        // The row list follows the current split mode; a missing suggestion yields no rows.
        val displayedAllocations = if (isAmountMode) {
            cachedSuggestedPd.suggestedAmountAllocations
        } else {
            cachedSuggestedPd.suggestedPercentAllocations
        }?.allocations ?: emptyList()
        val activeCount = displayedAllocations.count { !it.removalDetails.isRemoved }

        // Values that are null or not numeric become 0; trailing zeros are stripped, so "100.00"
        // becomes "100".
        val displayedItems = displayedAllocations.map {
            PayDistributionEditItem(
                bankName = it.displayDetails.destinationLabel ?: "",
                value = (it.valueDetails.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                    .stripTrailingZeros().toPlainString(),
                allocation = it,
                badge = if (it.displayDetails.isClient && !it.removalDetails.mustBeRemoved) {
                    // Only client cards that are not forced out get a badge: NEW for new cards,
                    // UPDATED otherwise.
                    if (it.displayDetails.isNew) PayDistributionEditItem.Badge.NEW
                    else PayDistributionEditItem.Badge.UPDATED
                } else null,
                editable = it.valueDetails.canBeEdited,
                primary = isAmountMode && it.valueDetails.isRemainder,
                removed = it.removalDetails.isRemoved,
                restored = false,
                splitType = if (isAmountMode) {
                    // The ISO units code is turned into a symbol for the default locale;
                    // Currency.getInstance throws IllegalArgumentException for an unknown code.
                    PayDistributionEditItem.SplitType.Amount(
                        it.displayDetails.units?.let { code ->
                            Currency.getInstance(code).getSymbol(Locale.getDefault())
                        } ?: ""
                    )
                } else PayDistributionEditItem.SplitType.Remainder,
                entireLabel = if (isAmountMode) {
                    if (activeCount == 1 && it.valueDetails.isRemainder) remainderText else null
                } else {
                    if (activeCount == 1 && it.valueDetails.value?.let { value ->
                            BigDecimal(value).compareTo(BigDecimal.valueOf(100)) == 0
                        } == true) remainderText else null
                },
                entirePaycheck = hasSuggestedChanges
            )
        }

        cardItems.addAll(displayedItems)
    }

    data class CardItem(
        val id: String,
        val name: String,
        val isClient: Boolean,
        val isNew: Boolean,
        val attribute: UiText,
        val textColorRes: Int,
        val optionButtonAction: OptionAction?
    ) {
        /**
         * Tells the card which option button to show; a null action hides it.
         */
        sealed class OptionAction {
            object EditAction : OptionAction()
            object RemoveAction : OptionAction()
        }
    }
}
