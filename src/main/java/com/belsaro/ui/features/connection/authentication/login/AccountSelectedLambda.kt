/*
 * Handles a chosen partner account by rebuilding the login form state in the fragment's login view
 * model and then refreshing the fragment's views. A pending option pick is merged first, and the
 * selected form then supplies a link effect and its sorted fields. Those fields are filtered by
 * the current selections, seeded with idle errors and handed to the adapter, so selections must be
 * final before filtering, and pendingFields must be set before the adapter reads it.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsaro.R
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.data.network.responses.InputType
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.global.models.DataPartnerAccount
import com.belsaro.ui.model.OptionPickerItem
import com.belsaro.ui.utils.normalizeUrl
import kotlin.math.roundToInt

internal class AccountSelectedLambda(
    private val fragment: LinkItemLoginFragment
) : Function1<DataPartnerAccount, Unit> {
    override fun invoke(account: DataPartnerAccount) {
        // Store the option picked on the form field screen, if any
        val oldPicked = fragment.formFieldsViewModel.selectedOption
        // A picked option counts as an update only when it differs from the stored one, but it is
        // still stored, all typed field values are cleared and any top-level error stops blocking
        // validity.
        if (oldPicked != null) {
            val loginVM = fragment.loginViewModel
            val key = fragment.formFieldsViewModel.listId
            if (loginVM.selectedOptions[key] != oldPicked) {
                loginVM.trackFieldUpdated(key)
            }
            loginVM.topLevelError?.isBlockingValidity = false
            loginVM.selectedOptions[key] = oldPicked
            loginVM.fieldValues.clear()
        }

        val loginViewModel = fragment.loginViewModel
        // Falls back to "US" with no selection; it is compared with the stored code below to reset
        // phone fields.
        val countryCode = fragment.countryViewModel.selectedCountry.value?.code ?: "US"
        val dataPartner = account.dataPartner

        val selectId = dataPartner.authSchema?.formSelectId.orEmpty()
        // With no stored selection, the first form whose status is DEFAULT, in the map's order,
        // becomes the selection.
        if (loginViewModel.selectedOptions[selectId] == null) {
            dataPartner.authSchema?.forms?.toList()
                ?.find { t -> t.second.status == DataPartner.AuthFormStatus.DEFAULT }
                ?.let { (k,v) -> loginViewModel.selectedOptions[selectId] = OptionPickerItem(k, v.label ?: "") }
        }
        val picked = loginViewModel.selectedOptions[selectId]
        var effect: LoginViewModel.LoginEffect? = null
        if (picked != null) {
            val form = dataPartner.authSchema?.forms?.get(picked.id)
            if (form != null) {
                val desc = form.description?.let(::normalizeUrl)
                val loginUrl = form.loginUrl?.let(::normalizeUrl)
                val resetUrl = form.resetPasswordUrl?.let(::normalizeUrl)
                // Login plus reset URL shows a sheet; otherwise the login URL, then the
                // description, then the reset URL is opened, so a form with only a description and
                // a reset URL opens the description.
                effect = when {
                    loginUrl != null && resetUrl != null ->
                        LoginViewModel.LoginEffect.PresentSheet(loginUrl, resetUrl)
                    loginUrl != null ->
                        LoginViewModel.LoginEffect.OpenUrl(loginUrl)
                    desc != null ->
                        LoginViewModel.LoginEffect.OpenUrl(desc)
                    resetUrl != null ->
                        LoginViewModel.LoginEffect.OpenUrl(resetUrl)
                    else ->
                        null
                }
            }
        }
        // Assigned even when null, replacing any earlier effect.
        loginViewModel.effectSink = effect
        // Fields of the selected form, sorted by their order. The list is empty when there is no
        // schema or no selection.
        val rawFields = dataPartner.authSchema
            ?.let { authSchema ->
                loginViewModel.selectedOptions[selectId]?.id?.let { formKey ->
                    authSchema.forms[formKey]?.fields?.toList()?.sortedWith(AuthFieldOrderComparator<Any>())
                }
            }
            .orEmpty()

        // A new TopLevelError is made only when the id changes, so an existing one keeps its
        // isBlockingValidity flag; a null id clears it.
        fragment.sharedViewModel.fieldStates?.let { errorId ->
            val currentError = loginViewModel.topLevelError
            if (currentError?.id != errorId) {
                loginViewModel.topLevelError =
                    TopLevelError(errorId)
            }
        } ?: run {
            loginViewModel.topLevelError = null
        }


        // A country change drops the values and states of the selected form's phone fields, so the
        // loop below validates them again.
        val phoneChanged = loginViewModel.countryCode != countryCode
        if (phoneChanged) {
            loginViewModel.countryCode = countryCode
            rawFields.forEach { (key, field) ->
                if (field.type == InputType.PHONE) {
                    loginViewModel.fieldValues.remove(key)
                    loginViewModel.fieldStates.remove(key)
                }
            }
        }

        // Keep only the fields visible for the current selections
        val currentSelections = loginViewModel.fieldValues + loginViewModel.selectedOptions.mapValues { it.value.id }
        // For a key in both maps the option id wins, because the right-hand map of + overrides the
        // left.
        val visible = rawFields.mapNotNull { (id, f) ->
            if (AuthMethodFilter.matches(id to f, currentSelections)) {
                AuthFieldHolder(id, f)
            } else null
        }

        loginViewModel.pendingFields = visible

        // Create an idle state for visible fields without a state that fail validation
        visible.forEach { field ->
            if (loginViewModel.fieldStates[field.key] == null) {
                // Fields that already have a state keep it; updateSubmitState runs only after this
                // loop has seeded the missing ones.
                val error = loginViewModel.validateField(field.key)
                if (error != null) {
                    loginViewModel.fieldStates[field.key] = AuthFieldError(
                        error,
                        AuthFieldError.AuthFieldStatus.IDLE
                    )
                }
            }
        }
        loginViewModel.updateSubmitState()

        // Update visibleFields
        fragment.authAdapter.items = fragment.loginViewModel.pendingFields
        fragment.authAdapter.notifyDataSetChanged()

        fragment.linkItem = account.dataPartner
        fragment.setupAuthMethodSelectPill()
        val binding = fragment.binding
        binding.apply {
            dataPartnerLogo.bindLogo(LinkItemIcon(account.dataPartner.logoUrl, account.dataPartner.partnerName))
            val kindLabel = account.dataPartner.hint
            if (kindLabel == null) {
                (dataPartnerLogo.layoutParams as ConstraintLayout.LayoutParams).let { divisionParams ->
                    divisionParams.height = fragment.resources.getDimension(R.dimen.arg_60dp).roundToInt()
                    divisionParams.width = fragment.resources.getDimension(R.dimen.arg_60dp).roundToInt()
                    dataPartnerLogo.layoutParams = divisionParams
                }
            } else {
                kindLabelLogo.visibility = View.VISIBLE
                kindLabelLogo.bindLogo(LinkItemIcon(kindLabel.logoUrl, kindLabel.connectorLabel))
            }
        }
        // Nulls are dropped before joining with spaces, so partnerName "A", a null keyLabel and
        // connectorLabel "B" give "A B"; titles over 50 characters get letterSpacing 0.
        val arg = arrayOf(account.dataPartner.partnerName, account.dataPartner.hint?.keyLabel, account.dataPartner.hint?.connectorLabel)
        val text = fragment.getString(R.string.arg_login_login_to, arg.filterNotNull().joinToString(separator = " "))
        binding.loginTitle.text = text
        if (text.length > 50) {
            binding.loginTitle.letterSpacing = 0f
        }
        fragment.setupPasswordReset()
        fragment.setupIncorrectProviderButton()
        fragment.setupConsentLabel()
    }
}
