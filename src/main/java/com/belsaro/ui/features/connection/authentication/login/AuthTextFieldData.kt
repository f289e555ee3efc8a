/*
 * Holds a field's displayed text and its optional error message.
 */
package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.ui.global.models.UiText

data class AuthTextFieldData(val text: String, val error: UiText?)
