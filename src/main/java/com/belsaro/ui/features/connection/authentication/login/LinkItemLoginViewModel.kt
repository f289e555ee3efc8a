/*
 * Holds the link item chosen for login and derives three things from it for the login screen: a
 * colored type badge, an account request built from the entered credentials, and a check for a
 * failed-login document form. updateTypeIndication must run before prepareLoginRequest, because it
 * sets the lateinit linkItem that the request reads. Errors from the form check reach observers
 * through errors, which events also exposes, while errorEvents is a separate flag.
 */
package com.belsaro.ui.features.connection.authentication.login

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsaro.R
import com.belsaro.data.network.LinkApiClient
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.domain.usecase.form.FormUseCase
import com.belsaro.ui.features.connection.paydistribution.isItemLinkable
import com.belsaro.ui.global.AppState
import com.belsaro.ui.global.models.UiText
import com.belsaro.ui.utils.Event

internal class LinkItemLoginViewModel(val belsaroApi: LinkApiClient, val appState: AppState, val formsInteractor: FormUseCase) : ViewModel() {

    /**
     * Set only by updateTypeIndication, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linkItem: DataPartner
    val typeIndication = MutableLiveData<TypeIndicationViewModel>()
    val errors = MutableLiveData<Event<Throwable>>()
    /**
     * This returns the same LiveData object as errors, so observing either one gives the same
     * events.
     */
    val events get() = errors

    /** Whether the failed-login documents section shows its "continue" action. */
    val errorEvents = MutableLiveData<Boolean>()

    fun updateTypeIndication(value: DataPartner) {
        linkItem = value
        // The benefits kind is checked first, so a benefits item gets the green badge even when it
        // also carries the employees_only behavior.
        typeIndication.value = if (linkItem.kind == "benefits") {
            LinkItemLoginViewModel.TypeIndicationViewModel(
                UiText.ResourceText(R.string.arg_login_government_benefits_title, emptyList()),
                R.color.arg_colorGreen60,
                R.drawable.arg_chip_green_background,
                R.drawable.arg_login_header_gradient_green
            )
        } else {
            if (linkItem.customBehaviors.contains("employees_only")) {
                LinkItemLoginViewModel.TypeIndicationViewModel(
                    UiText.ResourceText(R.string.arg_login_employees_only_title, emptyList()),
                    R.color.arg_colorOrange60,
                    R.drawable.arg_chip_orange_background,
                    R.drawable.arg_login_header_gradient_orange
                )
            } else {
                // Any other item posts null, which replaces an earlier badge value.
                null
            }
        }
    }

    /**
     * Returns the current app-state message paired with the request, and also stores the
     * credentials in app state as a side effect.
     */
    fun prepareLoginRequest(credentials: Map<String, String>): Pair<String?, AccountRequest> {
        // The message is read once here, so the returned first value and the employerId choice
        // below see the same snapshot.
        val portalNotifications = appState.messageLiveData.value
        val state = appState
        val itemLink = linkItem
        // ddsConfig is sent only when isItemLinkable accepts this item for the current state;
        // otherwise the request gets null.
        val dispatchEmployerId = when {
            isItemLinkable(state, itemLink) -> state.config.ddsConfig
            else -> null
        }
        appState.stringMapLiveData.value = credentials
        // employerId depends on the message read above: a null message sends employerId =
        // sessionToken, and any non-null message sends null.
        return portalNotifications to AccountRequest(
            user = belsaroApi.userId,
            credentials = credentials,
            item = linkItem.partnerId,
            ddsConfig = dispatchEmployerId,
            employerId = if (portalNotifications == null) appState.sessionToken else null
        )
    }

    /**
     * Looks for a form made from the failed-login template for the account; see
     * CredentialValidationJob.
     */
    suspend fun checkDocumentsUpload(accountId: String, onResult: (Boolean) -> Unit, templateId: String) =
        CredentialValidationJob(this, accountId, onResult, templateId).validate()

    /**
     * Title, text color, chip and header backgrounds shown for benefits and employees-only link items.
     */
    data class TypeIndicationViewModel(
        val text: UiText,
        @ColorRes val textColor: Int,
        @DrawableRes val chipBackground: Int,
        @DrawableRes val gradientBackground: Int,
    )
}
