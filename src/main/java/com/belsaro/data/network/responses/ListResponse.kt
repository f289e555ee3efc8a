/*
 * Models a partner-list response that Gson builds from JSON: ListResponse holds an optional list
 * of DataPartner entries, and each DataPartner nests its auth schema, forms, fields, select items,
 * login hint and feature timings in the inner classes below. Every property has a private setter,
 * so callers only read values that Gson wrote by reflection under the @SerializedName keys.
 * DataPartner turns its raw flags, compatibility list and status string into derived Boolean
 * checks. Where a class has lateinit fields, a key missing from the JSON leaves one unset, and
 * then that class's equals, hashCode and toString throw.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Outer wrapper whose equality, hash and text form depend only on results.
 */
class ListResponse : Serializable {

    /**
     * One partner entry. The id, name, login message, status, custom behavior list and settings
     * map are lateinit with no fallback. The other properties default to null or false when their
     * key is absent.
     */
    class DataPartner : Serializable {

        @SerializedName("id")
        lateinit var partnerId: String
            private set

        @SerializedName("name")
        lateinit var partnerName: String
            private set

        @SerializedName("long_name")
        private var longName: String? = null

        @SerializedName("logo_url")
        var logoUrl: String? = null
            private set

        @SerializedName("login_message")
        lateinit var loginMessage: String
            private set

        /**
         * Raw is_grouping flag, exposed again as isGrouping and also read by isStandaloneProvider.
         */
        @SerializedName("is_grouping")
        var grouping: Boolean = false
            private set

        @SerializedName("auth_schema")
        var authSchema: AuthSchema? = null
            private set

        @SerializedName("disabled_title")
        var disabledTitle: String? = null
            private set

        @SerializedName("disabled_message")
        var disabledMessage: String? = null
            private set

        @SerializedName("kind")
        var kind: String? = null
            private set

        @SerializedName("kind_label")
        var kindLabel: String? = null
            private set

        @SerializedName("custom_behaviors")
        lateinit var customBehaviors: List<String>
            private set

        @SerializedName("custom_behavior_settings")
        lateinit var customBehaviorSettings: Map<String, LinkItemCustomBehaviorSetting>
            private set

        @SerializedName("features")
        var features: Features? = null
            private set

        @SerializedName("hint_shown_in_search")
        var hintShownInSearch: Boolean = false
            private set

        @SerializedName("hint")
        var hint: LoginHint? = null
            private set

        @SerializedName("alternate_item")
        var alternateItem: String? = null
            private set

        @SerializedName("grouping_description")
        var groupingDescription: String? = null
            private set

        @SerializedName("has_integration")
        private var hasIntegration: Boolean = false

        /**
         * Private list behind the three compatibility checks below. It is null when the key is
         * absent or null, and those checks treat that like an empty list. With Gson, a JSON string
         * that matches neither flag name becomes a null element, which makes the list non-empty
         * but matches neither flag.
         */
        @SerializedName("dds_compatibility")
        private var ddsCompatibility: List<DdsCompatibilityFlag>? = null

        /**
         * Free-form string compared literally in hasUnsupportedStatus; because it is lateinit,
         * reading it before Gson fills it throws.
         */
        @SerializedName("status")
        lateinit var status: String
            private set

        /**
         * True both for a missing list and for an empty one, so null and [] give the same answer
         * here, though equals still tells them apart.
         */
        val isDdsCompatibilityEmpty: Boolean
            get() = (ddsCompatibility ?: emptyList()).isEmpty()

        /**
         * Needs an explicit INCOMPATIBLE_CONFIG entry; a null list gives false because null ==
         * true is false.
         */
        val hasIncompatibleConfig: Boolean
            get() = ddsCompatibility?.contains(DdsCompatibilityFlag.INCOMPATIBLE_CONFIG) == true

        /**
         * Inverted check: a partner counts as supported unless the list exists and contains
         * NOT_SUPPORTED. So null and [INCOMPATIBLE_CONFIG] both yield true, while [NOT_SUPPORTED]
         * yields false.
         */
        val isSupported: Boolean
            get() = ddsCompatibility?.contains(DdsCompatibilityFlag.NOT_SUPPORTED) != true

        /**
         * Exact, case-sensitive match against two literals: "redirect" gives true, while
         * "Redirect" or "active" give false.
         */
        val hasUnsupportedStatus: Boolean
            get() = listOf("unsupported", "redirect").contains(status)

        /**
         * True only when both flags are false; grouping=false with hasIntegration=false gives
         * true, and either one true gives false.
         */
        val isStandaloneProvider: Boolean
            get() = !hasIntegration && !grouping

