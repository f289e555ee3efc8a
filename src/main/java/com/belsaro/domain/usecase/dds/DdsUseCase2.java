/*
 * Two suspend-style account operations, one configuring and one submitting with their own request
 * types. Each resumes the caller with an AccountResponse, or returns that result directly when it
 * does not suspend.
 */
package com.belsaro.domain.usecase.dds;

import com.belsaro.data.network.requests.DdsConfigRequest;
import com.belsaro.data.network.requests.DdsSubmitRequest;
import com.belsaro.data.network.responses.AccountResponse;

import kotlin.coroutines.Continuation;

public interface DdsUseCase2 {
    Object configureDds(final String accountId, final DdsConfigRequest request, final Continuation<? super AccountResponse> continuation);

    Object submitDds(final String accountId, final DdsSubmitRequest request, final Continuation<? super AccountResponse> continuation);
}
