package prefs

import android.content.Context
import com.dalreren.perftest.AppContextHolder

/**
 * The verify SDK's own preferences, on the verification's application context (set by its start).
 * Written from its caller.
 */
class PrefStore private constructor() {
    private val prefs
        get() = AppContextHolder.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    companion object {
        private const val NAME = "verify_sys_prefs"

        @JvmStatic
        val instance = PrefStore()
    }
}
