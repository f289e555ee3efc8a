/*
 * A single suspend-style operation that sends a UserActionRequest for an account and resumes the
 * caller with an AccountResponse.
 */
package com.belsaro.domain.usecase.connection;

import com.belsaro.data.network.requests.UserActionRequest;
import com.belsaro.data.network.responses.AccountResponse;

import kotlin.coroutines.Continuation;

public interface ConnectionUseCase2 {
    Object performUserAction(final String accountId, final UserActionRequest request, final Continuation<? super AccountResponse> continuation);
}
