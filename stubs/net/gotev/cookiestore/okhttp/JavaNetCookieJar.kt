/*
 * Stand-in for net.gotev:cookie-store-okhttp's net.gotev.cookiestore.okhttp.JavaNetCookieJar (the
 * artifact is not served by Maven Central; cookie-store itself is). It does what that class does:
 * an OkHttp CookieJar that keeps its cookies in a java.net.CookieHandler.
 */
package net.gotev.cookiestore.okhttp

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.net.CookieHandler
import java.net.HttpCookie

class JavaNetCookieJar(private val cookieHandler: CookieHandler) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val headers = cookies.map { it.toString() }
        cookieHandler.put(url.toUri(), mapOf("Set-Cookie" to headers))
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val headers = cookieHandler.get(url.toUri(), emptyMap())
        return headers.filterKeys { it.equals("Cookie", true) || it.equals("Cookie2", true) }
            .values.flatten()
            .flatMap { header -> header.split(";").map { it.trim() } }
            .filter { it.isNotEmpty() && !it.startsWith("$") }
            .mapNotNull { pair ->
                val cookie = runCatching { HttpCookie.parse(pair).firstOrNull() }.getOrNull()
                    ?: return@mapNotNull null
                Cookie.Builder().name(cookie.name).value(cookie.value).domain(url.host).build()
            }
    }
}
