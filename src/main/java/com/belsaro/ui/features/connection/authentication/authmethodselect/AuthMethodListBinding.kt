package com.belsaro.ui.features.connection.authentication.authmethodselect

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.data.network.responses.ListResponse

/**
 * Fills the list with the partner's auth forms, as the bottom sheet does; a partner without an
 * auth schema leaves it empty.
 */
internal fun RecyclerView.bindAuthMethodList(
    dataPartner: ListResponse.DataPartner,
    onSelect: (Map.Entry<String, ListResponse.DataPartner.AuthForm>) -> Unit
) {
    layoutManager = LinearLayoutManager(context)
    val authSchema = dataPartner.authSchema ?: return
    adapter = AuthMethodAdapterFactory.createAdapter(authSchema, onSelect, false)
}

/**
 * Navigates only while the current destination still has the action, so a second tap during the
 * transition does nothing.
 */
internal fun NavController.navigateSafely(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
