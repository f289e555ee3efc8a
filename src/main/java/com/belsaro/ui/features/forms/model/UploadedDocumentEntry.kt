/*
 * Immutable value pairing a form id with a document's id, name, BigDecimal size and date string.
 */
package com.belsaro.ui.features.forms.model

import java.math.BigDecimal

data class UploadedDocumentEntry(
    val formId: String,
    val id: String,
    val name: String,
    val size: BigDecimal,
    val date: String
)