        val isGrouping: Boolean get() = grouping

        /**
         * A partner whose features set its own connection polling times (auth ETA or timeout),
         * which the connecting screen polls by instead of the defaults.
         */
        fun isPollingPartner(): Boolean =
            features?.let { it.authEtaSeconds != null || it.authTimeoutSeconds != null } == true

        /**
         * Hint texts and an optional image; Gson reads the image from "image_url" into logoUrl, so
         * the property name and the JSON key differ here.
         */
        class LoginHint : Serializable {

            @SerializedName("key_label")
            lateinit var keyLabel: String
                private set

            @SerializedName("connector_label")
            lateinit var connectorLabel: String
                private set

            @SerializedName("image_url")
            var logoUrl: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LoginHint) return false

                if (keyLabel != other.keyLabel) return false
                if (connectorLabel != other.connectorLabel) return false
                if (logoUrl != other.logoUrl) return false

                return true
            }

            /**
             * Folds fields by 31 in the same order equals compares them; a null logoUrl
             * contributes 0, so equal hints always hash alike.
             */
            override fun hashCode(): Int {
                var result = keyLabel.hashCode()
                result = 31 * result + connectorLabel.hashCode()
                result = 31 * result + (logoUrl?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "LoginHint(keyLabel=${keyLabel}" +
                        ", connectorLabel=${connectorLabel}" +
                        ", logoUrl=${logoUrl})"
            }
        }

        /**
         * Optional timing values taken straight from the JSON keys; both stay null when the keys
         * are absent, and then isPollingPartner returns false.
         */
        class Features : Serializable {

            /**
             * Declared val but still filled by Gson, which writes the backing field by reflection
             * after the no-argument constructor has set it to null.
             */
            @SerializedName("auth_eta_seconds")
            @Suppress("MemberVisibilityCanBePrivate")
            val authEtaSeconds: Int?

            @SerializedName("auth_timeout_seconds")
            val authTimeoutSeconds: Int?

            constructor() {
                this.authEtaSeconds = null
                this.authTimeoutSeconds = null
            }

            /**
             * Lets code build Features directly; for example Features(30, null) has a non-null
             * ETA, which is what isPollingPartner looks for.
             */
            constructor(authEtaSeconds: Int?, authTimeoutSeconds: Int?) {
                this.authEtaSeconds = authEtaSeconds
                this.authTimeoutSeconds = authTimeoutSeconds
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Features) return false

                if (authEtaSeconds != other.authEtaSeconds) return false
                if (authTimeoutSeconds != other.authTimeoutSeconds) return false

                return true
            }

            override fun hashCode(): Int {
                // Uses Kotlin's nullable hashCode, which gives 0 for null, so Features(null, null)
                // hashes to 31*0+0 = 0.
                var result = authEtaSeconds.hashCode()
                result = 31 * result + authTimeoutSeconds.hashCode()
                return result
            }

