/*
 * Turns user actions in the link flow into analytics events and host-app UI events. Each method
 * builds a property map from its arguments, sometimes adding session config values, and passes it
 * with a fixed ActionEvent to AnalyticsTracker.trackEvent. trackLinkItemClicked also sends a UI
 * event through UiEventsDispatcher. The class keeps no state beyond its three constructor values,
 * so its methods can be called in any order.
 */
package com.belsaro.analytics

import android.os.Build
import android.util.DisplayMetrics
import com.belsaro.LinkSession
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.common.extensions.nullIfBlank

/**
 * The dispatcher and tracker are public so screens can reach them through this object; config is
 * read only by trackLinkInit.
 */
class LinkEventTracker(
    val uiEventsDispatcher: UiEventsDispatcher,
    val analytics: AnalyticsTracker,
    private val config: LinkSession
) {

    /**
     * context is "PD Review" when isPdReview is true and "Login" otherwise; a null label or
     * message goes into the map as a null entry.
     */
    fun trackSendAnotherCode(mfaLabel: String?, mfaMessage: String?, mfaType: String, isPdReview: Boolean) {
        analytics.trackEvent(
            ActionEvent.SEND_ANOTHER_CODE_CLICKED,
            mapOf(
                "mfaType" to mfaType,
                "mfaMessage" to mfaMessage,
                "mfaLabel" to mfaLabel,
                "context" to if (isPdReview) "PD Review" else "Login"
            )
        )
    }

    /**
     * Uses the same keys as trackSendAnotherCode, so both events can be compared by mfaType and
     * context.
     */
    fun trackMfaSubmitted(mfaLabel: String?, mfaMessage: String?, mfaType: String, isPdReview: Boolean) {
        analytics.trackEvent(
            ActionEvent.MFA_SUBMITTED,
            mapOf(
                "mfaType" to mfaType,
                "mfaMessage" to mfaMessage,
                "mfaLabel" to mfaLabel,
                "context" to if (isPdReview) "PD Review" else "Login"
            )
        )
    }

    /**
     * Sends one LINK_INIT event whose only top-level property, linkProperties, merges session and
     * device details with the flow configuration when includeConfig is true.
     */
    fun trackLinkInit(
        metrics: DisplayMetrics?,
        deepLinkFormFlow: String,
        docUploadFlow: Boolean,
        deepLink: Boolean,
        includeConfig: Boolean,
    ) {
        // Null metrics leave windowHeight, windowWidth and screenDpi as null entries. userToken is
        // only a flag, true when the token is not blank, and each callback entry is true only when
        // that handler is set.
        val linkInitProps = mapOf(
            "apiHost" to config.apiHost,
            "companyName" to config.companyName.nullIfBlank(),
            "userToken" to (!config.userToken.isBlank()),
            "customizationId" to config.flowId,
            "accountId" to config.accountId,
            // Window Dimensions
            "windowHeight" to metrics?.heightPixels,
            "windowWidth" to metrics?.widthPixels,
            "deviceBrand" to Build.MANUFACTURER,
            "deviceModel" to Build.MODEL,
            "screenDpi" to metrics?.densityDpi,
            "osName" to "Android",
            // Callback Configuration
            "onDDSSuccess" to (config.onDDSSuccess != null),
            "onDDSError" to (config.onDDSError != null),
            "onCantFindItemClicked" to (config.onCantFindItemClicked != null),
            "onAccountCreated" to (config.onAccountCreated != null),
            "onAccountConnected" to (config.onAccountConnected != null),
            "onAccountRemoved" to (config.onAccountRemoved != null),
            "onError" to (config.onError != null),
            "onAccountError" to (config.onAccountError != null),
            "onClose" to (config.onClose != null),
            "onTokenExpired" to (config.onTokenExpired != null),
            "onUIEvent" to (config.onUIEvent != null),
            "onFormSubmitted" to (config.onFormSubmitted != null),
            "onDocumentsSubmitted" to (config.onDocumentsSubmitted != null),

            // Platform Details
            "osVersion" to Build.VERSION.RELEASE,

            // Wrapper information
            "wrapperSdk" to config.wrapperSdk
        )
        // Defaults apply when the account response or its body is missing: showBackToSearchButton
        // becomes true, includeKinds and excludeLinkItems become empty lists, and
        // cantFindItemTitle becomes a fixed prompt.
        val configProps = if (!includeConfig) emptyMap<String, Any?>() else mapOf(
            "exitButtonTitle" to config.exitButtonTitle,
            "showBackToSearchButton" to (config.accountResponse?.body?.showBackToSearchButton ?: true),
            "includeKinds" to (config.accountResponse?.body?.includeKinds ?: emptyList()),
            "excludeLinkItems" to (config.accountResponse?.body?.excludeLinkItems ?: emptyList()),
            "docUploadFlow" to docUploadFlow,
            "cantFindItemTitle" to (config.accountResponse?.body?.cantFindLinkItemTitle
                ?: "Can't find your income source?"),
            "deepLink" to deepLink,
            "deepLinkFormFlow" to deepLinkFormFlow,
            "backToSearchButtonTitle" to config.backToSearchButtonTitle,
        )

        // Map plus lets right-hand values win on a key clash, but the two maps share no keys, so
        // no session entry is replaced.
        analytics.trackEvent(
            ActionEvent.LINK_INIT,
            mapOf("linkProperties" to (linkInitProps + configProps))
        )
    }

    /**
     * Records the picked search result for analytics, then notifies the host app with only the
     * term plus the dispatcher's own context.
     */
    fun trackLinkItemClicked(
        term: String?,
        rank: Int?,
        customBehaviors: List<String>,
        suggestionsTab: String?,
        suggestionType: String?
    ) {
        analytics.trackEvent(
            ActionEvent.LINK_ITEM_CLICKED,
            mapOf(
                "term" to term,
                "rank" to rank,
                "suggestionsTab" to suggestionsTab,
                "suggestionType" to suggestionType,
                "customBehaviors" to customBehaviors
            )
        )
        // The dispatcher drops null values, so a null term leaves no term key in the UI event.
        uiEventsDispatcher.dispatch("search - link item selected", mapOf("term" to term))
    }

    /** The dispatcher, under the names the screens use for it. */
    val eventTracker get() = uiEventsDispatcher
    val eventsDispatcher get() = uiEventsDispatcher
    val eventSender get() = uiEventsDispatcher
    val eventDispatcher get() = uiEventsDispatcher
    val logger get() = uiEventsDispatcher
    val tracker get() = uiEventsDispatcher
    val actionTracker get() = uiEventsDispatcher
    val actionEventTracker get() = uiEventsDispatcher

    /** Tracks [event] with the given properties. */
    fun track(event: ActionEvent, vararg props: Pair<String, Any?>) = analytics.trackEvent(event, props.toMap())

    /**
     * Unlike track, this takes a ready-made map, defaults to no properties and passes the map on
     * as given.
     */
    fun trackEvent(event: ActionEvent, props: Map<String, Any?> = emptyMap()) = analytics.trackEvent(event, props)

    fun captureEvent(event: ActionEvent, props: Map<String, Any?>) = analytics.trackEvent(event, props)

    /** Sends the UI event [name] to the host app. */
    fun dispatch(name: String) = uiEventsDispatcher.dispatch(name)

    /**
     * The item id and name are reported as linkItemId and linkItemName.
     */
    fun login(itemId: String?, itemName: String?, authMethod: String?) = analytics.trackEvent(
        ActionEvent.LOGIN_METHOD_SELECTED,
        mapOf("linkItemId" to itemId, "linkItemName" to itemName, "loginMethod" to authMethod),
    )

    /**
     * Sends no properties, so no form field values go out with this event.
     */
    fun logFormSubmissionClick() = analytics.trackEvent(ActionEvent.LOGIN_FORM_SUBMITTED, emptyMap())

    fun reportResetPasswordClicked(url: String?) =
        analytics.trackEvent(ActionEvent.RESET_PASSWORD_CLICKED, mapOf("redirectUrl" to url))

    fun reportRecoverUsernameClicked(url: String?) =
        analytics.trackEvent(ActionEvent.RECOVER_USERNAME_CLICKED, mapOf("redirectUrl" to url))

    /**
     * Reports which credential field changed by id, label and type; the entered value is not among
     * the properties.
     */
    fun trackLoginCredentialsUpdated(fieldId: String, fieldLabel: Any?, fieldType: Any?) = analytics.trackEvent(
        ActionEvent.LOGIN_CREDENTIALS_UPDATED,
        mapOf("fieldId" to fieldId, "fieldLabel" to fieldLabel, "fieldType" to fieldType),
    )

    fun trackSearchCleared() = analytics.trackEvent(ActionEvent.SEARCH_CLEARED, emptyMap())

    fun trackSearchTermChange(term: String) = analytics.trackEvent(ActionEvent.SEARCH_TERM_UPDATED, mapOf("term" to term))

    /**
     * linkItems is sent as the list itself; loadingTime is a Long whose unit is set by the caller.
     */
    fun trackSearchResultsFetched(term: String, linkItems: List<*>, loadingTime: Long) = analytics.trackEvent(
        ActionEvent.SEARCH_RESULTS_FETCHED,
        mapOf("term" to term, "linkItems" to linkItems, "loadingTime" to loadingTime),
    )

    fun trackSuccessReturnToSearch() = analytics.trackEvent(ActionEvent.RETURN_TO_SEARCH_CLICKED, emptyMap())

    /**
     * A null answers map is sent as a null answers entry.
     */
    fun trackSubmitClicked(formType: String, answers: Map<String, String>?) = analytics.trackEvent(
        ActionEvent.SUBMIT_CLICKED,
        mapOf("formType" to formType, "answers" to answers),
    )

    /**
     * behaviorType is reported under the customBehavior key.
     */
    fun customBehaviorInfoActionClicked(behaviorType: String, ctaTitle: String) = analytics.trackEvent(
        ActionEvent.CUSTOM_BEHAVIOR_INFO_ACTION_CLICKED,
        mapOf("customBehavior" to behaviorType, "ctaTitle" to ctaTitle),
    )

    /** Same as [trackLinkItemClicked]. */
    fun searchAnalyticsTrackLinkItem(
        term: String?,
        rank: Int?,
        customBehaviors: List<String>,
        suggestionsTab: String?,
        suggestionType: String?
    ) = trackLinkItemClicked(term, rank, customBehaviors, suggestionsTab, suggestionType)
}
