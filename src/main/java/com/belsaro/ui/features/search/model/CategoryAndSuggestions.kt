/*
 * Pairs one suggestion category with the partner list shown under it, flagged as global or not;
 * each category carries a stable string id and a localized button label.
 */
package com.belsaro.ui.features.search.model

import com.belsaro.R
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.ui.global.models.UiText

internal data class CategoryAndSuggestions(
    val isGlobalSuggestions: Boolean,
    val category: SuggestionCategory,
    val suggestions: List<DataPartner>,
) {

    /**
     * Each constant pairs a lowercase string id with a string resource label that takes no format
     * arguments.
     */
    enum class SuggestionCategory(
        val id: String,
        val buttonText: UiText,
    ) {
        Popular(
            "popular",
            UiText.ResourceText(R.string.arg_search_suggestions_popular, emptyList()),
        ),
        Employer(
            "employer",
            UiText.ResourceText(R.string.arg_search_suggestions_employer, emptyList()),
        ),
        Gig(
            "gig",
            UiText.ResourceText(R.string.arg_search_suggestions_gig, emptyList()),
        ),
        Benefits(
            "benefits",
            UiText.ResourceText(R.string.arg_search_suggestions_benefits, emptyList()),
        ),
        Payroll(
            "payroll",
            UiText.ResourceText(R.string.arg_search_suggestions_payroll, emptyList()),
        )
    }
}
