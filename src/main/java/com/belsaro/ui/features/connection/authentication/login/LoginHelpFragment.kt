/*
 * Shows a login-help bottom sheet with password reset, username recovery and cancel actions. The
 * PresentSheet effect stored in the fragment arguments supplies both URLs; each link button
 * reports its click to LinkEventTracker, opens the URL in a custom tab and dismisses the sheet.
 * Creating the view reports the sheet to ConnectionEventReporter, and each dismissal runs the
 * dismiss callback held in the app state's error mapping holder, if one is set.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belsaro.R
import com.belsaro.analytics.ConnectionEventReporter
import com.belsaro.analytics.LinkEventTracker
import com.belsaro.databinding.ArgFragmentLoginHelpBinding
import com.belsaro.di.BelsaroComponent
import com.belsaro.ui.components.bottomsheet.BaseBottomSheetFragment
import com.belsaro.ui.global.AppState
import com.belsaro.ui.utils.openCustomTab
import com.belsaro.ui.utils.viewBinding
import org.koin.android.ext.android.inject

internal class LoginHelpFragment : BaseBottomSheetFragment(), BelsaroComponent {

    /**
     * Read lazily on the first click, so a missing or mistyped argument surfaces only then;
     * requireArguments throws if no arguments bundle was set.
     */
    private val modelArgument: LoginViewModel.LoginEffect.PresentSheet by lazy {
        val arguments = requireArguments()
        val key = "LoginHelpFragment::MODEL_ARGUMENT_KEY"
        // API 33 added the class-checked getSerializable overload; older releases use the untyped
        // one with a safe cast, so a wrong type yields null.
        val model = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable(key, LoginViewModel.LoginEffect.PresentSheet::class.java)
        } else {
            arguments.getSerializable(key) as? LoginViewModel.LoginEffect.PresentSheet
        }
        // Throws IllegalStateException when the key is absent or holds another type.
        checkNotNull(model)
    }

    private val binding: ArgFragmentLoginHelpBinding by viewBinding(ArgFragmentLoginHelpBinding::bind)

    private val analytics: ConnectionEventReporter by inject()

    private val analyticsTracker: LinkEventTracker by inject()

    private val globalState: AppState by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.arg_fragment_login_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()

        analytics.showLoginHelp()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after super; nothing happens if the holder has no callback.
        globalState.errorMappingHolder.dismissCallback?.invoke()
    }

    private fun setupButtons() = with(binding) {
        resetPasswordButton.setText(getString(R.string.arg_login_reset_password_dialog_action_reset_password))
        resetPasswordButton.setOnClickListener(::onResetPasswordClicked)
        recoverUsernameButton.setText(getString(R.string.arg_login_reset_password_dialog_action_reset_username))
        recoverUsernameButton.setOnClickListener(::onRecoverUsernameClicked)
        cancelButton.setOnClickListener(::onCancelClicked)
    }

    /**
     * The unused View parameter lets this function serve as an OnClickListener reference;
     * dismissing last also triggers onDismiss and its callback.
     */
    private fun onResetPasswordClicked(ignored: View) {
        analyticsTracker.reportResetPasswordClicked(modelArgument.resetPasswordUrl)

        openCustomTab(modelArgument.resetPasswordUrl)

        dismiss()
    }

    private fun onRecoverUsernameClicked(ignored: View) {
        analyticsTracker.reportRecoverUsernameClicked(modelArgument.recoverUsernameUrl)

        openCustomTab(modelArgument.recoverUsernameUrl)

        dismiss()
    }

    /**
     * Cancel reports no click event, but the dismissal still fires the error mapping callback.
     */
    private fun onCancelClicked(ignored: View) {
        dismiss()
    }
}
