/*
 * Sealed hierarchy whose only variant carries a single code string.
 */
package com.belsaro.ui.features.connection.paydistribution.models

sealed class PayDistribution {

    data class PartialPd(val code: String) : PayDistribution()
}
