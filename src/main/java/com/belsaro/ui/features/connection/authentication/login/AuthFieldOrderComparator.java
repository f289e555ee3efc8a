/*
 * Orders pairs by the order value of the auth field held as each pair's second element, for
 * sorting keyed auth fields.
 */
package com.belsaro.ui.features.connection.authentication.login;

import java.util.Comparator;

import com.belsaro.data.network.responses.ListResponse.DataPartner;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class AuthFieldOrderComparator<T> implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be Pairs whose second element is an AuthField; any other object
        // fails the cast with ClassCastException.
        DataPartner.AuthField second = (DataPartner.AuthField) ((Pair) a).getSecond();
        DataPartner.AuthField second2 = (DataPartner.AuthField) ((Pair) b).getSecond();
        // A null order sorts before any non-null order.
        return ComparisonsKt.compareValues(second.getOrder(), second2.getOrder());
    }
}
