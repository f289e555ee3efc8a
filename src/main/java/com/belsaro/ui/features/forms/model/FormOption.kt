/*
 * One selectable choice of a field, with an optional image URL.
 */
package com.belsaro.ui.features.forms.model

data class FormOption(val value: String, val imageUrl: String?)
