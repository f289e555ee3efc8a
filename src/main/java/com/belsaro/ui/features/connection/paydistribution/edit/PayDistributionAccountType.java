/*
 * Two account kinds, each with the lowercase string used to represent it.
 */
package com.belsaro.ui.features.connection.paydistribution.edit;

public enum PayDistributionAccountType {
    BANK_ACCOUNT("bank_account"),
    CARD("card");

    private final String raw;

    PayDistributionAccountType(final String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return this.raw;
    }
}
