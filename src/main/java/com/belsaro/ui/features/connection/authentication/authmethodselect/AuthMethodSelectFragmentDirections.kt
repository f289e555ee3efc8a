/*
 * Builds the navigation directions that leave the auth method selection screen. Each companion
 * factory wraps its arguments in a private data class. That class's actionId names the navigation
 * action, and its arguments getter packs the values into a new Bundle under fixed keys, with
 * putPartner choosing how the partner is stored. The receiving screens have to read the same keys:
 * "data_partner", "authForm" and "key".
 */
package com.belsaro.ui.features.connection.authentication.authmethodselect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belsaro.R
import com.belsaro.data.network.responses.ListResponse
import java.io.Serializable

/**
 * The actions that leave authMethodSelectFragment, in the form the Safe Args plugin generates
 * from res/navigation/arg_navigation.xml (the build runs no Gradle plugin).
 */
public class AuthMethodSelectFragmentDirections private constructor() {
    /**
     * As a data class, two directions built from equal partners and keys are equal. The arguments
     * getter builds a new Bundle on every read rather than caching one.
     */
    private data class AuthMethodSelectToForm(
        public val dataPartner: ListResponse.DataPartner,
        public val key: String
    ) : NavDirections {
        public override val actionId: Int = R.id.authMethodSelectToForm

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Reading arguments is where a DataPartner that is neither Parcelable nor
                // Serializable fails, through the exception thrown in putPartner.
                putPartner(result, dataPartner)
                result.putString("key", this.key)
                return result
            }
    }

    private data class AuthMethodSelectToAuthMethodExternal(
        public val dataPartner: ListResponse.DataPartner,
        public val authForm: ListResponse.DataPartner.AuthForm,
        public val key: String
    ) : NavDirections {
        public override val actionId: Int = R.id.authMethodSelectToAuthMethodExternal

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                putPartner(result, dataPartner)
                // The auth form has no Parcelable path: the cast throws ClassCastException when
                // AuthForm is not Serializable.
                result.putSerializable("authForm", this.authForm as Serializable)
                result.putString("key", this.key)
                return result
            }
    }

    public companion object {
        private fun putPartner(result: Bundle, dataPartner: ListResponse.DataPartner) {
            // The check is on the declared class ListResponse.DataPartner, not on the instance
            // passed in, so the same branch runs on every call. For a class that implements both
            // interfaces, Parcelable is checked first and wins.
            if (Parcelable::class.java.isAssignableFrom(ListResponse.DataPartner::class.java)) {
                result.putParcelable("data_partner", dataPartner as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ListResponse.DataPartner::class.java)) {
                result.putSerializable("data_partner", dataPartner as Serializable)
            } else {
                throw UnsupportedOperationException(ListResponse.DataPartner::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

        /** Goes to the credential form of the chosen auth method. */
        public fun authMethodSelectToForm(dataPartner: ListResponse.DataPartner, key: String): NavDirections =
            AuthMethodSelectToForm(dataPartner, key)

        /** Goes to the external-input screen of the chosen auth method. */
        public fun authMethodSelectToAuthMethodExternal(
            dataPartner: ListResponse.DataPartner,
            authForm: ListResponse.DataPartner.AuthForm,
            key: String
        ): NavDirections = AuthMethodSelectToAuthMethodExternal(dataPartner, authForm, key)
    }
}
