/*
 * Shows error details from the activity-scoped ScreenViewModel and lets the user copy them to the
 * clipboard. messages fills the text box, and isCopyButtonVisible switches between the copy button
 * and the copied label. A copy click writes the current message, then launches DelayedFlagSetter
 * on the view model's scope.
 */
package com.belsaro.ui.features.common.error

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.databinding.ArgFragmentErrorDetailsBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.global.models.DelayedFlagSetter
import com.belsaro.ui.global.models.ScreenViewModel
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class ErrorDetailsFragment : BaseFragment(R.layout.arg_fragment_error_details), Validatable, BelsaroComponent {
  private val binding by viewBinding(ArgFragmentErrorDetailsBinding::bind)
  /**
   * Scoped to the activity, so the messages and flags are shared with others using that
   * ScreenViewModel.
   */
  private val viewModel by activityViewModel<ScreenViewModel>()

  private fun initBackButton() {
    binding.navigationBar.setBackButtonClickListener(::onBackClick)
  }

  private fun onBackClick(view: View) {
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  /**
   * Validation here only closes the screen by popping the back stack, and it always reports
   * success.
   */
  override fun isValid(): Boolean {
    findNavController().popBackStack()
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initBackButton()
    viewModel.messages.observe(viewLifecycleOwner) { errorInfo ->
      binding.detailsBox.setText(errorInfo)
    }

    viewModel.isCopyButtonVisible.observe(viewLifecycleOwner) { isActive ->
      binding.copyToClipboardButton.visibility = if (isActive) View.VISIBLE else View.GONE
      // Exactly one of these two views is visible for any value.
      binding.copiedToClipboard.visibility = if (isActive) View.GONE else View.VISIBLE
    }

    binding.copyToClipboardButton.setOnClickListener(::onCopyClick)
  }

  private fun onCopyClick(view: View) {
    // If no clipboard service is returned, nothing is copied, but the launch below still runs. A
    // null message is copied as empty text.
    ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
      ?.setPrimaryClip(ClipData.newPlainText("belsaro_sdk_debug_info", viewModel.messages.value.orEmpty()))
    viewModel.viewModelScope.launch(block = DelayedFlagSetter(viewModel))
  }
}
