package com.belsaro

import com.belsaro.data.network.responses.SdkConfigResponse

/**
 * Session object for the SDK to work through. This contains all the data and callbacks for low level
 * handling throughout the client code.
 *
 * @param apiHost internal API endpoint
 * @param isProduction production build or not
 * @param userToken a valid user token (ut)
 * @param items items that will be used to kick off link
 * @param accountId a specific account ID that will be used to search for an item
 * @param ddsConfig user created data sharing configuration
 * @param onCantFindItemClicked callback for when link is in "Can't Find Your Item" mode
 * @param onAccountConnected callback for when an account has been successfully linked
 * @param onAccountError callback for when an account has errored during linking
 * @param onDDSSuccess callback for when a user has successfully created data sharing consent
 * @param onDDSError callback for when data sharing consent has failed
 * @param onFormSubmitted callback for when a Manual Setup form has been submitted
 * @param onError callback for when a link session cannot continue loading, with an error object
 * @param onClose callback for when link has been closed and the modal has been dismissed
 * @param wrapperSdk name of SDK that wraps this SDK (like React Native)
 */
class LinkSession(config: LinkConfig) {
    val apiHost: String
    val isProduction: Boolean
    var userToken: String
    val flowId: String
    var items: List<String>?
    val accountId: String?
    val ddsConfig: String?
    val onCantFindItemClicked: ((String) -> Unit)?
    val onAccountCreated: ((AccountData) -> Unit)?
    val onAccountConnected: ((AccountData) -> Unit)?
    val onAccountRemoved: ((AccountData) -> Unit)?
    val onAccountError: ((AccountData) -> Unit)?
    val onDDSSuccess: ((AccountData) -> Unit)?
    val onDDSError: ((AccountData) -> Unit)?
    val onFormSubmitted: ((FormData) -> Unit)?
    val onDocumentsSubmitted: ((FormData) -> Unit)?
    val onError: ((LinkError) -> Unit)?
    val onClose: (() -> Unit)?
    val onTokenExpired: ((onTokenUpdate: (String) -> Unit) -> Unit)?
    val onUIEvent: ((UIEvent) -> Unit)?
    val wrapperSdk: String?
    val hasDdsConfig: Boolean

    var accountResponse: SdkConfigResponse? = null
    var isRefreshing: Boolean = false
    var hasLoaded: Boolean = false

    /**
     * True only before the first load, outside a refresh, and with exactly one item; for example,
     * items = ["a"] gives true.
     */
    val isSingleItemFlow: Boolean
        get() = !hasLoaded && !isRefreshing && itemOrDefault.size == 1

    init {
        // An explicit apiHost always wins. sandbox only picks the default host when apiHost is
        // null.
        apiHost = if (config.apiHost != null) {
            config.apiHost!!
        } else {
            if (config.sandbox) "https://api-sandbox.provider.example" else "https://api.provider.example"
        }
        // Any host without "develop" counts as production, so the sandbox host gives true.
        isProduction = !apiHost.contains("develop")

        userToken = config.userToken
        val defaultFlowId = "00000000"
        // Precedence is flowId, then the deprecated customizationId, then the default.
        flowId = config.flowId ?: config.customizationId ?: defaultFlowId
        items = config.items
        accountId = config.accountId
        ddsConfig = config.ddsConfig

        onCantFindItemClicked = config.onCantFindItemClicked
        onAccountCreated = config.onAccountCreated
        onAccountConnected = config.onAccountConnected
        onAccountRemoved = config.onAccountRemoved
        onAccountError = config.onAccountError
        onDDSSuccess = config.onDDSSuccess
        onDDSError = config.onDDSError
        onFormSubmitted = config.onFormSubmitted
        onDocumentsSubmitted = config.onDocumentsSubmitted
        onError = config.onError
        onClose = config.onClose
        onTokenExpired = config.onTokenExpired
        onUIEvent = config.onUIEvent

        wrapperSdk = config.wrapperSdk

        // Fixed at construction; ddsConfig cannot change afterwards.
        hasDdsConfig = ddsConfig != null
    }

    /**
     * Empty string until accountResponse and its body are set.
     */
    val companyName: String
        get() = this.accountResponse?.body?.companyName ?: ""

    val backToSearchButtonTitle: String
        get() = this.accountResponse?.body?.backToSearchButtonTitle ?: ""

    val docUploadLinkItemId: String
        get() = this.accountResponse?.internal?.forms?.docUploadLinkItem ?: ""

    val exitButtonTitle: String?
        get() = this.accountResponse?.body?.exitButtonTitleV2

    val clientLogoUrl: String?
        get() = this.accountResponse?.body?.squareLogoUrl

    /** The client's name on pay distribution screens. */
    val clientName: String get() = companyName

    /** The loaded customization. */
    val sdkConfig: SdkConfigResponse? get() = accountResponse

    /** The configured items, else the customization's. */
    val itemIds: List<String> get() = itemOrDefault

    /** Same as [itemIds]. */
    val linkItems: List<String> get() = itemOrDefault

    /**
     * Config items win even when empty: an empty list is not null, so it does not fall back to the
     * response's linkItems.
     */
    val itemOrDefault: List<String>
        get() {
            return items
                ?: this.accountResponse?.body?.linkItems
                ?: listOf()
        }
}
