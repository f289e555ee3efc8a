/*
 * Builds the login form as a list, choosing a selector, phone or plain text row by each field's
 * input type, and binds each row from LoginViewModel state. Rows report edits, focus, blur and
 * password reveal back through the adapter's private handlers. These handlers write fieldValues,
 * fieldStates, touchedFields and pendingFieldId on the shared view model and return the field's
 * current AuthTextFieldData for display. A field's error moves to READY on an invalid edit and to
 * DISPLAYED on blur, so messages appear only after the user leaves the field. Selector taps fill
 * OptionPickerViewModel before the picker callback runs.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsaro.R
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.resolveText
import com.belsaro.data.network.responses.InputType
import com.belsaro.databinding.FloatingHintPairBinding
import com.belsaro.databinding.PhoneNumberBinding
import com.belsaro.databinding.SelectorPairBinding
import com.belsaro.ui.components.BelsaroFloatingHintEditText
import com.belsaro.ui.components.BelsaroPhoneNumEditText
import com.belsaro.ui.components.BelsaroSelectorInput
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.model.OptionPickerItem
import com.belsaro.ui.features.connection.authentication.login.AuthFieldError.AuthFieldStatus

/**
 * phoneCountryId is handed to every phone row when it is created, and the two callbacks let the
 * host screen open the country picker and the option picker.
 */
