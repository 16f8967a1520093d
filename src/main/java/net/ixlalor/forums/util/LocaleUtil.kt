/*
 * Returns the user's primary locale. On API 24 and later this is the first entry of the default
 * LocaleList, falling back to Locale.getDefault() when that list is empty; older versions use
 * Locale.getDefault() directly. Any exception is logged and turns into null.
 */
package net.ixlalor.forums.util

import android.os.Build
import android.os.LocaleList
import com.ixlalor.community.library.util.LogUtils
import java.util.Locale

public object LocaleUtil {
    private const val TAG: String = "LocaleUtil"

    fun getCurrentLocale():  Locale? {
        return try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    val localList: LocaleList = LocaleList.getDefault()
                    if (localList.isEmpty) return Locale.getDefault()
                    localList[0]
                }
                else -> Locale.getDefault()
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable(TAG, "getLocal error", e)
            null
        }

    }
}
