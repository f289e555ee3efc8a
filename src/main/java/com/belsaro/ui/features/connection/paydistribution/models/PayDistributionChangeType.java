/*
 * Four categories of pay distribution change, with no extra data.
 */
package com.belsaro.ui.features.connection.paydistribution.models;

public enum PayDistributionChangeType {
    DIRECT_DEPOSIT_ADDITION,
    DIRECT_DEPOSIT_UPDATE,
    DIRECT_DEPOSIT_REMOVAL,
    PAYOUT_SETTINGS
}
