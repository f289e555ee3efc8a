/*
 * Decides whether a keyed auth field is shown, given the current form values keyed by field key.
 */
package com.belsaro.ui.features.connection.authentication.login;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.belsaro.data.network.responses.ListResponse.DataPartner;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class AuthMethodFilter {
    /**
     * A null showWhen means the field is always shown, and an empty map means it is never shown.
     * Otherwise one matching entry is enough. For example, showWhen {type: [a, b]} with values
     * {type: b} returns true. A key absent from values looks up null, which matches only if the
     * list holds null.
     */
    public static final boolean matches(Pair<String, DataPartner.AuthField> p, Map<String, String> values) {
        Map<String, List<String>> map = p.getSecond().getShowWhen();
        if (map == null) {
            return true;
        }
        if (!map.isEmpty()) {
            Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return false;
                }
                Map.Entry<String, List<String>> e = it.next();
                if (CollectionsKt.contains((Iterable) e.getValue(), values.get(e.getKey()))) {
                    return true;
                }
            }
        } else {
            return false;
        }
    }
}
