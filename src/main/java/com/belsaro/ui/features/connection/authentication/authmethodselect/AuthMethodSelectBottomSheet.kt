/*
 * Shows a bottom sheet that lists a data partner's login forms, read from the fragment arguments,
 * and lets the user pick one. The chosen form is written into an OptionPickerViewModel scoped to
 * the activity, so other screens in that activity can read it after the sheet closes. The list
 * adapter comes from AuthMethodAdapterFactory, with a BottomSheetMethodSelector built around this
 * sheet as its selection handler. Closing the sheet runs a dismiss callback held in AppState
 * unless suppressDismiss is set.
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.data.network.responses.ListResponse
import com.belsaro.databinding.ArgAuthMethodSelectBottomSheetLayoutBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.LinkItemIcon
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.features.common.OptionPickerViewModel
import com.belsaro.ui.global.AppState
import com.belsaro.ui.model.OptionPickerItem
import com.belsaro.ui.utils.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

internal class AuthMethodSelectBottomSheet : BaseBottomSheetFragment(), BelsaroComponent {
    private val binding by viewBinding(ArgAuthMethodSelectBottomSheetLayoutBinding::bind)
    /**
     * The activity owns this model, so the selection written here outlives the sheet and is
     * visible to other fragments sharing it.
     */
    private val viewModel by viewModel<OptionPickerViewModel>(ownerProducer = { requireActivity() })
    /**
     * When true, onDismiss skips the AppState dismiss callback; the dialog still closes normally.
     */
    internal var suppressDismiss = false

    private val analyticsTracker: ConnectionEventReporter by inject()
    private val analyticsLogger: LinkEventTracker by inject()
    private val globalState: AppState by inject()
    /**
     * Read on first access: API 33+ uses the typed getSerializable, older versions the untyped one
     * with a safe cast; a missing or wrong-typed value makes checkNotNull throw
     * IllegalStateException.
     */
    private val dataPartner: ListResponse.DataPartner by lazy {
        val args = requireArguments()
        val partner = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("data_partner", ListResponse.DataPartner::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("data_partner") as? ListResponse.DataPartner
        }
        checkNotNull(partner)
    }
    /**
     * Defaults to false when the argument is absent, which makes onAuthMethodSelect navigate to
     * the login screen.
     */
    private val isFromLogin by lazy { requireArguments().getBoolean("is_from_login", false) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.arg_auth_method_select_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expandSheet()
        setupViews()

        // Reports the form keys in map order; a null schema or null forms map reports an empty
        // list.
        analyticsTracker.trackLoginMethods(
            dataPartner.authSchema?.forms?.keys?.toList() ?: emptyList()
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The super call runs first, so the dialog is torn down even when the callback is
        // suppressed.
        if (suppressDismiss) return

        globalState.errorMappingHolder.dismissCallback?.invoke()
    }

    private fun setupViews() {
        with(binding) {
            title.setText(dataPartner.loginMessage)
            logo.bindLogo(LinkItemIcon(dataPartner.logoUrl, dataPartner.partnerName))
            cancelButton.setOnClickListener(::onCancelClick)

            val recyclerView = authMethodsList
            val dataPartner = dataPartner
            val onAuthMethodSelect = BottomSheetMethodSelector(this@AuthMethodSelectBottomSheet)
            // Always false when the adapter is created here.
            val userScrolled = false
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val authSchema = dataPartner.authSchema
            // Without a schema no adapter is set and the list stays empty.
            if (authSchema != null) {
                recyclerView.adapter = AuthMethodAdapterFactory.createAdapter(authSchema, onAuthMethodSelect, userScrolled)
                // The ellipsis callback is attached only if the factory returned an
                // AuthMethodListAdapter2; other adapter types get none.
                val adapter = recyclerView.adapter as? AuthMethodListAdapter2
                adapter?.let { methodListAdapter ->
                    methodListAdapter.onEllipsisCallback = SetAdapterAction(recyclerView, authSchema, onAuthMethodSelect)
                }
            }
        }
    }

    /**
     * Hands the chosen form to the login screen through the shared picker model, keyed by the
     * schema's form select id, and closes the sheet.
     */
    internal fun onAuthMethodSelect(authMethod: Map.Entry<String, ListResponse.DataPartner.AuthForm>) {
        analyticsLogger.login(dataPartner.partnerId, dataPartner.partnerName, authMethod.key)
        val selectId = dataPartner.authSchema?.formSelectId.orEmpty()
        viewModel.listId = selectId
        // A form with a null label is shown with empty text.
        viewModel.selectedOption = OptionPickerItem(authMethod.key, authMethod.value.label ?: "", listId = selectId)
        dismiss()
        // Outside the login flow the sheet closes and then navigates to linkItemLoginFragment;
        // from login it only closes.
        if (!isFromLogin) {
            findNavController().navigate(R.id.linkItemLoginFragment)
        }
    }

    private fun onCancelClick(view: View) {
        // Dismissing here still runs onDismiss, so the AppState callback fires unless suppressed.
        dismiss()
    }
}
