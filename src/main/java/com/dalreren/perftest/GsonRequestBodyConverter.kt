/*
 * Retrofit converter that serializes a request object to JSON with the given Gson TypeAdapter,
 * writes it as UTF-8 into an in-memory buffer and wraps those bytes in a JSON request body.
 */
package com.dalreren.perftest

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class GsonRequestBodyConverter<T>(
  private val gson: Gson,
  private val adapter: TypeAdapter<T>,
) :
  Converter<T, RequestBody> {
  @kotlin.Throws(IOException::class)
  override fun convert(value: T): RequestBody? {
    val buffer = Buffer2()
    val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing the JsonWriter also closes and flushes the OutputStreamWriter, so the buffered
    // characters reach the buffer before it is read.
    jsonWriter.close()
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
  }

  companion object {
    private val MEDIA_TYPE: MediaType = MediaType.a("application/json; charset=UTF-8")
    private val UTF_8: Charset = Charset.forName("UTF-8")
  }
}
