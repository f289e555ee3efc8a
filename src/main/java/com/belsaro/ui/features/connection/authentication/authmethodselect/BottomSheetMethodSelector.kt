/*
 * Turns the bottom sheet's onAuthMethodSelect into a plain selection function by delegating invoke
 * to that bound reference.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import com.belsaro.data.network.responses.ListResponse

internal class BottomSheetMethodSelector(
    private val fragment: AuthMethodSelectBottomSheet,
) : (Map.Entry<String, ListResponse.DataPartner.AuthForm>) -> Unit by fragment::onAuthMethodSelect
