/*
 * Builds a no-argument action that, each time it is invoked, gives the recycler view a new
 * adapter. The adapter is made by AuthMethodAdapterFactory from the given schema, the selection
 * callback and a true flag.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import com.belsaro.data.network.responses.ListResponse
import com.belsaro.ui.components.NonScrollableRecyclerView

internal class SetAdapterAction(
    private val recyclerView: NonScrollableRecyclerView,
    private val authMethodList: ListResponse.DataPartner.AuthSchema,
    private val onItemSelect: (Map.Entry<String, ListResponse.DataPartner.AuthForm>) -> Unit,
) : () -> Unit by {
    recyclerView.adapter = AuthMethodAdapterFactory.createAdapter(
        authMethodList,
        onItemSelect,
        true,
    )
}
