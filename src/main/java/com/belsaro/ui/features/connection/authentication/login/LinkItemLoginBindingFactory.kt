/*
 * Turns an inflated View into its ArgFragmentLinkItemLoginBinding by delegating to the binding
 * class's static bind function.
 */
package com.belsaro.ui.features.connection.authentication.login

import android.view.View

import com.belsaro.databinding.ArgFragmentLinkItemLoginBinding

internal object LinkItemLoginBindingFactory:
    (View) -> ArgFragmentLinkItemLoginBinding by ArgFragmentLinkItemLoginBinding::bind
