/*
 * Declares the Retrofit contract for the link/v2 REST endpoints: accounts, DDS configuration, user
 * actions, link items and suggestions, user forms with file answers, form templates and
 * customizations. Retrofit turns each suspend method into an HTTP call relative to the base URL
 * set up by LinkServiceFactory, and Gson maps the request and response types. Every method takes
 * the Authorization header value as an argument, so the caller supplies it on each call. Methods
 * returning Response<Void> report an HTTP error through the status code. The others throw on a
 * non-2xx reply instead of returning a body.
 */
package com.belsaro.data.network.services

import com.belsaro.data.network.requests.AccountReauthRequest
import com.belsaro.data.network.requests.AccountRequest
import com.belsaro.data.network.requests.CreateFormRequest
import com.belsaro.data.network.requests.DdsConfigRequest
import com.belsaro.data.network.requests.DdsSubmitRequest
import com.belsaro.data.network.requests.UserActionRequest
import com.belsaro.data.network.requests.ValidationPdRequest
import com.belsaro.data.network.responses.AccountResponse
import com.belsaro.data.network.responses.AccountsResponse
import com.belsaro.data.network.responses.FormResponse
import com.belsaro.data.network.responses.FormTemplateResponse
import com.belsaro.data.network.responses.FormsResponse
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.data.network.responses.SdkConfigResponse
import com.belsaro.data.network.responses.SuggestionResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface LinkService {
    /**
     * With the 10000 default, a caller that names only the user asks for up to 10000 accounts in
     * one request. This method has no paging parameter.
     */
    @GET("link/v2/accounts")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun getAccounts(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int = 10000,
        @Query("user") user: String
    ): AccountsResponse

    /**
     * A successful reply is parsed into the created account. An HTTP error surfaces as an
     * exception, not a null body.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/accounts")
    suspend fun createAccount(@Header("Authorization") authorization: String, @Body accountRequest: AccountRequest): AccountResponse

    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/user-forms")
    suspend fun createUserForm(
        @Header("Authorization") authorization: String,
        @Body request: CreateFormRequest
    ): FormResponse

    /**
     * Only the status matters here. An HTTP error status does not throw, so the caller must check
     * isSuccessful to learn whether validation passed.
     */
    @POST("link/v2/validation/dds_config")
    suspend fun validateDdsConfig(
        @Header("Authorization") authorization: String,
        @Body request: ValidationPdRequest
    ): Response<Void>

    /**
     * accountId fills the {id} segment of the path, and the new credentials travel in the body.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/accounts/{id}/reauthenticate")
    suspend fun reauthenticateAccount(
        @Header("Authorization") authorization: String,
        @Path("id") accountId: String,
        @Body request: AccountReauthRequest
    ): AccountResponse

    /**
     * Unlike its neighbours, this method puts the path id before the Authorization value, so
     * positional callers must keep that order.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @PUT("link/v2/accounts/{accId}")
    suspend fun updateAccount(
        @Path("accId") accountId: String,
        @Header("Authorization") authorization: String,
        @Body accountRequest: AccountRequest
    ): AccountResponse

    /**
     * The value named currentUserId fills the {id} segment after accounts/. It must therefore be
     * an id that the accounts endpoints accept.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/accounts/{id}/submit_dds")
    suspend fun submitDds(
        @Header("Authorization") authorization: String,
        @Path("id") currentUserId: String,
        @Body request: DdsSubmitRequest
    ): AccountResponse

    /**
     * This uses the same path rule as submitDds, but sends a DdsConfigRequest to update_dds.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/accounts/{id}/update_dds")
    suspend fun updateDds(
        @Header("Authorization") authorization: String,
        @Path("id") currentUserId: String,
        @Body request: DdsConfigRequest
    ): AccountResponse

    /**
     * userActionId fills the path. The reply is parsed as an account, not as a separate action
     * type.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/user-actions/{id}/submit")
    suspend fun submitUserAction(
        @Header("Authorization") authorization: String,
        @Path("id") userActionId: String,
        @Body userActionRequest: UserActionRequest
    ): AccountResponse

    /**
     * Retrofit leaves out any query whose value is null, so a filter left at its null default is
     * not sent. supportsDds and ddsConfig have no default and must be named in every call, even as
     * null. Passing limit = null drops the 1000 cap. id_in, id_not_in and kind_in each take a
     * single string, so several values must be joined before the call.
     */
    @GET("link/v2/items")
    suspend fun getSearchLinkItemsList(
        @Header("Authorization") authorization: String,
        @Query("id_in") linkItems: String? = null,
        @Query("id_not_in") idNotIn: String? = null,
        @Query("limit") limit: Int? = 1000,
        @Query("grouping") grouping: String? = null,
        @Query("q") search: String? = null,
        @Query("supports_dds") supportsDds: Boolean?,
        @Query("dds_config") ddsConfig: String?,
        @Query("kind_in") kindIn: String? = null,
        @Query("include_hidden") includeHidden: Boolean? = null,
        @Query("include_missing_integration") includeMissingIntegration: Boolean? = null,
        @Query("only_not_grouping") onlyNotGrouping: Boolean? = null,
        @Query("include_grouping_only_link_items") includeGroupingOnlyLinkItems: Boolean? = null
    ): ListResponse

    /**
     * This removes one file from a form. deleteFormFiles below clears every file under the form in
     * one call.
     */
    @DELETE("link/v2/user-forms/{formId}/files/{fileId}")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun deleteFormFile(
        @Header("Authorization") authorization: String,
        @Path("formId") formId: String,
        @Path("fileId") fileId: String
    ): Response<Void>

    /**
     * Text answers go as a JSON map of field to value. File answers go to this same path as
     * multipart through uploadFormAnswerFile.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/user-forms/{formId}/answer")
    suspend fun answerForm(
        @Header("Authorization") authorization: String,
        @Path("formId") formId: String,
        @Body request: Map<String, String>
    ): Response<Void>

    /**
     * This call has no body: it submits whatever answers were stored for the form.
     */
    @Headers("Content-Type:application/json", "Accept:application/json")
    @POST("link/v2/user-forms/{formId}/submit")
    suspend fun submitForm(
        @Header("Authorization") authorization: String,
        @Path("formId") formId: String
    ): Response<Void>

    /**
     * The file part carries its own name and headers inside MultipartBody.Part, since Retrofit
     * allows no name on that annotation. field is sent as a separate named part. The reply is
     * parsed as a single form.
     */
    @Multipart
    @POST("link/v2/user-forms/{formId}/answer")
    suspend fun uploadFormAnswerFile(
        @Header("Authorization") authorization: String,
        @Path("formId") formId: String,
        @Part file: MultipartBody.Part,
        @Part("field") field: RequestBody
    ): FormsResponse.Form

    /**
     * includePopular must always be given. The other filters follow the same null-omission rule as
     * getSearchLinkItemsList.
     */
    @GET("link/v2/items/suggestions")
    suspend fun getSuggestions(
        @Header("Authorization") authorization: String,
        @Query("id_not_in") idNotIn: String? = null,
        @Query("include_popular") includePopular: Boolean,
        @Query("supports_dds") supportsDds: Boolean?,
        @Query("dds_config") ddsConfig: String?,
        @Query("kind_in") kindIn: String?,
        @Query("popular_kind_in") popularKindIn: String?
    ): SuggestionResponse

    /**
     * version is a required query, so a template cannot be fetched without naming one.
     */
    @GET("link/v2/form-templates/{id}")
    suspend fun getFormTemplate(
        @Header("Authorization") authorization: String,
        @Path("id") formId: String,
        @Query("version") version: String
    ): FormTemplateResponse

    @GET("link/v2/accounts/{id}")
    suspend fun getAccount(
        @Header("Authorization") authorization: String,
        @Path("id") currentUserId: String
    ): AccountResponse

    /**
     * Like the other deletes, this reports failure only through the returned status.
     */
    @DELETE("link/v2/accounts/{id}")
    suspend fun deleteAccount(
        @Header("Authorization") authorization: String,
        @Path("id") currentUserId: String
    ): Response<Void>

    @GET("link/v2/customizations/{customizationId}")
    suspend fun getCustomization(
        @Header("Authorization") authorization: String,
        @Path("customizationId") customizationId: String
    ): SdkConfigResponse

    @GET("link/v2/user-forms")
    suspend fun getUserForms(
        @Header("Authorization") authorization: String,
        @Query("account") account: String
    ): FormsResponse

    @DELETE("link/v2/user-forms/{formId}/files")
    @Headers("Content-Type:application/json", "Accept:application/json")
    suspend fun deleteFormFiles(
        @Header("Authorization") authorization: String,
        @Path("formId") formId: String
    ): Response<Void>
}
