/*
 * Holds consent-screen settings received as strings plus an optional about block, and derives
 * display paragraphs from them. At construction each about paragraph has its placeholder tokens
 * replaced by the matching label, so about is fixed once the object exists. Equality, hash and
 * text form cover only the constructor values, written out by hand in the manner of a data class;
 * about is left out because it follows from those values.
 */
package com.belsaro.ui.model

import com.belsaro.data.network.responses.SdkConfigResponse

class Consent(
    val _about: SdkConfigResponse.Config.Internal.ConsentResponse.About?,
    val _auth: String,
    val _reauth: String,
    val _docUpload: String,
    val _questionnaire: String,
    val termsUrl: String,
    val termsLabel: String,
    val privacyNoticeUrl: String,
    val privacyNoticeLabel: String,
    val disclaimersUrl: String,
    val disclaimersLabel: String,
    val logoDisclaimerUrl: String,
    val logoDisclaimerLabel: String
) {
    /**
     * Built during construction, after the constructor properties are set, so the labels that
     * applyPlaceholders reads are already available. A null _about, or a null paragraph, leaves
     * null in the matching slot. For example, paragraph1 "Read $terms" with termsLabel "Terms"
     * becomes "Read Terms".
     */
    val about = About(
        _about?.paragraph1?.applyPlaceholders(),
        _about?.paragraph2?.applyPlaceholders(),
        _about?.paragraph3?.applyPlaceholders(),
    )

    /**
     * Replaces every occurrence of each literal token in a fixed order: terms, privacy notice,
     * disclaimers, then logo disclaimer. Each step works on the output of the step before, so a
     * label that contains a later token has that token replaced too. A string with no tokens comes
     * back unchanged.
     */
    internal fun String.applyPlaceholders(): String {
        return this.replace(TERMS_PATTERN, termsLabel)
            .replace(PRIVACY_NOTICE_PATTERN, privacyNoticeLabel)
            .replace(DISCLAIMERS_PATTERN, disclaimersLabel)
            .replace(LOGO_DISCLAIMER_PATTERN, logoDisclaimerLabel)
    }

    /**
     * Holds the three derived paragraphs; equals and hashCode compare all three, and a null
     * paragraph hashes to 0.
     */
    class About(val paragraph1: String?, val paragraph2: String?, val paragraph3: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is About) return false

            if (paragraph1 != other.paragraph1) return false
            if (paragraph2 != other.paragraph2) return false
            if (paragraph3 != other.paragraph3) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paragraph1?.hashCode() ?: 0
            result = 31 * result + (paragraph2?.hashCode() ?: 0)
            result = 31 * result + (paragraph3?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "About(paragraph1=$paragraph1, paragraph2=$paragraph2, paragraph3=$paragraph3)"
        }
    }

    companion object {
        /**
         * The escaped dollar sign makes each constant the literal dollar-prefixed token rather
         * than a string template.
         */
        private const val TERMS_PATTERN = "\$terms"
        private const val PRIVACY_NOTICE_PATTERN = "\$privacy_notice"
        private const val DISCLAIMERS_PATTERN = "\$disclaimers"
        private const val LOGO_DISCLAIMER_PATTERN = "\$logo_disclaimer"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Consent) return false

        if (_about != other._about) return false
        if (_auth != other._auth) return false
        if (_reauth != other._reauth) return false
        if (_docUpload != other._docUpload) return false
        if (_questionnaire != other._questionnaire) return false
        if (termsUrl != other.termsUrl) return false
        if (termsLabel != other.termsLabel) return false
        if (privacyNoticeUrl != other.privacyNoticeUrl) return false
        if (privacyNoticeLabel != other.privacyNoticeLabel) return false
        if (disclaimersUrl != other.disclaimersUrl) return false
        if (disclaimersLabel != other.disclaimersLabel) return false
        if (logoDisclaimerUrl != other.logoDisclaimerUrl) return false
        if (logoDisclaimerLabel != other.logoDisclaimerLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on the nullable _about uses Kotlin's null-safe extension, which returns
        // 0 for null. Each field is folded in as result times 31 plus its hash, using the same
        // fields as equals, so equal objects hash alike.
        var result = _about.hashCode()
        result = 31 * result + _auth.hashCode()
        result = 31 * result + _reauth.hashCode()
        result = 31 * result + _docUpload.hashCode()
        result = 31 * result + _questionnaire.hashCode()
        result = 31 * result + termsUrl.hashCode()
        result = 31 * result + termsLabel.hashCode()
        result = 31 * result + privacyNoticeUrl.hashCode()
        result = 31 * result + privacyNoticeLabel.hashCode()
        result = 31 * result + disclaimersUrl.hashCode()
        result = 31 * result + disclaimersLabel.hashCode()
        result = 31 * result + logoDisclaimerUrl.hashCode()
        result = 31 * result + logoDisclaimerLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "Consent(_about=${_about}, _auth=${_auth}, _reauth=${_reauth}, _docUpload=${_docUpload}, _questionnaire=${_questionnaire}, termsUrl=$termsUrl, termsLabel=$termsLabel, privacyNoticeUrl=$privacyNoticeUrl, privacyNoticeLabel=$privacyNoticeLabel, disclaimersUrl=$disclaimersUrl, disclaimersLabel=$disclaimersLabel, logoDisclaimerUrl=$logoDisclaimerUrl, logoDisclaimerLabel=$logoDisclaimerLabel)"
    }
}
