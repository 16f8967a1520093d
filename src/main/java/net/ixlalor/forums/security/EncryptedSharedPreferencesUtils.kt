/*
 * Wraps an encrypted SharedPreferences file with string read, write and remove calls.
 * migrateOldPreferences moves four legacy entries out of the plain preferences into their new
 * homes. The encrypted store is opened lazily on first use. If opening throws a security or I/O
 * error, reads return the caller's default and writes and removes do nothing.
 */
package net.ixlalor.forums.security

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException
import kotlin.jvm.JvmStatic
import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper
import net.ixlalor.forums.util.AccountHelperNew
import net.ixlalor.forums.util.FCMUtil

object EncryptedSharedPreferencesUtils {

    /**
     * Cached store. It stays null until an open succeeds, so after a failed open the next call
     * tries again.
     */
    private var prefs: SharedPreferences? = null

    private fun getEncryptedPrefs(): SharedPreferences? {
        if (prefs == null) {
            try {
                val context = CommunityApplication.getAppContext()
                val masterKey = MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build()

                // Key names use the deterministic SIV scheme, so the same name always encrypts to
                // the same stored key and lookups work. Values use GCM.
                prefs = EncryptedSharedPreferences.create(
                        context,
                        "net.ixlalor.forums.security.prefs",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return prefs
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        // Returns defaultValue both when the key is missing and when the store could not be
        // opened.
        return getEncryptedPrefs()?.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        getEncryptedPrefs()?.let {
            // apply() updates the in-memory values at once and writes to disk in the background.
            it.edit().putString(key, value).apply()
        }
    }

    @JvmStatic
    fun removeString(key: String) {
        getEncryptedPrefs()?.let {
            it.edit().remove(key).apply()
        }
    }

    /**
     * Moves values from the plain shared preferences into the encrypted store.
     */
    fun migrateOldPreferences() {
        // Each legacy entry is removed from plain storage only after its save call has returned.
        // An empty string counts as absent and leaves the entry untouched.
        SharedPreferenceHelper.getString("user_email", "").apply {
            if (!TextUtils.isEmpty(this)) {
                AccountHelperNew.saveUserEmail(this)
                SharedPreferenceHelper.removeString("user_email")
            }
        }
        SharedPreferenceHelper.getString("user_name", "").apply {
            if (!TextUtils.isEmpty(this)) {
                AccountHelperNew.saveUserName(this)
                SharedPreferenceHelper.removeString("user_name")
            }
        }
        SharedPreferenceHelper.getString("token", "").apply {
            // The token is the only entry that checks the encrypted store first. When the store
            // cannot be opened, putString would do nothing, so the plain token is kept for a later
            // attempt.
            if (!TextUtils.isEmpty(this) && getEncryptedPrefs() != null) {
                putString("token", this)
                SharedPreferenceHelper.removeString("token")
            }

        }

        SharedPreferenceHelper.getString("key_fcm_token", "").apply {
            if (!TextUtils.isEmpty(this)) {
                FCMUtil.saveFcmToken(this)
                SharedPreferenceHelper.removeString("key_fcm_token")
            }
        }
    }
}
