/*
 * Reacts to a login error code by showing the mapped message in the error box, or hiding the box
 * when no mapping exists, then adjusting field margins. Outside the reauth failure case it may
 * start a documents-upload check with a LoadingStateUpdater built on a fresh LiveData; in that
 * case the LiveData is set to dismissed instead. That LiveData is observed through
 * LoginFragmentObserver for the view's lifetime.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belsaro.common.extensions.capitalizeFirst
import com.belsaro.common.extensions.setGone
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.ui.features.connection.authentication.login.models.DocumentsUploadState
import com.belsaro.ui.global.models.DataPartnerAccount
import kotlinx.coroutines.launch

internal class ErrorMessageLambda(
    private val fragment: LinkItemLoginFragment
) : Function1<String?, Unit> {
    override fun invoke(errorCode: String?) {
        var errorMapping: ErrorMapping? = null
        if (errorCode != null)  {
            // A null code and a code without a mapping both leave errorMapping null.
            errorMapping = fragment.sharedViewModel.errors[errorCode]
        }
        if (errorMapping != null)  {
            val session = fragment.session
            // The cast throws unless fieldValues holds a DataPartnerAccount whenever a mapped
            // error arrives.
            val item: DataPartnerAccount = fragment.sharedViewModel.fieldValues.value as DataPartnerAccount
            val dp = item.dataPartner
            // The $partner and $company placeholders are replaced literally, then the first letter
            // is capitalized.
            val tempMessage = errorMapping.message
                .replace("\$partner", dp.partnerName)
                .replace("\$company", session.companyName)
            val formatMessage = tempMessage.capitalizeFirst()
            fragment.binding.loginErrorBox.visibility = View.VISIBLE
            fragment.binding.loginErrorBox.text = formatMessage
        }
        fragment.binding.loginErrorBox.setGone(errorMapping == null)
        fragment.updateAuthFieldMargins()
        val linkItemViewModel = fragment.linkItemViewModel
        val isReauthFailureCase = fragment.isReauthFailureCase
        val linkItemValueState = fragment.sharedViewModel.linkItemValueStateLiveData.value
        val ddsFromError = fragment.sharedViewModel.dds?.failedLoginFlow
        val mutableStateFlow = MutableLiveData<DocumentsUploadState>()
        if (!isReauthFailureCase) {
            val onResult = LoadingStateUpdater(errorMapping, mutableStateFlow)
            // The check starts only for an account that was not connected and whose failed-login
            // form is enabled with a template; otherwise the LiveData never gets a value.
            if (linkItemValueState != null && linkItemValueState.wasConnected == false &&
                ddsFromError?.failedLoginFormEnabled == true && ddsFromError.failedLoginFormTemplate != null
            ) {
                val accountId = linkItemValueState.accountId
                val templateId = ddsFromError.failedLoginFormTemplate
                linkItemViewModel.viewModelScope.launch {
                    linkItemViewModel.checkDocumentsUpload(accountId, onResult, templateId)
                }
            }
        } else {
            mutableStateFlow.setValue(DocumentsUploadState.DocumentsUploadDismissed.INSTANCE)
        }
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val component = LoginFragmentObserver(fragment)
        mutableStateFlow.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(component),
        )
    }
}
