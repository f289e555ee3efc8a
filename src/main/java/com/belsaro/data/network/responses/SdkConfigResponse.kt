/*
 * Holds the SDK configuration response as nested data classes that Gson fills from JSON, with each
 * property bound to its JSON key by its SerializedName annotation. The top level carries a key,
 * the main body of UI and flow settings, and an optional internal block with forms, screen
 * timings, error mappings, consent text and connectivity settings. Most properties are nullable or
 * defaulted, so keys missing from the JSON come through as null or false rather than failing the
 * parse. The only logic is in ScannerlessFlow, which tests its behaviour string, and
 * ConsentResponse, which turns consent strings into the UI Consent model with nulls replaced by
 * empty strings.
 */
package com.belsaro.data.network.responses

import com.belsaro.ui.model.Consent
import com.google.gson.annotations.SerializedName

/**
 * Root of the parsed response: body is required by its type, while internal is nullable, so
 * callers must handle a response without an internal block.
 */
data class SdkConfigResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("body")
    val body: Config,
    @SerializedName("internal")
    val internal: Config.Internal?
) {

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson
     * leaves omitted keys at these defaults: null for most fields and false for the four non-null
     * Booleans. Kotlin names can be renamed freely because the JSON key comes from the annotation.
     * Several keys ending in _v2 map to names without that suffix. The JSON key "forms" here fills
     * failedLoginFlow, which is a different object from Internal.forms.
     */
    data class Config(
        @SerializedName("link_items_v2")
        val linkItems: List<String>? = null,
        @SerializedName("exclude_link_items_v2")
        val excludeLinkItems: List<String>? = null,
        @SerializedName("company_name")
        val companyName: String? = null,
        @SerializedName("show_categories")
        val showCategories: Boolean? = null,
        @SerializedName("include_kinds")
        val includeKinds: List<String>? = null,
        @SerializedName("cant_find_link_item_title")
        val cantFindLinkItemTitle: String? = null,
        @SerializedName("pay_distribution_items_only")
        val payDistributionItemsOnly: Boolean? = null,
        @SerializedName("show_back_to_search_button")
        val showBackToSearchButton: Boolean? = null,
        @SerializedName("back_to_search_button_title")
        val backToSearchButtonTitle: String? = null,
        @SerializedName("exit_button_title_v2")
        val exitButtonTitleV2: String? = null,
        @SerializedName("no_link_item_flow")
        val noLinkItemFlow: NoLinkItemFlow? = null,
        @SerializedName("doc_upload_button_title")
        val docUploadButtonTitle: String? = null,
        @SerializedName("doc_upload_button_subtitle")
        val docUploadButtonSubtitle: String? = null,
        @SerializedName("forms")
        val failedLoginFlow: FailedLoginFlow? = null,
        @SerializedName("show_cant_find_link_item_at_top")
        val showCantFindLinkItemAtTop: Boolean? = null,
        @SerializedName("deep_link_forms_flow")
        val deepLinkFormsFlow: DeepLinkFormsFlow? = null,
        @SerializedName("search_from_deep_link")
        val searchFromDeepLink: Boolean? = null,
        @SerializedName("square_logo_url")
        val squareLogoUrl: String? = null,
        @SerializedName("intro_visible_v2")
        val introVisible: Boolean? = null,
        @SerializedName("scannerless_flow")
        val scannerlessFlow: ScannerlessFlow? = null,
        @SerializedName("intro_title_v2")
        val introTitle: String? = null,
        @SerializedName("intro_info_visible")
        val introInfoVisible: Boolean = false,
        @SerializedName("intro_info")
        val introInfo: String? = null,
        @SerializedName("intro_info2_visible")
        val introInfo2Visible: Boolean = false,
        @SerializedName("intro_info2")
        val introInfo2: String? = null,
        @SerializedName("intro_primary_button_title")
        val introPrimaryButtonTitle: String? = null,
        @SerializedName("intro_secondary_button_flow")
        val introSecondaryButtonFlow: SecondaryButtonFlow? = null,
        @SerializedName("payroll_provider_selection_title")
        val payrollProviderSelectionTitle: String? = null,
        @SerializedName("other_payroll_provider_title")
        val otherPayrollProviderTitle: String? = null,
        @SerializedName("search_popular_link_items_v2")
        val searchPopularLinkItems: List<String>? = null,
        @SerializedName("search_input_placeholder")
        val searchInputPlaceholder: String? = null,
        @SerializedName("include_suggestion_kinds")
        val includeSuggestionKinds: List<String>? = null,
        @SerializedName("search_popular_link_items_visible_v2")
        val searchPopularLinkItemsVisible: Boolean = false,
        @SerializedName("use_manual_popular")
        val useManualPopular: Boolean = false,
    ) {

        // Settings for the forms flow reached from a deep link; enabled reads as false when the
        // JSON leaves it out, and the template and behaviour strings pass through unchanged.
        data class DeepLinkFormsFlow(
            @SerializedName("enabled")
            val enabled: Boolean = false,
            @SerializedName("template")
            val templateId: String?,
            @SerializedName("behaviour")
            val behaviour: String?,
        )

        // Both fields are nullable, so a caller cannot tell an absent "failed_login_form_enabled"
        // from an explicit null, and must choose its own fallback.
        data class FailedLoginFlow(
            @SerializedName("failed_login_form_template")
            val failedLoginFormTemplate: String? = null,
            @SerializedName("failed_login_form_enabled")
            val failedLoginFormEnabled: Boolean? = null
        )

        // Same shape as DeepLinkFormsFlow, but used for the case with no link item; the template
        // key is exposed as templateId.
        data class NoLinkItemFlow(
            @SerializedName("enabled")
            val enabled: Boolean = false,
            @SerializedName("template")
            val templateId: String?,
            @SerializedName("behaviour")
            val behaviour: String?,
        )

        // Unlike the other flow classes, this one exposes its template under the name template and
        // adds a helper that inspects behaviour.
        data class ScannerlessFlow(
            @SerializedName("enabled")
            val enabled: Boolean = false,
            @SerializedName("template")
            val template: String?,
            @SerializedName("behaviour")
            val behaviour: String?,
        ) {

            /**
             * True only on an exact, case-sensitive match. A null behaviour gives false, and so
             * does "Scannerless_Doc_Upload_Form". The enabled flag is not checked, so a flow with
             * enabled false can still return true here.
             */
            fun isScannerlessDocUpload(): Boolean =
                behaviour == "scannerless_doc_upload_form"
        }

        // Describes the intro screen's secondary button: title and subtitle are its text, and
        // templateId and behaviour say which flow it starts; enabled is false when omitted.
        data class SecondaryButtonFlow(
            @SerializedName("enabled")
            val enabled: Boolean = false,
            @SerializedName("title")
            val title: String?,
            @SerializedName("subtitle")
            val subtitle: String?,
            @SerializedName("template")
            val templateId: String?,
            @SerializedName("behaviour")
            val behaviour: String?,
        )

        // Optional block of internal settings; every field defaults to null, so an empty JSON
        // object yields an Internal with nothing set. The "grouping_template" key fills
        // payrollProvidersGroupingTemplateId.
        data class Internal(
            @SerializedName("forms")
            val forms: Forms? = null,
            @SerializedName("screens")
            val screens: Screens? = null,
            @SerializedName("errors")
            val errors: Map<String, ErrorMapping>? = null,
            @SerializedName("consent")
            val consent: ConsentResponse? = null,
            @SerializedName("connectivity")
            val connectivity: Connectivity? = null,
            @SerializedName("grouping_template")
            val payrollProvidersGroupingTemplateId: String? = null,
        ) {

            /**
             * The JSON key states the unit as milliseconds; null means the response gave no
             * timeout, and the fallback is left to the caller.
             */
            data class Connectivity(
                @SerializedName("request_timeout_milliseconds")
                val requestTimeout: Int?,
            )

            /**
             * Raw consent texts and links as sent by the server; all fields are nullable and are
             * normalised only when toConsentModel is called.
             */
            data class ConsentResponse(
                @SerializedName("auth")
                val auth: String?,
                @SerializedName("about")
                val about: About?,
                @SerializedName("reauth")
                val reauth: String?,
                @SerializedName("terms_url")
                val termsUrl: String?,
                @SerializedName("doc_upload")
                val docUpload: String?,
                @SerializedName("terms_label")
                val termsLabel: String?,
                @SerializedName("privacy_notice_url")
                val privacyNoticeUrl: String?,
                @SerializedName("privacy_notice_label")
                val privacyNoticeLabel: String?,
                @SerializedName("disclaimers_url")
                val disclaimersUrl: String?,
                @SerializedName("disclaimers_label")
                val disclaimersLabel: String?,
                @SerializedName("logo_disclaimer_url")
                val logoDisclaimerUrl: String?,
                @SerializedName("logo_disclaimer_label")
                val logoDisclaimerLabel: String?,
                @SerializedName("questionnaire")
                val questionnaire: String?
            ) {

                /**
                 * Up to three paragraphs of about-text; each one may be null on its own.
                 */
                data class About(
                    @SerializedName("paragraph1")
                    val paragraph1: String?,
                    @SerializedName("paragraph2")
                    val paragraph2: String?,
                    @SerializedName("paragraph3")
                    val paragraph3: String?,
                )

                /**
                 * Builds the UI Consent model by copying every string field and turning null into
                 * an empty string with orEmpty. For example, a null termsUrl becomes "" and
                 * "Terms" stays "Terms". about is passed through as it is and may still be null.
                 * Marked internal, so only code in the same module can call it.
                 */
                internal fun toConsentModel(): Consent =
                    Consent(
                        _about = about,
                        termsUrl = termsUrl.orEmpty(),
                        termsLabel = termsLabel.orEmpty(),
                        disclaimersUrl = disclaimersUrl.orEmpty(),
                        disclaimersLabel = disclaimersLabel.orEmpty(),
                        privacyNoticeUrl = privacyNoticeUrl.orEmpty(),
                        privacyNoticeLabel = privacyNoticeLabel.orEmpty(),
                        logoDisclaimerUrl = logoDisclaimerUrl.orEmpty(),
                        logoDisclaimerLabel = logoDisclaimerLabel.orEmpty(),
                        _auth = auth.orEmpty(),
                        _reauth = reauth.orEmpty(),
                        _docUpload = docUpload.orEmpty(),
                        _questionnaire = questionnaire.orEmpty(),
                    )
            }

            /**
             * Two optional link-item strings, one for forms and one for document upload, both read
             * from the internal "forms" object.
             */
            data class Forms(
                @SerializedName("form_link_item")
                val formLinkItem: String? = null,
                @SerializedName("doc_upload_link_item")
                val docUploadLinkItem: String? = null,
            )

            /**
             * Per-screen tuning values; each screen section is optional and defaults to null.
             */
            data class Screens(
                @SerializedName("connecting")
                val connecting: Connecting? = null,
                @SerializedName("search")
                val search: Search? = null,
                @SerializedName("deposit_switch")
                val depositSwitch: DepositSwitch? = null,
            ) {

                /**
                 * Minimum count of typed characters tied to pinning the missing-employer item at
                 * the top of search results; null when the server sends none.
                 */
                data class Search(
                    @SerializedName("pin_missing_employer_item_at_top_min_character_count")
                    val pinMissingEmployerItemAtTopMinCharacterCount: Int? = null
                )

                /**
                 * Timings for the connecting screen. The first circle's loading time is in seconds
                 * according to its key, and the second circle uses a Float coefficient. The units
                 * of timeout1 and timeout2 are not stated in the keys.
                 */
                data class Connecting(
                    @SerializedName("timeout1")
                    val timeout1: Int? = null,
                    @SerializedName("timeout2")
                    val timeout2: Int? = null,
                    @SerializedName("first_circle_loading_seconds")
                    val firstCircleLoadingSeconds: Int? = null,
                    @SerializedName("second_circle_loading_coefficient")
                    val secondCircleLoadingCoefficient: Float? = null,
                )

                /**
                 * Timeout for the deposit-switch screen, in seconds according to its JSON key; it
                 * has no default, so it is null whenever the key is missing.
                 */
                data class DepositSwitch(
                    @SerializedName("timeout_seconds")
                    val timeoutSeconds: Int?,
                )
            }
        }
    }
}
