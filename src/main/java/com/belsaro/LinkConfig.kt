package com.belsaro

import org.json.JSONArray
import org.json.JSONObject

/**
 * Config object for Link SDK to initialize properly. This holds the tokens for the services and
 * to generate a link session.
 *
 * @param userToken a user token (ut)
 * @property items list of item IDs whose onboarding flow you want to present to end users.
 * @property accountId a specific account that you want to request items for
 * @property apiHost optional custom API host
 * @property onAccountConnected callback for when an account has been successfully linked
 * @property onAccountError callback for when an account has errored during linking
 * @property onFormSubmitted callback for when a Manual Setup form has been submitted
 * @property onError callback for when a link session cannot continue loading, with an error object
 * @property onClose callback for when link has been closed and the modal has been dismissed
 */
data class LinkConfig(val userToken: String, val sandbox: Boolean) {
    companion object {
        /**
         * Parses the JSON string into a config. "userToken" and "apiHost" are required: org.json
         * getString throws JSONException when a key is absent. The other keys are optional and
         * leave their fields null.
         */
        fun fromJson(
            raw: String,
            onCantFindItemClickedIfSet: ((String) -> Unit)? = null
        ): LinkConfig {
            val json = JSONObject(raw)
            // sandbox is a placeholder here. apiHost is always set below, so LinkSession takes
            // that host and never reads this flag.
            val config = LinkConfig(
                userToken = json.getString(keyUserToken),
                sandbox = true // This arg gets overridden by "apiHost" once we parse for it
            )

            config.apiHost = json.getString(keyApiHost)

            if (json.has(keyCustomizationId))
                config.customizationId = json.getString(keyCustomizationId)

            if (json.has(keyFlowId))
                config.flowId = json.getString(keyFlowId)

            // optJSONArray returns null for a value that is not an array, such as a JSON null or a
            // string, so items becomes null. An empty array gives an empty list.
            if (json.has(keyItems)) {
                json.optJSONArray(keyItems)?.let { array ->
                    config.items = parseJsonElementsFromArray(arrayToParse = array)
                } ?: run {
                    config.items = null
                }
            }
            if (json.has(keyAccountId))
                config.accountId = json.getString(keyAccountId)

            if (json.has(keyDdsConfig))
                config.ddsConfig = json.getString(keyDdsConfig)

            // getBoolean throws for values it cannot read as a boolean. When the flag is false or
            // absent, the passed callback is dropped and the field stays null.
            if (json.has(keyOnCantFindItemClicked)) {
                if (json.getBoolean(keyOnCantFindItemClicked)) {
                    config.onCantFindItemClicked = onCantFindItemClickedIfSet
                }
            }

            return config
        }

        private val keyUserToken = "userToken"
        private val keyCustomizationId = "customizationId"
        private val keyFlowId = "flowId"
        private val keyItems = "items"
        private val keyAccountId = "accountId"
        private val keyApiHost = "apiHost"
        private val keyDdsConfig = "ddsConfig"
        private val keyOnCantFindItemClicked = "onCantFindItemClicked"

        /**
         * Each element is read with getString, so non-string elements become their text form.
         * Order is kept and duplicates stay.
         */
        private fun parseJsonElementsFromArray(arrayToParse: JSONArray): List<String> {
            val list = mutableListOf<String>()

            for (i in 0 until arrayToParse.length()) {
                list.add(element = arrayToParse.getString(i))
            }

            return list
        }
    }

    /**
     * linkKey is ignored; only userToken and sandbox are kept.
     */
    @Deprecated("The use of `linkKey` has been discontinued. `LinkConfig` can now be initialized without it.")
    constructor(linkKey: String, userToken: String, sandbox: Boolean) : this(userToken, sandbox)

    var apiHost: String? = null

    /**
     * A Flow ID configured in the dashboard to override your default experience
     */
    @Deprecated(message = "Use flowId instead")
    var customizationId: String? = null

    var flowId: String? = null
    var items: List<String>? = null
    var accountId: String? = null
    var ddsConfig: String? = null
    var onCantFindItemClicked: ((String) -> Unit)? = null
    var onAccountCreated: ((AccountData) -> Unit)? = null
    var onAccountConnected: ((AccountData) -> Unit)? = null
    var onAccountRemoved: ((AccountData) -> Unit)? = null
    var onAccountError: ((AccountData) -> Unit)? = null
    var onDDSSuccess: ((AccountData) -> Unit)? = null
    var onDDSError: ((AccountData) -> Unit)? = null
    var onFormSubmitted: ((FormData) -> Unit)? = null
    var onDocumentsSubmitted: ((FormData) -> Unit)? = null

    /**
     * This is never called since the manual verification button navigates to doc upload now
     */
    @Deprecated(message = "This is never called since the manual verification button navigates to doc upload now")
    var onExitIntroClicked: (() -> Unit)? = null
    var onError: ((LinkError) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onTokenExpired: ((onTokenUpdate: (String) -> Unit) -> Unit)? = null
    var onUIEvent: ((builder: UIEvent) -> Unit)? = null
    var wrapperSdk: String? = null
}
