package com.belsaro.ui.utils

/**
 * Fills a text from the server: `$partner` becomes the link item's name and `$company` the
 * client's name, the placeholders the error texts use too.
 */
internal fun String.fillTemplate(partnerName: String, companyName: String): String =
    replace("\$partner", partnerName).replace("\$company", companyName)

/**
 * The same fill, for callers that pass the template as an argument.
 */
internal object TemplateUtils {
    fun fillTemplate(template: String, partnerName: String, companyName: String): String =
        template.fillTemplate(partnerName, companyName)
}
