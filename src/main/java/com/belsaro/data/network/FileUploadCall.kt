/*
 * Uploads one file as a multipart part through the link service, with the link token as form id
 * and the session token sent as a plain text field.
 */
package com.belsaro.data.network

import com.belsaro.data.network.exceptions.UnauthorizedException
import com.belsaro.data.network.FilePart
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FileUploadCall(
    upload: FilePart,
    client: LinkApiClient,
    linkToken: String,
    sessionToken: String
) = try {
    // toMediaType throws on a malformed content type, and the catch below rethrows that error
    // unchanged.
    val file = MultipartBody.Part.createFormData(
        name = "file",
        filename = upload.name,
        body = upload.data.toRequestBody(
            contentType = upload.contentType.toMediaType())
    )
    client.linkService.uploadFormAnswerFile(
        authorization = client.authHeader,
        formId = linkToken,
        file = file,
        field = sessionToken.toRequestBody()
    )
} catch (ex: Throwable) {
    // Only a cancellation is replaced, by the shared UnauthorizedException.INSTANCE; every other
    // failure is rethrown as is.
    throw if (ex is CancellationException) UnauthorizedException.INSTANCE else ex
}