internal class AuthFormAdapter(
    private val authorisationListModel: LoginViewModel,
    private val optionPickerViewModel: OptionPickerViewModel,
    private val trackEventManager: LinkEventTracker,
    private val phoneCountryId: String,
    private val handleCountryFlagClick: () -> Unit,
    private val handleOptionSelectorClick: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list calls no notify method, so the adapter only reads it on the next layout
     * or refresh.
     */
    var items: List<AuthFieldHolder> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout id doubles as the view type, and every input type other than SELECT and PHONE,
     * including PASSWORD and EMAIL, falls back to the text row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.config.type) {
            InputType.SELECT -> SelectorInputViewHolder.LAYOUT
            InputType.PHONE -> PhoneInputViewHolder.LAYOUT
            else -> TextInputViewHolder.LAYOUT
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        val fieldId = item.key
        // The view type is recomputed from the same item, so the branch taken matches the holder
        // type that onCreateViewHolder built for it.
        val type = getItemViewType(position)

        when (type) {
            SelectorInputViewHolder.LAYOUT -> {
                val typedHolder = holder as SelectorInputViewHolder
                // The row shows the title of the option stored for this field, or null when
                // nothing has been picked yet.
                val selectedOption = authorisationListModel.selectedOptions[fieldId]
                typedHolder.bind(item, selectedOption?.title)
            }

            PhoneInputViewHolder.LAYOUT -> {
                val typedHolder = holder as PhoneInputViewHolder

                // Text and error come from the view model rather than the item, so a recycled row
                // restores what the user typed and any error.
                val config = authorisationListModel.fieldInputFor(fieldId)
                // The description is built from the field key; for example, a key of phone gives
                // phone-auth-field.
                typedHolder.binding.secondPhoneInput.setInputContentDescription("$fieldId-auth-field")
                typedHolder.binding.secondPhoneInput.setCountry(typedHolder.phoneCountryId)
                typedHolder.binding.secondPhoneInput.hint = item.config.label
                typedHolder.binding.secondPhoneInput.setText(config.text)
                typedHolder.binding.secondPhoneInput.validationErrorText =
                    config.error?.let { typedHolder.binding.rootView.context.resolveText(it) }
                typedHolder.binding.secondPhoneInput.setOnFocusListener(ItemClickAction(typedHolder, fieldId))
                typedHolder.binding.secondPhoneInput.setOnBlurListener(ValidationErrorUpdater(typedHolder, fieldId))
                typedHolder.binding.secondPhoneInput.setValueChangeListener(FieldValidationErrorUpdater(typedHolder, fieldId))
                typedHolder.binding.secondPhoneInput.setLocaleButtonClickListener(LoginPhoneNumberListener(typedHolder))
            }

            TextInputViewHolder.LAYOUT -> {
                val typedHolder = holder as TextInputViewHolder

                // The password reveal state lives in touchedFields, so it survives the row being
                // recycled and rebound.
                val showValue = authorisationListModel.touchedFields.contains(fieldId)
                val config = authorisationListModel.fieldInputFor(fieldId)
                typedHolder.binding.secondEditText.inputContentDescription = "$fieldId-auth-field"
                typedHolder.binding.secondEditText.hint = item.config.label

                // set the input type for the field to enable type-specific
                // input features on the keyboard
                val inputType = when (item.config.type) {
                    InputType.PASSWORD -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    InputType.EMAIL -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    InputType.PHONE -> android.text.InputType.TYPE_CLASS_NUMBER
                    else -> android.text.InputType.TYPE_CLASS_TEXT
                }

                typedHolder.binding.secondEditText.inputType = inputType
                typedHolder.binding.secondEditText.errorText =
                    config.error?.let { typedHolder.binding.rootView.context.resolveText(it) }
                typedHolder.binding.secondEditText.setText(config.text)
                // Each edit goes through the holder's valueChangeListener, and the error returned
                // for the new value immediately replaces the displayed one.
                typedHolder.binding.secondEditText.setValueChangeListener {
                    val displayedConfig = typedHolder.valueChangeListener(fieldId, it)
                    typedHolder.binding.secondEditText.errorText =
                        displayedConfig.error?.let { error -> typedHolder.binding.rootView.context.resolveText(error) }
                }
                typedHolder.binding.secondEditText.setOnBlurListener(ValidationErrorLambda(typedHolder, fieldId))
                typedHolder.binding.secondEditText.setOnFocusListener(ForwardFieldIdLambda(typedHolder, fieldId))
                // Only password fields get the reveal toggle wired up.
                if (item.config.type == InputType.PASSWORD) {
                    typedHolder.binding.secondEditText.setPasswordRevealed(showValue)
                    typedHolder.binding.secondEditText.setPasswordDisplayChangeListener(BooleanCallbackLambda(typedHolder, fieldId))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            SelectorInputViewHolder.LAYOUT -> {
                // The inflated root is the custom input itself, so the binding below wraps the
                // same view as both its root and its input.
                val input = LayoutInflater.from(parent.context).inflate(
                    R.layout.arg_auth_form_selector_input,
                    parent,
                    false,
                ) as BelsaroSelectorInput
                val binding = SelectorPairBinding(input, input)

                SelectorInputViewHolder(
                    binding,
                    ::handleOptionSelectorClick,
                )
            }

            PhoneInputViewHolder.LAYOUT -> {
                val input = LayoutInflater.from(parent.context).inflate(
                    R.layout.arg_auth_form_phone_input,
                    parent,
                    false,
                ) as BelsaroPhoneNumEditText
                val binding = PhoneNumberBinding(input, input)

                PhoneInputViewHolder(
                    binding,
                    phoneCountryId,
                    ::setValueFor,
                    ::handleFocus,
                    ::handleBlur,
                    handleCountryFlagClick,
                )
            }

            TextInputViewHolder.LAYOUT -> {
                val input = LayoutInflater.from(parent.context).inflate(
                    R.layout.arg_auth_form_text_based_input,
                    parent,
                    false,
                ) as BelsaroFloatingHintEditText
                val binding = FloatingHintPairBinding(input, input)

                TextInputViewHolder(
                    binding,
                    ::setValueFor,
                    ::handleFocus,
                    ::handleBlur,
                    ::passwordDisplayChangeListener,
                )
            }

            else -> {
                // This is reached only for a view type that getItemViewType never produces.
                throw IllegalStateException("Could not create view holder for type `$viewType`")
            }
        }
    }

    /**
     * Stores the new value, re-validates the field, records its error state and returns the field
     * data to show. For example, a first invalid edit with no stored error gives READY, and a
     * later invalid edit keeps READY or DISPLAYED. A valid edit deletes the entry, so the next
     * invalid one starts again at READY. IDLE is promoted to READY, so any error recorded here
     * becomes visible on the next blur.
     */
    private fun setValueFor(
        fieldId: String,
        value: String,
    ) = run {
        // When a text value changes we assume the existing error
        // has been removed and clear it
        authorisationListModel.topLevelError?.isBlockingValidity = false

        authorisationListModel.fieldValues[fieldId] = value
        val errorMessage = authorisationListModel.validateField(fieldId)

        val error =
            if (errorMessage != null) {
                val existingField = authorisationListModel.fieldStates[fieldId]
                val newStatus =
                    if (existingField != null) {
                        when (existingField.status) {
                            AuthFieldStatus.IDLE -> AuthFieldStatus.READY
                            AuthFieldStatus.READY -> existingField.status
                            AuthFieldStatus.DISPLAYED -> existingField.status
                        }
                    } else {
                        AuthFieldStatus.READY
                    }
                AuthFieldError(errorMessage, status = newStatus)
            } else {
                null
            }

        if (error != null) {
            authorisationListModel.fieldStates[fieldId] = error
        } else {
            authorisationListModel.fieldStates.remove(fieldId)
        }

        // Submit state is recomputed after every edit, so it reflects the updated fieldStates.
        authorisationListModel.updateSubmitState()

        authorisationListModel.fieldInputFor(fieldId)
    }

    private fun handleFocus(fieldId: String) {
        // remember the value at focus time so a blur can tell whether it changed
        authorisationListModel.pendingFieldId = authorisationListModel.fieldValues[fieldId]

        // A LOGIN_FOCUS event with the field's label and type is logged only when the key is found
        // in pendingFields.
        val field = authorisationListModel.pendingFields.find { it.key == fieldId }

        if (field != null) {
            trackEventManager.analytics.track(
                ActionEvent.LOGIN_FOCUS,
                mapOf(
                    "fieldId" to fieldId,
                    "fieldLabel" to field.config.label,
                    "fieldType" to field.config.type,
                ),
            )
        }
    }

    private fun handleBlur(fieldId: String): AuthTextFieldData {
        // An update is tracked only when the value differs from the one saved at focus, so
        // focusing a field and leaving it unchanged logs nothing.
        if (authorisationListModel.fieldValues[fieldId] != authorisationListModel.pendingFieldId) {
            authorisationListModel.trackFieldUpdated(fieldId)
        }

        // display any errors when the field loses focus
        // but only if it's been through a validation preflight
        val existingFieldError = authorisationListModel.fieldStates[fieldId]
        // Promoting the error to DISPLAYED is what makes it visible. Because setValueFor keeps
        // DISPLAYED on later invalid edits, the message stays until the field becomes valid.
        if (existingFieldError != null && existingFieldError.status != AuthFieldStatus.IDLE) {
            authorisationListModel.fieldStates[fieldId] =
                AuthFieldError(existingFieldError.text, AuthFieldStatus.DISPLAYED)

            val field = authorisationListModel.pendingFields.find { it.key == fieldId }

            // Error analytics are sent on every blur with a pending error, but only for email and
            // phone fields.
            when (field?.config?.type) {
                InputType.EMAIL -> {
                    trackEventManager.analytics.track(ActionEvent.EMAIL_ERROR, emptyMap())
                }

                InputType.PHONE -> {
                    trackEventManager.analytics.track(ActionEvent.PHONE_NUMBER_ERROR, emptyMap())
                }

                else -> {}
            }
        }

        // The returned data lets the row redraw its error after blur.
        return authorisationListModel.fieldInputFor(fieldId)
    }

    private fun passwordDisplayChangeListener(
        key: String,
        displayValue: Boolean,
    ) {
        // Only revealing the password is logged; hiding it sends no event.
        if (displayValue) {
            trackEventManager.analytics.track(ActionEvent.PASSWORD_SHOWED, emptyMap())
        }

        // touchedFields mirrors the current reveal state, which onBindViewHolder reads back.
        if (displayValue) {
            authorisationListModel.touchedFields.add(key)
        } else {
            authorisationListModel.touchedFields.remove(key)
        }
    }

    private fun handleOptionSelectorClick(field: AuthFieldHolder) {
        // setup the option picker
        val sortedOptions =
            field.config.values?.asIterable()
                ?.sortedBy { it.value.order } ?: emptyList()
        val listId = field.key
        val options =
            sortedOptions.map {
                // Each item carries the option key, its display value and the field key as its
                // list id.
                OptionPickerItem(
                    it.key,
                    it.value.value,
                    listId = listId,
                )
            }
        // store the list id and options in the option picker view model
        optionPickerViewModel.listId = listId
        optionPickerViewModel.options = options
        // store the field label as the picker title
        optionPickerViewModel.selectedKey = field.config.label
        // Filtering is reset so the picker opens with the full option list.
        optionPickerViewModel.isFiltering = false

        // notify the listener with the list id
        handleOptionSelectorClick(listId)
    }
}
