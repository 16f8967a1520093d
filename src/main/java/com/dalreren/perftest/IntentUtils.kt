package com.dalreren.perftest

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** Reads typed extras from an Intent on every API level. */
object IntentUtils {

    fun <T : Parcelable> getParcelableListExtra(intent: Intent?, key: String, clazz: Class<T>): ArrayList<T>? {
        if (intent == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Parcelable>(key)?.filterIsInstanceTo(ArrayList(), clazz)
        }
    }
}