            override fun toString(): String {
                return "Features(authETASeconds=${authEtaSeconds}" +
                        ", authTimeoutSeconds=${authTimeoutSeconds})"
            }
        }

        /**
         * Holds string-keyed AuthForm entries plus a select id and label. All three fields are
         * lateinit, so equals, hashCode and toString need a complete schema.
         */
        class AuthSchema : Serializable {

            @SerializedName("form_select_id")
            lateinit var formSelectId: String
                private set

            @SerializedName("form_select_label")
            lateinit var formSelectLabel: String
                private set

            @SerializedName("forms")
            lateinit var forms: Map<String, AuthForm>
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AuthSchema) return false

                if (formSelectId != other.formSelectId) return false
                if (formSelectLabel != other.formSelectLabel) return false
                // Map equality compares entries regardless of order, using AuthForm.equals for the
                // values.
                if (forms != other.forms) return false

                return true
            }

            override fun hashCode(): Int {
                var result = formSelectId.hashCode()
                result = 31 * result + formSelectLabel.hashCode()
                result = 31 * result + forms.hashCode()
                return result
            }

            override fun toString(): String {
                return "AuthSchema(formSelectId=${formSelectId}" +
                        ", formSelectLabel=${formSelectLabel}" +
                        ", forms=${forms})"
            }
        }

        /**
         * One login form with its fields keyed by string. order is a plain Int that defaults to 0
         * when absent, so forms without an order key all share 0.
         */
        class AuthForm : Serializable {

            @SerializedName("order")
            var order: Int = 0
                private set

            /**
             * Gson maps "default" and "unsupported" to the enum, and any other string deserializes
             * to null; reading this lateinit field then throws.
             */
            @SerializedName("status")
            lateinit var status: AuthFormStatus
                private set

            @SerializedName("label")
            var label: String? = null
                private set

            @SerializedName("logo_url")
            var logoUrl: String? = null
                private set

            @SerializedName("description")
            var description: String? = null
                private set

            @SerializedName("fields")
            lateinit var fields: @JvmSuppressWildcards Map<String, AuthField>
                private set

            @SerializedName("login_url")
            var loginUrl: String? = null
                private set

            @SerializedName("reset_password_url")
            var resetPasswordUrl: String? = null
                private set

            @SerializedName("reset_username_url")
            var resetUsernameUrl: String? = null
                private set

            @SerializedName("type")
            var type: InputType? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AuthForm) return false

                if (order != other.order) return false
                if (status != other.status) return false
                if (label != other.label) return false
                if (logoUrl != other.logoUrl) return false
                if (description != other.description) return false
                if (fields != other.fields) return false
                if (loginUrl != other.loginUrl) return false
                if (resetPasswordUrl != other.resetPasswordUrl) return false
                if (resetUsernameUrl != other.resetUsernameUrl) return false
                if (type != other.type) return false

                return true
            }

            override fun hashCode(): Int {
                // Starts from the raw order value rather than its hash; for an Int the two are the
                // same number.
                var result = order
                result = 31 * result + status.hashCode()
                result = 31 * result + (label?.hashCode() ?: 0)
                result = 31 * result + (logoUrl?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + fields.hashCode()
                result = 31 * result + (loginUrl?.hashCode() ?: 0)
                result = 31 * result + (resetPasswordUrl?.hashCode() ?: 0)
                result = 31 * result + (resetUsernameUrl?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "AuthForm(order=${order}" +
                        ", status=${status}" +
                        ", label=${label}" +
                        ", logoUrl=${logoUrl}" +
                        ", description=${description}" +
                        ", fields=${fields}" +
                        ", loginUrl=${loginUrl}" +
                        ", resetPasswordUrl=${resetPasswordUrl}" +
                        ", resetUsernameUrl=${resetUsernameUrl})"
            }
        }

        /**
         * One input in a form. values holds string-keyed select options, and showWhen maps a key
         * to a list of strings; both are null when absent.
         */
        class AuthField : Serializable {

            @SerializedName("type")
            var type: InputType? = null
                private set

            @SerializedName("label")
            lateinit var label: String
                private set

            @SerializedName("order")
            var order: Int = 0
                private set

            @SerializedName("values")
            var values: @JvmSuppressWildcards Map<String, AuthSelectItem>? = null
                private set

            @SerializedName("show_when")
            var showWhen: @JvmSuppressWildcards Map<String, List<String>>? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AuthField) return false

                if (type != other.type) return false
                if (label != other.label) return false
                if (order != other.order) return false
                if (values != other.values) return false
                if (showWhen != other.showWhen) return false

                return true
            }

            override fun hashCode(): Int {
                // Starts from type, where a null type contributes 0, then folds label, order,
                // values and showWhen by 31 in equals order.
                var result = type?.hashCode() ?: 0
                result = 31 * result + label.hashCode()
                result = 31 * result + order.hashCode()
                result = 31 * result + (values?.hashCode() ?: 0)
                result = 31 * result + (showWhen?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "AuthField(type=${type}" +
                        ", label=${label}" +
                        ", order=${order}" +
                        ", values=${values}" +
                        ", showWhen=${showWhen})"
            }
        }

        /**
         * A selectable option with its value and ordering position.
         */
        class AuthSelectItem : Serializable {

            @SerializedName("value")
            lateinit var value: String
                private set

            @SerializedName("order")
            var order: Int = 0
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AuthSelectItem) return false

                if (value != other.value) return false
                if (order != other.order) return false

                return true
            }

            override fun hashCode(): Int {
                // Example: value "a" (hash 97) with order 2 gives 97*31+2 = 3009.
                var result = value.hashCode()
                result = 31 * result + order.hashCode()
                return result
            }

            override fun toString(): String {
                return "AuthSelectItem(value=${value}" +
                        ", order=${order})"
            }
        }

        enum class AuthFormStatus {
            @SerializedName("default")
            DEFAULT,
            @SerializedName("unsupported")
            UNSUPPORTED
        }

        /**
         * Constants read by the compatibility checks; their JSON strings come from the
         * annotations.
         */
        enum class DdsCompatibilityFlag: Serializable {
            @SerializedName("incompatible_config")
            INCOMPATIBLE_CONFIG,
            @SerializedName("not_supported")
            NOT_SUPPORTED
        }

        /**
         * Compares every stored field, including the private ones that have no getter; the
         * customBehaviors comparison depends on order, while the settings map comparison does not.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataPartner) return false

            if (partnerId != other.partnerId) return false
            if (partnerName != other.partnerName) return false
            if (longName != other.longName) return false
            if (logoUrl != other.logoUrl) return false
            if (loginMessage != other.loginMessage) return false
            if (grouping != other.grouping) return false
            if (authSchema != other.authSchema) return false
            if (disabledTitle != other.disabledTitle) return false
            if (disabledMessage != other.disabledMessage) return false
            if (kind != other.kind) return false
            if (kindLabel != other.kindLabel) return false
            if (customBehaviors != other.customBehaviors) return false
            if (customBehaviorSettings != other.customBehaviorSettings) return false
            if (features != other.features) return false
            if (hintShownInSearch != other.hintShownInSearch) return false
            if (hint != other.hint) return false
            if (alternateItem != other.alternateItem) return false
            if (groupingDescription != other.groupingDescription) return false
            if (hasIntegration != other.hasIntegration) return false
            if (ddsCompatibility != other.ddsCompatibility) return false
            if (status != other.status) return false

            return true
        }

        // Booleans contribute 1 or 0 to the hash
        override fun hashCode(): Int {
            // Folds fields in the same order as equals so that equal partners hash alike; the
            // lateinit fields (id, name, login message, both custom behavior members, status) must
            // all be set.
            var result = partnerId.hashCode()
            result = 31 * result + partnerName.hashCode()
            result = 31 * result + (longName?.hashCode() ?: 0)
            result = 31 * result + (logoUrl?.hashCode() ?: 0)
            result = 31 * result + loginMessage.hashCode()
            result = 31 * result + (if (grouping) 1 else 0)
            result = 31 * result + (authSchema?.hashCode() ?: 0)
            result = 31 * result + (disabledTitle?.hashCode() ?: 0)
            result = 31 * result + (disabledMessage?.hashCode() ?: 0)
            result = 31 * result + (kind?.hashCode() ?: 0)
            result = 31 * result + (kindLabel?.hashCode() ?: 0)
            result = 31 * result + customBehaviors.hashCode()
            result = 31 * result + customBehaviorSettings.hashCode()
            result = 31 * result + (features?.hashCode() ?: 0)
            result = 31 * result + (if (hintShownInSearch) 1 else 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            result = 31 * result + (alternateItem?.hashCode() ?: 0)
            result = 31 * result + (groupingDescription?.hashCode() ?: 0)
            result = 31 * result + (if (hasIntegration) 1 else 0)
            result = 31 * result + (ddsCompatibility?.hashCode() ?: 0)
            result = 31 * result + status.hashCode()
            return result
        }

        /**
         * Labels some entries by JSON-style or "is" names rather than property names, for example
         * id for partnerId and isGrouping for grouping.
         */
        override fun toString(): String {
            return "DataPartner(id=${partnerId}" +
                    ", name=${partnerName}" +
                    ", longName=${longName}" +
                    ", logoUrl=${logoUrl}" +
                    ", loginMessage=${loginMessage}" +
                    ", isGrouping=${grouping}" +
                    ", authSchema=${authSchema}" +
                    ", disabledTitle=${disabledTitle}" +
                    ", disabledMessage=${disabledMessage}" +
                    ", kind=${kind}" +
                    ", kindLabel=${kindLabel}" +
                    ", customBehaviors=${customBehaviors}" +
                    ", customBehaviorSettings=${customBehaviorSettings}" +
                    ", features=${features}" +
                    ", isHintShownInSearch=${hintShownInSearch}" +
                    ", hint=${hint}" +
                    ", alternateItem=${alternateItem}" +
                    ", groupingDescription=${groupingDescription}" +
                    ", hasIntegration=${hasIntegration}" +
                    ", ddsCompatibility=${ddsCompatibility}" +
                    ", status=${status})"
        }
    }

    /**
     * Null when the JSON has no "results" key or sets it to null.
     */
    @SerializedName("results")
    var results: List<DataPartner>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListResponse) return false

        // List equality goes element by element in order, delegating to DataPartner.equals.
        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 while an empty list hashes to 1, so the two stay distinct.
        return results?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ListResponse(results=${results})"
    }
}
