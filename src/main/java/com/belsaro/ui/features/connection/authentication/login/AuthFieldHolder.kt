package com.belsaro.ui.features.connection.authentication.login

import com.belsaro.data.network.responses.ListResponse

/*
  This class holds a auth field's configuration and key value.
 */
data class AuthFieldHolder(
  val key: String,
  val config: ListResponse.DataPartner.AuthField,
)
