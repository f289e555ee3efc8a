package listener

/**
 * What a pay-distribution bank row reports to its screen; the edit fragment implements it
 * through [com.belsaro.ui.features.connection.paydistribution.edit.PayDistributionEditListAdapter.Listener].
 */
internal interface PayDistributionAdapterListener {

    /** The row's value changed to [value]; [itemId] names the allocation. */
    fun onCardNameChanged(value: String, itemId: String)

    /** The remove (options) button of the allocation [itemId] was clicked. */
    fun onBankNameChanged(itemId: String)

    /** The restore button of the allocation [itemId] was clicked. */
    fun onBankOptionClick(itemId: String)

    /** The value field lost focus. */
    fun onInputFocusLost()

    /** The row of the allocation [itemId] was redrawn. */
    fun onAllocationRefreshed(itemId: String)
}
