package util

import android.os.Build

/** What the device's WebView supports. Written from its caller. */
object WebCompat {
    /** Whether a WebView can be told to accept third-party cookies (from Android 5.0). */
    @JvmStatic
    fun supportsThirdPartyCookies(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
