/*
 * Screen shown when the user token has expired. On first creation it tracks the expiry and starts
 * a token refresh in the view model's scope. It then observes the view model's error LiveData. A
 * non-null error goes to the error handler with the token-expired screen suppressed; null, meaning
 * success, navigates to the intro screen marked as root. Closing the screen hides the keyboard and
 * navigates with "x".
 */
package com.belsaro.ui.features.expiredtoken

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.analytics.events.ActionEvent
import com.belsaro.databinding.ArgFragmentTokenExpireBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.global.lazyErrorHandler
import com.belsaro.ui.utils.Event
import com.belsaro.ui.utils.Validatable
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class TokenExpireFragment : BaseFragment(R.layout.arg_fragment_token_expire),
    Validatable, BelsaroComponent {

    private val binding by viewBinding(ArgFragmentTokenExpireBinding::bind)
    private val viewModel: TokenExpireViewModel by viewModel()
    private val errorHandler by lazyErrorHandler(R.id.tokenExpireFragment)

    /**
     * Validation always passes, after hiding the keyboard and navigating away.
     */
    override fun isValid(): Boolean {
        hideKeyboardAndNavigate("x")
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setCloseButtonClickListener {
            hideKeyboardAndNavigate("x")
        }
        with(viewModel) {
            // The flag lives in the view model, so recreating the view does not track the expiry
            // or refresh the token again.
            if (!initialized) {
                initialized = true
                analytics.userId = belsaroApi.userId
                trackEventManager.analytics.trackEvent(
                    ActionEvent.USER_TOKEN_EXPIRED,
                    mapOf("isLinkInit" to false)
                )
                // Launched in viewModelScope so the refresh outlives view recreation; its outcome
                // reaches this fragment only through errorLiveData.
                viewModelScope.launch { refreshToken(this@with) }
            }
        }
        viewModel.errorLiveData
            .observe(viewLifecycleOwner) { result ->
                when {
                    result != null -> errorHandler.handleError(Event(result), showTokenExpired = false)
                    else -> findNavController().navigate(R.id.introFragment, bundleOf("IS_ROOT" to true), null)
                }
            }
    }
}
