/*
 * Shows one data partner's login message, logo and authentication forms, with the partner passed
 * in the fragment arguments, and sends the user on to the chosen login screen. When the view is
 * created, the fragment binds its views and reports the form keys to analytics. Selecting a form
 * logs it, stores it in the activity-scoped option picker model and then navigates. The form's
 * type decides whether the external-input screen or the regular form screen comes next.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.data.network.responses.InputType.EXTERNAL_INPUT
import com.belsaro.data.network.responses.ListResponse.DataPartner
import com.belsaro.databinding.ArgFragmentAuthMethodSelectBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.features.common.BaseFragment
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.model.OptionPickerItem
import com.belsaro.ui.utils.hideKeyboardAndNavigate
import com.belsaro.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

internal class AuthMethodSelectFragment : BaseFragment(), BelsaroComponent {

    private val binding by viewBinding(ArgFragmentAuthMethodSelectBinding::bind)

    /**
     * Scoped to the activity, so this instance is shared with the other fragments of that
     * activity.
     */
    private val viewModel: OptionPickerViewModel by activityViewModel()

    /**
     * Read lazily from the "data_partner" argument on first use. API 33 and later use the typed
     * getSerializable overload, and older versions cast the untyped result. checkNotNull throws
     * IllegalStateException when the argument is missing or is not a DataPartner.
     */
    private val dataPartner by lazy {
        val arguments = requireArguments()
        checkNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("data_partner", DataPartner::class.java)
            } else {
                arguments.getSerializable("data_partner") as? DataPartner
            }
        )
    }

    private val analytics: ConnectionEventReporter by inject()
    private val secondaryAnalytics: LinkEventTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.arg_fragment_auth_method_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        // A partner with no schema or no forms reports an empty list.
        val loginMethods = dataPartner.authSchema?.forms?.keys?.toList() ?: emptyList()

        analytics.sendLoginMethodsScreen(loginMethods)
    }

    private fun bindViews() = binding.apply {
        navigationBar.setupBorderDisplayOnScroll(scrollView)

        navigationBar.setCloseButtonClickListener { onCloseClick() }

        title.text = dataPartner.loginMessage
        logo.bindLogo(LinkItemIcon(dataPartner.logoUrl, dataPartner.partnerName))

        authMethodsList.bindAuthMethodList(dataPartner, FragmentMethodSelector(this@AuthMethodSelectFragment))
    }

    internal fun onAuthMethodSelect(authMethod: Map.Entry<String, DataPartner.AuthForm>) {
            secondaryAnalytics.login(dataPartner.partnerId, dataPartner.partnerName, authMethod.key)
            // The login screen takes the chosen form from the shared picker model, as from the sheet.
            viewModel.listId = dataPartner.authSchema?.formSelectId.orEmpty()
            viewModel.selectedOption = OptionPickerItem(authMethod.key, authMethod.value.label ?: "", listId = viewModel.listId)

            // External-input forms pass the whole form object together with its key. Any other
            // type goes to the form screen with only the partner and the key.
            findNavController()
                .navigateSafely(
                    if (authMethod.value.type == EXTERNAL_INPUT)
                        AuthMethodSelectFragmentDirections.authMethodSelectToAuthMethodExternal(
                            dataPartner,
                            authMethod.value,
                            authMethod.key
                        )
                    else
                        AuthMethodSelectFragmentDirections.authMethodSelectToForm(
                            dataPartner,
                            authMethod.key
                        )
                )
    }

    private fun onCloseClick() {
        hideKeyboardAndNavigate("x")
    }
}
