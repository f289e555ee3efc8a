/*
 * Holds the login form state: the fields still to fill, plus typed values, picked options, touched
 * ids and error entries, all keyed by field id. validateField checks one field's value against its
 * input type. fieldInputFor turns a value and its shown error into display data. updateSubmitState
 * derives whether submit is allowed from these same maps, so it must run after they change.
 * clearInputs empties all four input collections and leaves pendingFields untouched.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.common.extensions.isEmail
import com.belsaro.data.network.responses.InputType
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.model.OptionPickerItem
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.Serializable

internal class LoginViewModel(private val trackEventManager: LinkEventTracker) : ViewModel() {

    internal var pendingFields: List<AuthFieldHolder> = emptyList()
    internal val fieldValues = LinkedHashMap<String, String>()
    internal val selectedOptions = LinkedHashMap<String, OptionPickerItem>()
    internal val touchedFields = LinkedHashSet<String>()
    /**
     * An entry here marks the field as having an error even when its status keeps it hidden from
     * the user.
     */
    internal val fieldStates = LinkedHashMap<String, AuthFieldError>()
    internal val noPendingFieldsLiveData = MutableLiveData(false)
    internal val submitEnabled = MutableLiveData(false)
    internal var pendingFieldId: String? = null
    internal var topLevelError: TopLevelError? = null
    internal var effectSink: LoginEffect? = null
    internal var countryCode = ""

    /**
     * An error only reaches the UI when its status is DISPLAYED; a field with no stored value
     * yields empty text.
     */
    internal fun fieldInputFor(fieldId: String): AuthTextFieldData {
        return AuthTextFieldData(
            text = fieldValues[fieldId].orEmpty(),
            error = fieldStates[fieldId]?.takeIf {
                it.status == AuthFieldError.AuthFieldStatus.DISPLAYED
            }?.text
        )
    }

    internal fun trackFieldUpdated(fieldId: String) {
        // Ids that are not among pendingFields are ignored and nothing is tracked.
        val field = pendingFields.firstOrNull { it.key == fieldId } ?: return
        val fieldLabel = field.config.label
        val fieldType = field.config.type
        trackEventManager.trackLoginCredentialsUpdated(fieldId, fieldLabel, fieldType)
    }

    internal fun validateField(fieldId: String): UiText.ResourceText? {
        val field = pendingFields.firstOrNull { it.key == fieldId } ?: return null
        val value = fieldValues[fieldId].orEmpty()
        val inputType = field.config.type
        // The trimmed length is checked, so " a " counts as one character and fails; SELECT fields
        // skip this check.
        val lengthError = when {
            inputType == InputType.SELECT -> null
            (value.trim().length >= 2) -> null
            else -> UiText.ResourceText(
                R.string.arg_login_validation_minimum_characters,
                emptyList()
            )
        }
        val otherError = when (inputType) {
            InputType.EMAIL -> if (value.isEmail()) {
                null
            } else {
                UiText.ResourceText(R.string.arg_login_validation_invalid_email, emptyList())
            }

            InputType.PHONE -> PhoneNumberUtil.getInstance().run {
                // Only the first number found in the value is checked, with countryCode passed as
                // the default region; if no number is found, the invalid-phone error is returned.
                val result = findNumbers(value, countryCode).firstOrNull()
                when (result?.number()?.let(::isValidNumber)) {
                    true -> null
                    else -> UiText.ResourceText(R.string.arg_login_validation_invalid_phone, emptyList())
                }
            }

            else -> null
        }
        // A type-specific error wins over the length error: "x" in an EMAIL field returns the
        // invalid-email message.
        return otherError ?: lengthError
    }

    /**
     * Forgets what the user typed and picked, with the errors and touches that came from it.
     */
    internal fun clearInputs() {
        fieldValues.clear()
        selectedOptions.clear()
        touchedFields.clear()
        fieldStates.clear()
    }

    internal fun updateSubmitState() {
        // A SELECT field is unresolved when nothing is selected. Other fields are unresolved
        // when any error entry exists, shown or not.
        val unresolvedField = pendingFields.firstOrNull {
            when (it.config.type) {
                InputType.SELECT -> selectedOptions[it.key] == null
                else -> fieldStates[it.key] != null
            }
        }
        val noPendingFields = unresolvedField == null
        noPendingFieldsLiveData.value = noPendingFields
        // Submit is enabled only when no pending field is unresolved.
        val enabled = noPendingFields
        // submitEnabled is written only on change, so its observers are not re-notified, while
        // noPendingFieldsLiveData is set on every call.
        if (submitEnabled.value != enabled) submitEnabled.value = enabled
    }

    internal sealed class LoginEffect {

        internal data class OpenUrl(val url: String) : LoginEffect()

        internal data class PresentSheet(
            val recoverUsernameUrl: String,
            val resetPasswordUrl: String
        ) : LoginEffect(),
            Serializable
    }
}
