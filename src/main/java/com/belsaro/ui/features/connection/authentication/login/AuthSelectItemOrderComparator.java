/*
 * Orders pairs by the order value of the select item held as each pair's second element.
 */
package com.belsaro.ui.features.connection.authentication.login;

import java.util.Comparator;

import com.belsaro.data.network.responses.ListResponse.DataPartner;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class AuthSelectItemOrderComparator<T> implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // Arguments must be Pairs carrying an AuthSelectItem second; anything else throws
        // ClassCastException.
        DataPartner.AuthSelectItem second = (DataPartner.AuthSelectItem) ((Pair) a).getSecond();
        DataPartner.AuthSelectItem second2 = (DataPartner.AuthSelectItem) ((Pair) b).getSecond();
        // Kotlin's compareValues places a null order ahead of all non-null orders.
        return ComparisonsKt.compareValues(second.getOrder(), second2.getOrder());
    }
}
