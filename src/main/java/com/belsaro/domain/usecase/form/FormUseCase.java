/*
 * Form operations follow the Kotlin suspend calling convention: each returns either its result or
 * the suspension marker and resumes the given continuation later. Some methods take
 * feature-specific continuation types instead of a generic Continuation, which fixes their result
 * type to those classes. Methods address a form by formId and, where given, a field by fieldId.
 */
package com.belsaro.domain.usecase.form;

import com.belsaro.data.network.FilePart;
import com.belsaro.data.network.responses.FormsResponse;
import com.belsaro.ui.features.forms.FormActionContinuation;
import com.belsaro.ui.features.forms.FormFieldUpdateCont;
import com.belsaro.ui.features.forms.LoadFormStatusCont;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FormUseCase {
    Object deleteForm(final String formId, final Continuation<? super Unit> continuation);

    Object getForm(final String formId, final Continuation<? super FormsResponse> continuation);

    Object loadFormStatus(final String formId, final String fieldId, final LoadFormStatusCont continuation);

    Object runFormAction(final String formId, final FormActionContinuation continuation);

    Object saveFormDraft(final String formId, final String fieldId, final Continuation<? super Unit> continuation);

    Object submitDdsForm(final String formId, final String fieldId, final FormContinuation continuation);

    /**
     * LinkedHashMap keeps the insertion order of the values. The raw map and the untyped
     * continuation leave the key, value and result types unconstrained by this signature.
     */
    Object submitForm(final String formId, final LinkedHashMap values, final Continuation continuation);

    Object uploadFormFile(final String formId, final String fieldId, final FilePart file, final FormFieldUpdateCont continuation);
}
