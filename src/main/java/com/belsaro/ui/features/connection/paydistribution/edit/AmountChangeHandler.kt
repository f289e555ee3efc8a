package com.belsaro.ui.features.connection.paydistribution.edit

/**
 * Receives the raw value that [com.belsaro.ui.features.connection.paydistribution.formatAmountInput]
 * reads from the user's input.
 */
internal typealias AmountChangeHandler = (String) -> Unit
