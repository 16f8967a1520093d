/*
 * Wraps a SharedPreferences instance with typed reads and writes that never throw: every failure
 * is logged and turned into the default value, false or null. Writes use commit, so they finish
 * synchronously and report whether the change reached storage.
 */
package com.calnotec

import android.content.Context
import android.content.SharedPreferences

import com.platform.usercenter.common.util.AcLogUtil

class TypedSharedPrefs(
    @JvmField val prefs: SharedPreferences,
    @JvmField val allowContextFallback: Boolean,
    @JvmField val fileName: String
) {

    fun <T> get(key: String, defaultValue: T): T {
        return try {
            // The type is chosen from the runtime class of defaultValue, e.g. get("n", 0) reads an
            // Int; a null default or an unsupported type skips storage and returns the default as
            // is.
            when (defaultValue) {
                is String -> prefs.getString(key, defaultValue) as T
                is Int -> prefs.getInt(key, defaultValue) as T
                is Boolean -> prefs.getBoolean(key, defaultValue) as T
                is Float -> prefs.getFloat(key, defaultValue) as T
                is Long -> prefs.getLong(key, defaultValue) as T
                else -> defaultValue
            }
        } catch (t: Throwable) {
            AcLogUtil.e("AcSpUtils", "get error: $t")
            defaultValue
        }
    }

    fun put(key: String, value: Any): Boolean {
        return try {
            prefs.edit().apply {
                // Values of any other type, such as a Double, are stored as their toString text,
                // so they can be read back only as a String.
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    else -> putString(key, value.toString())
                }
            }.commit()
        } catch (t: Throwable) {
            AcLogUtil.e("AcSpUtils", "put error: $t")
            false
        }
    }

    fun remove(key: String): Boolean {
        return try {
            prefs.edit().apply {
                remove(key)
            }.commit()
        } catch (t: Throwable) {
            AcLogUtil.e("AcSpUtils", "remove error: $t")
            false
        }
    }

    fun clear(context: Context? = null): Boolean {
        try {
            prefs.edit().apply {
                clear()
            }.commit().let {
                return it
            }
        } catch (t: Throwable) {
            AcLogUtil.e("AcSpUtils", "clear error: $t")
            // Only wrappers built with allowContextFallback (the encrypted ones from SpManager)
            // retry by opening the file of the same name as plain SharedPreferences and clearing
            // it; otherwise the result is false.
            if (allowContextFallback && context != null) {
                // 回退为通过 context 重新获取同名 Sp 并清空
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().apply {
                    clear()
                }.commit().let {
                    return it
                }
            }
            return false
        }
    }

    fun getAll(): MutableMap<String, *>? {
        try {
            return prefs.all
        } catch (t: Throwable) {
            AcLogUtil.e("AcSpUtils", "getAll error: $t")
            return null
        }
    }
}
