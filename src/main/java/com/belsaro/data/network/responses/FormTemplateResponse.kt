/*
 * Gson-mapped models for a form template response: the top level keeps the "json_schema" object as
 * an untyped JsonElement tree next to a typed UiSchema built from "ui_schema". UiSchema holds an
 * ordered list of Group sections and a map of PropertyUi entries keyed by string. JsonSchema holds
 * a map of Property entries plus optional dependency rules, and each rule lists Dependency
 * alternatives that repeat the required-and-properties shape. Every class hand-writes equals,
 * hashCode and toString over all its constructor properties in the same order, so equal instances
 * always produce equal hash codes.
 */
package com.belsaro.data.network.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * rawJsonSchema is typed JsonElement, not JsonSchema, so equality and hashing at this level defer
 * to JsonElement's own equals and hashCode.
 */
class FormTemplateResponse(
    @SerializedName(value = "json_schema")
    val rawJsonSchema: JsonElement,
    @SerializedName(value = "ui_schema")
    val uiSchema: UiSchema
) {
    /**
     * One section of the UI; fields is an ordered list of strings, and list equality is
     * order-sensitive, so the same names in another order make two groups unequal.
     */
    class Group(
        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "description")
        val description: String?,
        @SerializedName(value = "fields")
        val fields: List<String>,
        @SerializedName(value = "actionButtonTitle")
        val actionButtonTitle: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The javaClass check also rejects null, since null?.javaClass is null and never
            // equals this class, so the cast below cannot fail.
            if (javaClass != other?.javaClass) return false

            other as Group

            if (title != other.title) return false
            if (description != other.description) return false
            if (fields != other.fields) return false
            if (actionButtonTitle != other.actionButtonTitle) return false

            return true
        }

        /**
         * Standard fold with a multiplier of 31, where 0 stands in for each null. Example: title
         * "A" (hash 65), description null, fields empty (hash 1) and button null give 65, then
         * 2015, then 62466, then 1936446.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + fields.hashCode()
            result = 31 * result + (actionButtonTitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Group(title=$title, description=$description, fields=$fields, actionButtonTitle=$actionButtonTitle)"
        }
    }

    /**
     * Typed view of a JSON Schema object; required allows null elements as well as a null list,
     * and a null list and an empty list compare unequal.
     */
    class JsonSchema(
        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "required")
        val required: List<String?>?,
        @SerializedName(value = "properties")
        val properties: Map<String, Property>,
        @SerializedName(value = "dependencies")
        val dependencies: Map<String, DependencyRule>?
    ) {
        /**
         * type and title are compared as exact strings; enumValues, minItems and maxItems are
         * optional, and a key absent from the JSON is read as null.
         */
        class Property(
            @SerializedName(value = "type")
            val type: String,
            @SerializedName(value = "title")
            val title: String,
            @SerializedName(value = "enum")
            val enumValues: List<String>?,
            @SerializedName(value = "minItems")
            val minItems: Int?,
            @SerializedName(value = "maxItems")
            val maxItems: Int?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Property

                if (type != other.type) return false
                if (title != other.title) return false
                if (enumValues != other.enumValues) return false
                if (minItems != other.minItems) return false
                if (maxItems != other.maxItems) return false

                return true
            }

            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + (enumValues?.hashCode() ?: 0)
                // Int? values are added directly because an Int's hash is its own value, so
                // minItems 0 and minItems null hash alike even though equals tells them apart.
                result = 31 * result + (minItems ?: 0)
                result = 31 * result + (maxItems ?: 0)
                return result
            }

            override fun toString(): String {
                return "Property(type=$type, title=$title, enum=$enumValues, minItems=$minItems, maxItems=$maxItems)"
            }
        }

        /**
         * Wraps the optional "oneOf" array; a missing key and an explicit JSON null both leave
         * oneOf null, and the two rules compare equal.
         */
        class DependencyRule(
            @SerializedName(value = "oneOf")
            val oneOf: List<Dependency>?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as DependencyRule

                if (oneOf != other.oneOf) return false

                return true
            }

            /**
             * A null oneOf hashes to 0 while an empty list hashes to 1, which keeps hashing in
             * step with equals, where the two also differ.
             */
            override fun hashCode(): Int {
                return oneOf?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "DependencyRule(oneOf=$oneOf)"
            }
        }

        /**
         * One alternative inside a oneOf list, with the same required and properties shape as
         * JsonSchema but no title and no nested dependencies; its properties reuse the Property
         * class.
         */
        class Dependency(
            @SerializedName(value = "required")
            val required: List<String?>?,
            @SerializedName(value = "properties")
            val properties: Map<String, Property>
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Dependency

                if (required != other.required) return false
                if (properties != other.properties) return false

                return true
            }

            /**
             * Starts from 0 when required is null, then folds in properties; a map's hashCode sums
             * its entry hashes, so key order does not affect it.
             */
            override fun hashCode(): Int {
                var result = required?.hashCode() ?: 0
                result = 31 * result + properties.hashCode()
                return result
            }

            override fun toString(): String {
                return "Dependency(required=$required, properties=$properties)"
            }
        }

        /**
         * Map comparisons ignore key order, while the required list comparison respects it, so
         * reordering "properties" in the JSON keeps equality but reordering "required" breaks it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as JsonSchema

            if (title != other.title) return false
            if (required != other.required) return false
            if (properties != other.properties) return false
            if (dependencies != other.dependencies) return false

            return true
        }

        /**
         * Folds the four properties in the same order that equals compares them.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (required?.hashCode() ?: 0)
            result = 31 * result + properties.hashCode()
            result = 31 * result + (dependencies?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "JsonSchema(title=$title, required=$required, properties=$properties, dependencies=$dependencies)"
        }
    }

    class PropertyUi(
        @SerializedName(value = "ui:help")
        val uiHelp: String?,
        @SerializedName(value = "enumImages")
        val enumImages: List<String>?,
        @SerializedName(value = "shortTitle")
        val shortTitle: String?,
        @SerializedName(value = "previewDescription")
        val previewDescription: String?,
        @SerializedName(value = "previewImage")
        val previewImage: String?,
        @SerializedName(value = "actionButtonLabel")
        val actionButtonLabel: String?,
        @SerializedName(value = "description")
        val description: String?,
        @SerializedName(value = "docAddAnotherButtonTitle")
        val docAddAnotherButtonTitle: String?,
        @SerializedName(value = "docDoneButtonTitle")
        val docDoneButtonTitle: String?,
        @SerializedName(value = "existingPlatformInfo")
        val existingPlatformInfo: FormExistingPayrollPlatform?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PropertyUi

            if (uiHelp != other.uiHelp) return false
            if (enumImages != other.enumImages) return false
            if (shortTitle != other.shortTitle) return false
            if (previewDescription != other.previewDescription) return false
            if (previewImage != other.previewImage) return false
            if (actionButtonLabel != other.actionButtonLabel) return false
            if (description != other.description) return false
            if (docAddAnotherButtonTitle != other.docAddAnotherButtonTitle) return false
            if (docDoneButtonTitle != other.docDoneButtonTitle) return false
            if (existingPlatformInfo != other.existingPlatformInfo) return false

            return true
        }

        /**
         * Each null field adds 0 before the next multiply, so an instance with every field null
         * hashes to 0.
         */
        override fun hashCode(): Int {
            var result = uiHelp?.hashCode() ?: 0
            result = 31 * result + (enumImages?.hashCode() ?: 0)
            result = 31 * result + (shortTitle?.hashCode() ?: 0)
            result = 31 * result + (previewDescription?.hashCode() ?: 0)
            result = 31 * result + (previewImage?.hashCode() ?: 0)
            result = 31 * result + (actionButtonLabel?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (docAddAnotherButtonTitle?.hashCode() ?: 0)
            result = 31 * result + (docDoneButtonTitle?.hashCode() ?: 0)
            result = 31 * result + (existingPlatformInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PropertyUi(uiHelp=$uiHelp, enumImages=$enumImages, shortTitle=$shortTitle, previewDescription=$previewDescription, previewImage=$previewImage, actionButtonLabel=$actionButtonLabel, description=$description, docAddAnotherButtonTitle=$docAddAnotherButtonTitle, docDoneButtonTitle=$docDoneButtonTitle, existingPlatformInfo=$existingPlatformInfo)"
        }
    }

    /**
     * Root of the UI schema: groups keep their JSON order and take part in equality in that order,
     * while properties is a map compared without regard to order.
     */
    class UiSchema(
        @SerializedName(value = "groups")
        val groups: List<Group>,
        @SerializedName(value = "properties")
        val properties: Map<String, PropertyUi>,
        @SerializedName(value = "successTitle")
        val successTitle: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as UiSchema

            if (groups != other.groups) return false
            if (properties != other.properties) return false
            if (successTitle != other.successTitle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = groups.hashCode()
            result = 31 * result + properties.hashCode()
            result = 31 * result + (successTitle?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UiSchema(groups=$groups, properties=$properties, successTitle=$successTitle)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FormTemplateResponse

        // The raw schema tree is compared first, then the typed UI schema, and both must match.
        if (rawJsonSchema != other.rawJsonSchema) return false
        if (uiSchema != other.uiSchema) return false

        return true
    }

    /**
     * The same fold with 31 as in the nested classes, over the two properties.
     */
    override fun hashCode(): Int {
        var result = rawJsonSchema.hashCode()
        result = 31 * result + uiSchema.hashCode()
        return result
    }

    override fun toString(): String {
        return "FormTemplateResponse(rawJsonSchema=$rawJsonSchema, uiSchema=$uiSchema)"
    }
}
