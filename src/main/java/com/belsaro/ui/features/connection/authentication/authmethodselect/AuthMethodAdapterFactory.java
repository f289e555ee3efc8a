/*
 * Builds the list adapter that shows an auth schema's forms, sorted by their order value. One of
 * two adapter classes is chosen from the number of forms and from whether any form carries a
 * description. Both adapters receive the same sorted entries and the same selection callback.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect;

import androidx.recyclerview.widget.RecyclerView;

import com.belsaro.data.network.responses.ListResponse.DataPartner;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class AuthMethodAdapterFactory {

    /**
     * Creates the auth method adapter based on the count of options and whether descriptions exist.
     *
     * - <= 4 items, none with a description, and forceList=false => AuthMethodListAdapter2
     * - otherwise => AuthMethodListAdapter
     */
    public static final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(
            final DataPartner.AuthSchema authSchema,
            final Function1<? super Map.Entry<String, DataPartner.AuthForm>, Unit> onSelect,
            final boolean forceList
    ) {
        // Each map entry pairs a form key with its form, so the adapter and onSelect see both the
        // key and the form.
        final Collection<Map.Entry<String, DataPartner.AuthForm>> forms = authSchema.getForms().entrySet();
        final List<Map.Entry<String, DataPartner.AuthForm>> orderedForms = CollectionsKt.sortedWith(
                forms,
                new Comparator<Map.Entry<String, DataPartner.AuthForm>>() {
                    @Override
                    public int compare(
                            final Map.Entry<String, DataPartner.AuthForm> a,
                            final Map.Entry<String, DataPartner.AuthForm> b
                    ) {
                        // Kotlin's compareValues ranks a null order before any non-null one, and
                        // sortedWith is stable, so forms with equal orders keep the map's
                        // iteration order.
                        return ComparisonsKt.compareValues(
                                a.getValue().getOrder(),
                                b.getValue().getOrder()
                        );
                    }
                }
        );

        final int count = orderedForms.size();
        final boolean anyDescription = orderedForms.isEmpty()
                ? false
                : CollectionsKt.any(
                orderedForms,
                new Function1<Map.Entry<String, DataPartner.AuthForm>, Boolean>() {
                    @Override
                    public Boolean invoke(
                            final Map.Entry<String, DataPartner.AuthForm> entry
                    ) {
                        // Only null counts as missing, so an empty description string still forces
                        // AuthMethodListAdapter.
                        final String description = entry.getValue().getDescription();
                        if (description == null) return false;
                        return true;
                    }
                }
        );

        final boolean shouldUseList2 = count <= 4 && !anyDescription;
        // forceList takes precedence over the count and description test. For example, with 3
        // forms, none described and forceList true, the result is still AuthMethodListAdapter.
        if (forceList || !shouldUseList2) {
            return new AuthMethodListAdapter(orderedForms, onSelect);
        } else {
            return new AuthMethodListAdapter2(orderedForms, onSelect);
        }
    }
}
