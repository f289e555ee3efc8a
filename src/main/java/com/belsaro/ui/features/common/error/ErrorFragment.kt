/*
 * Shows an error screen by turning each throwable from the shared ScreenViewModel's errors into an
 * ErrorState on ErrorViewModel, which ErrorStateBinder renders. The buttons write Event(true) into
 * ErrorViewModel's retryState or detailsState, and observers registered in onViewCreated react by
 * going back or navigating away. Both view models are activity-scoped, so state written here is
 * shared with other fragments of the same activity. All observers are tied to viewLifecycleOwner
 * and stop when the view is destroyed.
 */
package com.belsaro.ui.features.common.error

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.belsaro.LinkSession
import com.belsaro.R
import com.belsaro.common.extensions.hideKeyboard
import com.belsaro.data.network.exceptions.HttpResponseException
import com.belsaro.databinding.ArgFragmentErrorBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.global.models.AuthenticationException
import com.belsaro.ui.global.models.DdsConfigNotCompatible
import com.belsaro.ui.global.models.DdsNotSupported
import com.belsaro.ui.global.models.InvalidAccountId
import com.belsaro.ui.global.models.InvalidDataException
import com.belsaro.ui.global.models.MissingDataException
import com.belsaro.ui.global.models.NetworkException
import com.belsaro.ui.global.models.ScreenViewModel
import com.belsaro.ui.global.models.ServerException
import com.belsaro.ui.global.models.TimeoutException
import com.belsaro.ui.navigateSlideRightOnly
import com.belsaro.ui.utils.Event
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.annotation.KoinInternalApi

internal class ErrorFragment : BaseFragment(R.layout.arg_fragment_error), BelsaroComponent {

    internal val binding: ArgFragmentErrorBinding by viewBinding(ArgFragmentErrorBinding::bind)

    internal val errorViewModel: ErrorViewModel by activityViewModel()
    internal val stateViewModel: ScreenViewModel by activityViewModel()
    /**
     * Resolved from the Koin scope on first access, which is the first errors emission, and then
     * reused for the fragment's lifetime.
     */
    @OptIn(KoinInternalApi::class)
    private val koinService: LinkSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onResume() {
        super.onResume()
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null, true content triggers the back press; false or already-consumed events
        // do nothing.
        errorViewModel.retryState.observe(viewLifecycleOwner, Observer { event ->
            event.contentIfNotHandled?.let {
                if (it) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        // Fired both by the close button and by retry clicks for the exception types listed in
        // handleRetryClick.
        errorViewModel.detailsState.observe(viewLifecycleOwner, Observer { event ->
            event.contentIfNotHandled?.let {
                if (it) {
                    hideKeyboardAndNavigate("x")
                }
            }
        })
        errorViewModel.errorState.observe(viewLifecycleOwner, ErrorStateBinder(this))

        bindClickListeners()

        // companyName is written to lastUserId before the mapping and read back as userId, so
        // every state built from userId sees the current value.
        stateViewModel.errors.observe(viewLifecycleOwner, Observer {

            errorViewModel
                .let { vm ->
                    vm.lastUserId = koinService.companyName
                    vm.errorThrowable = it
                    Log.d("ErrorFragmentViewModel", "${it?.javaClass?.name} message: ${it?.message}")
                    val userId = vm.lastUserId
                    // Mapping picks the first matching type. For example, an HttpResponseException
                    // with a null errBody and code 500 becomes ResponseError("", 500), and a null
                    // or unlisted throwable falls through to GenericError.
                    vm.errorState.value = when (it) {
                        is TimeoutException -> ErrorState.InvalidCustomItems(userId)
                        is InvalidAccountId -> ErrorState.InvalidAccountId(userId)
                        is NetworkException -> ErrorState.InvalidDdsConfig
                        is ServerException -> ErrorState.InvalidUserToken
                        is MissingDataException -> ErrorState.CallbackUndefined(userId)
                        is InvalidDataException -> ErrorState.PartnerUnavailable
                        is AuthenticationException -> ErrorState.ExpiredUserToken
                        is DdsNotSupported -> ErrorState.DdsNotSupported(it.item)
                        is DdsConfigNotCompatible -> ErrorState.DdsConfigNotCompatible(it.item)
                        is HttpResponseException -> ErrorState.ResponseError(it.errBody.orEmpty(), it.code)
                        else -> ErrorState.GenericError
                    }
                }
        })
    }

    /**
     * Method references keep each handler's signature as (View) -> Unit. The handlers ignore the
     * view.
     */
    private fun bindClickListeners() {
        binding.errorDetailsButton.setOnClickListener(this::navigateToErrorDetails)
        binding.btnTryAgain.setOnClickListener(this::handleRetryClick)
        binding.navigationBar.setCloseButtonClickListener(this::onCloseClick)
    }

    private fun navigateToErrorDetails(v: View) {
        findNavController().navigateSlideRightOnly(R.id.errorDetailsFragment, null)
    }

    private fun handleRetryClick(v: View) {
        // The listed types route to detailsState, so the screen is left through navigation.
        // HttpResponseException, null and any other type set retryState, which pops back through
        // onBackPressedDispatcher.
        when (errorViewModel.errorThrowable) {
            is ServerException,
            is NetworkException,
            is TimeoutException,
            is InvalidAccountId,
            is InvalidDataException,
            is AuthenticationException,
            is MissingDataException,
            is DdsConfigNotCompatible,
            is DdsNotSupported -> errorViewModel.detailsState.value = Event(true)
            else -> errorViewModel.retryState.value = Event(true)
        }
    }

    private fun onCloseClick(v: View) {
        // Close shares the details path, so it leaves the screen the same way as non-retryable
        // errors.
        errorViewModel.detailsState.value = Event(true)
    }

}
