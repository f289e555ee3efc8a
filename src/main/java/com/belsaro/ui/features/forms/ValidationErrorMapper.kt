package com.belsaro.ui.features.forms

import java.util.Collections
import org.everit.json.schema.ArraySchema
import org.everit.json.schema.StringSchema
import org.everit.json.schema.ValidationException

/**
 * Maps this validation error to the failures it reports, keyed by field name.
 */
fun ValidationException.mapErrorsByField(): Map<String, ValidationFailure> {

    // If this is a grouping exception (like oneOf with multiple causing exceptions),
    // recursively collect field errors from all causing exceptions
    if (keyword == "oneOf" || keyword == null) {
        // Later causes overwrite earlier ones for the same field, so each field keeps a single
        // detail.
        val allErrors = mutableMapOf<String, ValidationFailure>()
        for (causingException in causingExceptions) {
            allErrors.putAll(causingException.mapErrorsByField())
        }
        return Collections.unmodifiableMap(allErrors)
    }

    // Map entire field, based on error type (keyword)
    return when (keyword) {
        "required" ->
            message?.let {
                // The field name is the text between the first "[" and the next "]". A message
                // without brackets becomes the key unchanged.
                mapOf(it.substringAfter("[").substringBefore("]") to NoValidationFailure.INSTANCE)
            } ?: emptyMap()

        "minLength" -> mapOf(
            getLastSchemaSegment(this) to ValidationFailureStringLength(
                false,
                (violatedSchema as StringSchema).minLength
            )
        )
        "maxLength" -> mapOf(
            getLastSchemaSegment(this) to ValidationFailureStringLength(
                true, (violatedSchema as StringSchema).maxLength
            )
        )
        "minItems" -> mapOf(
            getLastSchemaSegment(this) to ValidationFailureArraySize(
                false, (violatedSchema as ArraySchema).minItems
            )
        )
        "maxItems" -> mapOf(
            getLastSchemaSegment(this) to ValidationFailureArraySize(
                true, (violatedSchema as ArraySchema).maxItems
            )
        )

        else -> emptyMap()
    }
}

/**
 * For example, "#/properties/email" gives "email". split always returns at least one element, and
 * a trailing "/" gives "".
 */
private fun getLastSchemaSegment(exception: ValidationException) =
    exception.schemaLocation.split("/").lastOrNull() ?: ""
