/*
 * Bundles a parsed JSON schema, a raw Gson JsonElement and a UI schema into one immutable value.
 */
package com.belsaro.ui.features.forms.model

import com.belsaro.data.network.responses.FormTemplateResponse
import com.google.gson.JsonElement

data class FormTemplate(val jsonSchema: FormTemplateResponse.JsonSchema,
                        val rawJsonSchema: JsonElement,
                        val uiSchema: FormTemplateResponse.UiSchema)
