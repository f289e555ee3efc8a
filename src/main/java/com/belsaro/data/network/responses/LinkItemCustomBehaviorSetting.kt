/*
 * Gson models for a question with a list of selectable options. Each option names a behavior and
 * may carry an item and an Info block with display text and an optional external link. All three
 * classes implement java.io.Serializable, so a setting can be written with Java serialization as
 * one object graph together with its options and info. That works only while every nested type
 * stays Serializable and the runtime lists are serializable too. Equality covers every property.
 */
package com.belsaro.data.network.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * changing properties makes earlier serialized copies fail to read back.
 */
class LinkItemCustomBehaviorSetting(
    @SerializedName(value = "question")
    val question: String,
    @SerializedName(value = "options")
    val options: List<Option>
) : Serializable {
    /**
     * logoUrl, item and info may be null; title and behavior are compared as exact strings, so
     * behavior values that differ only in case are unequal.
     */
    class Option(
        @SerializedName(value = "logo_url")
        val logoUrl: String?,
        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "behavior")
        val behavior: String,
        @SerializedName(value = "item")
        val item: String?,
        @SerializedName(value = "info")
        val info: Info?
    ) : Serializable {
        /**
         * Starts from 0 when logoUrl is null and folds in the rest with the multiplier 31; each
         * null adds 0.
         */
        override fun hashCode(): Int {
            var result = logoUrl?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + behavior.hashCode()
            result = 31 * result + (item?.hashCode() ?: 0)
            result = 31 * result + (info?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Option

            if (logoUrl != other.logoUrl) return false
            if (title != other.title) return false
            if (behavior != other.behavior) return false
            if (item != other.item) return false
            if (info != other.info) return false

            return true
        }

        override fun toString(): String {
            return "Option(logoUrl=$logoUrl, title=$title, behavior=$behavior, item=$item, info=$info)"
        }
    }

    /**
     * Unlike in Option, logoUrl is non-null here, and only the external link and its
     * call-to-action title are optional.
     */
    class Info(
        @SerializedName(value = "logo_url")
        val logoUrl: String,
        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "subtitle")
        val subtitle: String,
        @SerializedName(value = "external_url")
        val externalUrl: String?,
        @SerializedName(value = "external_url_cta_title")
        val externalUrlCtaTitle: String?
    ) : Serializable {
        override fun hashCode(): Int {
            var result = logoUrl.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + (externalUrl?.hashCode() ?: 0)
            result = 31 * result + (externalUrlCtaTitle?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Info

            if (logoUrl != other.logoUrl) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (externalUrl != other.externalUrl) return false
            if (externalUrlCtaTitle != other.externalUrlCtaTitle) return false

            return true
        }

        override fun toString(): String {
            return "Info(logoUrl=$logoUrl, title=$title, subtitle=$subtitle, externalUrl=$externalUrl, externalUrlCtaTitle=$externalUrlCtaTitle)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LinkItemCustomBehaviorSetting

        if (question != other.question) return false
        // options is a list, so the same options in another order give unequal settings.
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinkItemCustomBehaviorSetting(question=$question, options=$options)"
    }
}
