/*
 * Wraps an app-private SharedPreferences file named after the package. It exposes one Boolean flag
 * recording the privacy-policy choice, which reads false by default and is saved with apply().
 */
package com.lorlevia.FurnitureMod.helper

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {
    val prefs: SharedPreferences
    /////////////////////////////////////////////////////////////
    // dialog privacy policy
    /////////////////////////////////////////////////////////////
    var privacy_policy: Boolean
        get() = prefs.getBoolean("privacy_policy", false)
        set(show) {
            prefs.edit().putBoolean("privacy_policy", show).apply()
        }

    init {
        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
}
