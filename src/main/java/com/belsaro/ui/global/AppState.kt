package com.belsaro.ui.global

import androidx.lifecycle.MutableLiveData
import com.belsaro.LinkSession
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.ErrorMapping
import com.belsaro.data.network.responses.SdkConfigResponse
import com.belsaro.data.network.responses.SdkConfigResponse.Config.Internal.Screens
import com.belsaro.ui.features.connection.paydistribution.models.PayDistribution
import com.belsaro.ui.features.connection.paydistribution.models.PayDistributionChangeType
import com.belsaro.ui.global.models.DataPartnerAccount

/**
 * Session-wide state shared across screens. Plain vars give no change notice, unlike the LiveData
 * fields.
 */
internal class AppState(val config: LinkSession) {
    var errorMessage: String? = null

    val errorMappingHolder = ActionCallbacks()

    var sessionToken: String? = null

    val sessionLiveData = MutableLiveData<AccountResponse?>()
    val userLiveData = MutableLiveData<AccountResponse?>()
    val messageLiveData = MutableLiveData<String?>()
    val stateLiveData = MutableLiveData<DataPartnerAccount?>()
    val accountsLiveData = MutableLiveData<List<AccountResponse>>()
    /**
     * Starts with an explicit null, so observers get null as soon as they observe. Fields with no
     * initial value emit nothing until set.
     */
    val titleLiveData = MutableLiveData<String?>(null)

    val stringMapLiveData = MutableLiveData<Map<String, String>?>()
    val errorMappingLiveData = MutableLiveData<Map<String, ErrorMapping>>()
    val paymentMethodsLiveData = MutableLiveData<Screens?>()

    var isSyncing: Boolean = false
    var isDistributionEnabled: Boolean = false

    var isRefreshing: Boolean = false

    var searchQuery: String = ""

    var distributionModel: PayDistribution? = null
    var distributionType: PayDistributionChangeType = PayDistributionChangeType.DIRECT_DEPOSIT_UPDATE

    var accountIdValue: String? = null

    var accountDetailsResponse: SdkConfigResponse? = null
    /**
     * Read again on every access, and null until accountDetailsResponse is set.
     */
    val accountDetails get() = accountDetailsResponse?.body?.noLinkItemFlow

    /** The current account, under the names the screens read it by. */
    val currentAccount get() = sessionLiveData
    val account get() = sessionLiveData
    val connectedAccount get() = sessionLiveData
    val accountResponse get() = sessionLiveData
    val linkItemValueStateLiveData get() = sessionLiveData

    /** The current account's id. */
    val accountIdState get() = messageLiveData

    /** The selected link item with its account state. */
    val selectedLinkItem get() = stateLiveData
    val selectedPartnerAccount get() = stateLiveData
    val accountForLinkItem get() = stateLiveData
    val fieldValues get() = stateLiveData

    /** The user's accounts. */
    val linkedAccounts get() = accountsLiveData

    /** The credentials last entered. */
    val credentials get() = stringMapLiveData

    /** The customization's screen settings (connecting, search, deposit switch). */
    val connectingSettings get() = paymentMethodsLiveData
    val payDistributionConfig get() = paymentMethodsLiveData
    val errorEvent get() = paymentMethodsLiveData

    /** The customization, its body and its "can't find" flow. */
    val sdkConfig get() = accountDetailsResponse
    val dds get() = accountDetailsResponse?.body
    val noLinkItemFlow get() = accountDetails

    /** The sheet dismiss callbacks. */
    val activityCallback get() = errorMappingHolder

    var payDistribution by ::distributionModel
    var payDistributionChangeType by ::distributionType

    /** The error type set while a connection is pending. */
    var errorCode by ::errorMessage
    var connectionStatus by ::errorMessage

    /** The token that marks a new error. */
    var fieldStates by ::accountIdValue
    var errorDetails by ::accountIdValue

    /** The error mapping, see [getErrorMapping]. */
    @get:JvmName("errorMapping")
    val errorMapping get() = getErrorMapping()
    val errorMessages get() = getErrorMapping()
    val errors get() = getErrorMapping()
    fun errorMappings() = getErrorMapping()

    /**
     * Throws instead of falling back to an empty map, so callers may rely on a mapping having been
     * loaded.
     */
    fun getErrorMapping(): Map<String, ErrorMapping> {
        return errorMappingLiveData.value ?: throw IllegalStateException("Error mapping is required")
    }
}
