/*
 * Account operations (create, list, get, update, reauthenticate, delete) follow the Kotlin suspend
 * calling convention. The caller passes a continuation and gets back either the result or the
 * suspension marker; a suspended call's result is delivered to the continuation later. The
 * accountId parameters select the target account.
 */
package com.belsaro.domain.usecase.account;

import com.belsaro.data.network.requests.AccountReauthRequest;
import com.belsaro.data.network.requests.AccountRequest;
import com.belsaro.data.network.responses.AccountResponse;
import com.belsaro.data.network.responses.AccountsResponse;
import com.belsaro.ui.global.StateAccessContinuation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AccountUseCase {
    Object createAccount(final AccountRequest request, final Continuation<? super AccountResponse> continuation);

    Object deleteAccount(final String accountId, final Continuation<? super Unit> continuation);

    Object getAccounts(final Continuation<? super AccountsResponse> continuation);

    /**
     * This method takes the StateAccessContinuation type rather than a generic Continuation, so
     * its result type is fixed by that class.
     */
    Object getAccount(final String accountId, final StateAccessContinuation continuation);

    Object reauthAccount(final String accountId, final AccountReauthRequest request, final Continuation<? super AccountResponse> continuation);

    Object updateAccount(final String accountId, final AccountRequest request, final Continuation<? super AccountResponse> continuation);
}
