/*
 * Bridges the phone field's locale-button click to a no-argument callback held by
 * PhoneInputViewHolder.
 */
package com.belsaro.ui.features.connection.authentication.login;

import com.belsaro.ui.components.BelsaroPhoneNumEditText;

/**
 * Forwards the BelsaroPhoneNumEditText callback to the view holder's handler.
 */
public final class LoginPhoneNumberListener implements BelsaroPhoneNumEditText.LocaleButtonClickListener {

    public final PhoneInputViewHolder loginPresenter;

    public LoginPhoneNumberListener(final PhoneInputViewHolder loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onClick() {
        // handleCountryFlagClick is read at click time, so whatever callback the view holder holds
        // then is the one invoked.
        loginPresenter.handleCountryFlagClick.invoke();
    }
}
