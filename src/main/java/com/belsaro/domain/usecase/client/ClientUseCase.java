/*
 * Loads a client by id through a suspend-style call that resumes a FirstStepContinuation.
 */
package com.belsaro.domain.usecase.client;

import com.belsaro.ui.features.intro.FirstStepContinuation;

public interface ClientUseCase {
    Object loadClient(final String clientId, final FirstStepContinuation continuation);
}
