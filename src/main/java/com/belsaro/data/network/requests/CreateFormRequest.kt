/*
 * Gson request body sending an account and a form_template, both non-null strings.
 */
package com.belsaro.data.network.requests

import com.google.gson.annotations.SerializedName

data class CreateFormRequest(
    @SerializedName("account")
    private val account: String,

    @SerializedName("form_template")
    private val formTemplate: String,
)
