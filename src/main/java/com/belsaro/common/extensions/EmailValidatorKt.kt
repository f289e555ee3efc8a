package com.belsaro.common.extensions

import android.util.Patterns

/**
 * @returns true if current string sequence is a valid email.
 * */
public fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
