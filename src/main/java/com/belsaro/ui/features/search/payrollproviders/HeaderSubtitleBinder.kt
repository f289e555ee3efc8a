/*
 * Binds each emitted header state to the header views by setting the title text and showing or
 * hiding the subtitle, whose text is left unchanged.
 */
package com.belsaro.ui.features.search.payrollproviders

import androidx.core.view.isVisible
import com.belsaro.databinding.HeaderBinding
import com.belsaro.ui.features.search.payrollproviders.PayrollProvidersViewModel.HeaderState

internal class HeaderSubtitleBinder(
    private val binding: HeaderBinding
) : (HeaderState) -> Unit {

    override fun invoke(headerState: HeaderState) {
        binding.title.text = headerState.title
        binding.subtitle.isVisible = headerState.isSubtitleVisible
    }
}
