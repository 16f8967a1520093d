/*
 * Adds client country, brand, language and an Ext-Mobile marker to each outgoing OkHttp request,
 * and rewrites the URL-encoded JSON in the X-Context and X-APP headers when the caller supplied
 * them. Any exception while building headers is logged, and the unmodified request proceeds. After
 * the response returns, intercept builds a text log in a fixed order: status and timing, then
 * request headers, then a body summary. That log goes to upload on every exit path. The response
 * itself is returned untouched.
 */
package com.platform.usercenter.account.sdk.open.interceptor

import android.content.Context
import okio.Buffer
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import com.platform.usercenter.account.sdk.open.utils.AcOpenRequestUtil
import com.platform.usercenter.common.util.AcLogUtil
import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Des  : Logger 输出日志
 */
class AcOpenSdkHeaderInterceptor(val mContext: Context) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    var newRequest = chain.request()
    try {
      val country = AcOpenAccountManager.getInstance().getConfig().getCountry()
      val brand = AcOpenAccountManager.getInstance().getConfig().getBrand()
      val isExp: Boolean = AcOpenAppUtil.isExp()
      val xContext = newRequest.header("X-Context")
      // Headers.Builder.add appends rather than replaces, so a header the caller already set under
      // one of these names ends up with two values.
      val headers: Headers.Builder = newRequest.headers.newBuilder()
                                         .add("X-Client-Country", country)
                                         .add("Ext-Mobile", createExtMobile(country, isExp))
                                         .add("X-BusinessSystem", brand)
                                         .add("accept-language", AcOpenDeviceInfoUtil.getLanguageTag(mContext))
                                         .add("country", country)
      // X-Context and X-APP are only rewritten when the caller already set them; the new value
      // replaces the original.
      if (xContext != null) {
        headers.set("X-Context", createXContext(xContext, country))
      }
      val xApp = newRequest.header("X-APP")
      if (xApp != null) {
        headers.set("X-APP", createXApp(xApp, "$isExp"))
      }
      // Only reached when every step above succeeded; an exception earlier leaves newRequest as
      // the original chain request.
      newRequest = newRequest.newBuilder().headers(headers.build()).build()
    } catch (e: Exception) {
      // Exceptions whose message is null are swallowed without any log line.
      e.message?.let { AcLogUtil.e(TAG, it) }
    }
    //接口日志获取打印
    val logBuilder = StringBuilder()
    val startNs = System.nanoTime()
    // tookMs covers the whole proceed call, including later interceptors and the network round
    // trip.
    val response = chain.proceed(newRequest)
    val responseBody = response.body!!
    responseBody.contentLength()
    val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
    logBuilder.append("<-- ").append(response.code).append(' ').append(response.message).append(' ')
        .append(response.request.url).append(" (").append(tookMs).append("ms").append(
            "").append(')')

    val headers = response.headers

    logBuilder.append("<--request head ")
    val requestHeaders = newRequest.headers
    // Loops over the request header count while reading request headers; the catch absorbs
    // any failure while reading one.
    for (i in 0 until requestHeaders.size) {
      try {
        logBuilder.append(requestHeaders.name(i)).append(": ").append(requestHeaders.value(i))
      } catch (e: Exception) {

      }
    }
    logBuilder.append(" request head -->")

    // A body with a non-identity Content-Encoding such as gzip is never buffered; only the marker
    // text is logged.
    if (!AcOpenRequestUtil.hasBody(response)) {
      logBuilder.append("<-- END HTTP")
    } else if (bodyEncoded(response.headers)) {
      logBuilder.append("<-- END HTTP (encoded body omitted)")
    } else {
      val source = responseBody.source()
      // The body is read into the source's own buffer rather than consumed, so the caller can
      // still read the full response body afterwards.
      source.request(Long.MAX_VALUE) // Buffer the entire body.
      val buffer = source.buffer()

      val contentType = responseBody.contentType()
      if (contentType != null) {
        try {
          // The returned charset is discarded; the call only serves to trigger
          // UnsupportedCharsetException and end logging early.
          contentType.charset(StandardCharsets.UTF_8)
        } catch (e: UnsupportedCharsetException) {
          logBuilder.append("").append("Couldn't decode the response body; charset is likely malformed.")
              .append("<-- END HTTP")
          upload(logBuilder.toString())
          return response
        }

      }

      if (!isPlaintext(buffer)) {
        logBuilder.append("").append("<-- END HTTP (binary ").append(buffer.size).append(
            "-byte body omitted)")
        upload(logBuilder.toString())
        return response
      }

      logBuilder.append("<-- END HTTP (").append(buffer.size).append("-byte body)")
    }
    // newRequest here is the rewritten request when header building succeeded, otherwise the
    // original.
    val log = logBuilder.append("toString ").append(newRequest.toString())

    upload(log.toString())

    return response

  }

  /**
   * Hook for the collected request log; currently does nothing.
   */
  private fun upload(infoNet: String) {

  }

  /**
   * Returns true if the body in question probably contains human readable text. Uses a small sample
   * of code points to detect unicode control characters commonly used in binary file signatures.
   */
  private fun isPlaintext(buffer: Buffer): Boolean {
    try {
      val prefix = Buffer()
      // Copies at most 64 bytes, so the response buffer is not consumed; an empty body yields an
      // empty prefix and returns true.
      val byteCount = if (buffer.size < 64L) buffer.size else 64L
      buffer.copyTo(prefix, 0, byteCount)
      // Checks at most 16 code points; a body starting with "{\"a\":1}" passes, while one whose
      // first code point is U+0000 returns false.
      for (i in 0..15) {
        if (prefix.exhausted()) {
          break
        }
        val codePoint = prefix.readUtf8CodePoint()
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false
        }
      }
      return true
    } catch (e: EOFException) {
      return false // Truncated UTF-8 sequence.
    }

  }

  private fun bodyEncoded(headers: Headers): Boolean {
    val contentEncoding = headers["Content-Encoding"]
    // A missing header or "identity" in any case gives false; "gzip" gives true.
    return contentEncoding != null && !contentEncoding.equals("identity",
        ignoreCase = true)
  }

  private fun createExtMobile(country: String, isExp: Boolean): String {
    // With isExp true and country "IN" the result is "///0/IN"; with isExp false it is "///1/IN".
    return "///${if (isExp) "0" else "1"}/$country"
  }

  private fun createXContext(xContext: String, country: String): String {
    return try {
      // The header is URL-decoded, parsed as JSON, given a country field (overwriting any existing
      // one) and re-encoded; any non-JSON value falls through to returning the input unchanged.
      val decodeContext = URLDecoder.decode(xContext, "utf-8")
      val jsonObject = JSONObject(decodeContext)
      jsonObject.put("country", country)
      URLEncoder.encode(jsonObject.toString(), "utf-8")
    } catch (e: Exception) {
      xContext
    }
  }

  private fun createXApp(xApp: String, overseaClient: String): String {
    return try {
      val decodeApp = URLDecoder.decode(xApp, "utf-8")
      val jsonObject = JSONObject(decodeApp)
      // overseaClient is stored as the string "true" or "false", not a JSON boolean, because the
      // caller passes "$isExp".
      jsonObject.put("overseaClient", overseaClient)
      URLEncoder.encode(jsonObject.toString(), "utf-8")
    } catch (e: Exception) {
      xApp
    }
  }
}

/**
 * File-level tag used for the error log written when header rewriting fails.
 */
private const val TAG = "AcOpenSdkHeaderInterceptor"
