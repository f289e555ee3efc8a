/*
 * Keeps one random UUID per preference file and key: it is created and stored on the first request
 * and returned from storage afterwards. Preferences open lazily, with a fixed file name when
 * prefsName is null.
 */
package com.belsaro.data.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

class SharedPrefsUtil(val context: Context, val prefsName: String?, val uniqueIdKey: String) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(prefsName ?: "com.belsaro.a", Context.MODE_PRIVATE)
    }

    fun getOrCreateUniqueId(): String {
        var id = prefs.getString(uniqueIdKey, null)

        if (id == null) {
            id = UUID.randomUUID().toString()

            // edit applies asynchronously, but the id returned below is the local value.
            prefs.edit {
                putString(uniqueIdKey, id)
            }
        }

        return id
    }
}
