package com.oplus.community.common.utils

import com.dalreren.perftest.AppEnvironment
import net.gotev.cookiestore.InMemoryCookieStore
import net.gotev.cookiestore.SharedPreferencesCookieStore
import java.net.CookieStore

/**
 * The cookie store of the program's HTTP client, named [name]: kept in the app's preferences when
 * [persistent], else in memory only.
 */
fun createCookieStore(name: String, persistent: Boolean): CookieStore =
    if (persistent) {
        SharedPreferencesCookieStore(AppEnvironment.getInstance().realContext, name)
    } else {
        InMemoryCookieStore(name)
    }

/** An address with its scheme: one given without one is taken as https. */
fun normalizeUrl(url: String): String =
    if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else "https://$url"
