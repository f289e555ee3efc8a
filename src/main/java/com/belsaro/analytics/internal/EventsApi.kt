/*
 * Declares three Retrofit suspend POST calls, for identify, track and screen records, each sending
 * its request object as the body. All three send the same fixed Content-Type header and return
 * nothing to the caller.
 */
package com.belsaro.analytics.internal

import com.belsaro.analytics.internal.request.InternalIdentifyRequest
import com.belsaro.analytics.internal.request.InternalScreenRequest
import com.belsaro.analytics.internal.request.InternalTrackRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface EventsApi {

    @Headers("Content-Type: application/vnd.kafka.json.v2+json")
    @POST("link.evt.v1.identify")
    suspend fun sendIdentify(@Body requestBody: InternalIdentifyRequest)

    @Headers("Content-Type: application/vnd.kafka.json.v2+json")
    @POST("link.evt.v1.track")
    suspend fun sendTrack(@Body requestBody: InternalTrackRequest)

    @Headers("Content-Type: application/vnd.kafka.json.v2+json")
    @POST("link.evt.v1.screen")
    suspend fun sendScreen(@Body requestBody: InternalScreenRequest)

}
