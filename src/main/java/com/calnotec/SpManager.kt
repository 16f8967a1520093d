/*
 * Hands out TypedSharedPrefs wrappers, one per preference file name, kept in a shared map so
 * repeated calls return the same object. getSp opens a plain private file, and getEncryptedSp
 * opens an EncryptedSharedPreferences file under an AES256-GCM master key.
 * getUnreliableEncryptedSp tries the encrypted one first and falls back to the plain one.
 */
package com.calnotec

import android.content.Context

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.platform.usercenter.common.util.AcLogUtil

import java.util.HashMap

object SpManager {

    /**
     * The cache is keyed only by file name, so whichever variant is created first for a name is
     * what both getters return from then on.
     */
    @JvmField
    val spCache: Lazy<HashMap<String, TypedSharedPrefs>> = lazy {
        HashMap()
    }

    @JvmStatic
    fun getSp(name: String, context: Context): TypedSharedPrefs {
        val typedSharedPrefs = spCache.value[name]
        return if (typedSharedPrefs != null) {
            typedSharedPrefs
        } else {
            val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            val newTypedSharedPrefs = TypedSharedPrefs(prefs, false, name)
            spCache.value[name] = newTypedSharedPrefs
            newTypedSharedPrefs
        }
    }

    @JvmStatic
    fun getEncryptedSp(name: String, context: Context): TypedSharedPrefs? {
        val typedSharedPrefs = spCache.value[name]
        return if (typedSharedPrefs != null) {
            typedSharedPrefs
        } else {
            try {
                val mainKeyAlias = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                val prefs = EncryptedSharedPreferences.create(
                    context, name, mainKeyAlias,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                AcLogUtil.i("AcSpUtils", "create EncryptedSharedPreferences for $name")
                // Passing true enables the context fallback in TypedSharedPrefs.clear; plain
                // instances from getSp pass false.
                val newTypedSharedPrefs = TypedSharedPrefs(prefs, true, name)
                spCache.value[name] = newTypedSharedPrefs
                newTypedSharedPrefs
            } catch (t: Throwable) {
                AcLogUtil.e("AcSpUtils", "getEncryptedSp error! $t")
                null
            }
        }
    }

    /**
     * 优先获取加密 sp，获取失败时回退为普通 sp。
     */
    @JvmStatic
    fun getUnreliableEncryptedSp(name: String, context: Context): TypedSharedPrefs {
        return getEncryptedSp(name, context) ?: getSp(name, context)
    }

    @JvmStatic
    fun getCommonSp(context: Context): TypedSharedPrefs = getSp("sdkCommonSp", context)

    @JvmStatic
    fun getLoggedSp(context: Context): TypedSharedPrefs = getSp("spLogged", context)
}
