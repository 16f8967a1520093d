/*
 * Finds the method name carried by a multipart request. resolveMethod serializes the request body,
 * pairs the form field names with the parts, and returns the value of the field named method. If
 * there is no such field or the body is not multipart, it falls back to the URL, or to an empty
 * string when the URL is null.
 */
package com.dalreren.perftest

import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer

object MultipartFormParser {

    private fun parseNames(params: String): List<String> {
        val lines = params.split("\n")
        val nameList = ArrayList<String>()
        for (i in lines.indices) {
            val line = lines[i]
            val fieldName = extractFieldName(line)
            if (fieldName.isNotEmpty()) {
                nameList.add(fieldName)
            }
        }

        return nameList
    }

    /**
     * Names come from the Content-Disposition lines of the fully serialized body and are paired
     * with the parts by position, so the n-th header names the n-th part. Parts beyond the names
     * found are dropped, and a repeated name keeps the last value.
     */
    private fun readFormFields(body: MultipartBody): LinkedHashMap<String, String> {
        val formMap = LinkedHashMap<String, String>()
        val buffer = Buffer()
        body.writeTo(buffer)
        val utf8 = buffer.readUtf8()
        val names = parseNames(utf8)
        val parts = body.parts
        val size = parts.size
        for (index in 0 until size) {
            val part = parts[index].body
            val partBuffer = Buffer()
            part.writeTo(partBuffer)
            val partContent = partBuffer.readUtf8()
            if (names.size > index) {
                formMap[names[index]] = partContent
            }
        }

        return formMap
    }

    private fun extractFieldName(param: String): String {
        if (!param.contains("Content-Disposition")) return ""
        // For example, name="method" reduces to method. Lines without the header yield an empty
        // string, which parseNames skips.
        return param.replace("Content-Disposition: form-data; name=", "")
            .replace("\"", "")
            .trim()
    }

    fun resolveMethod(response: Response?, url: String?): String {
        val body = response?.request?.body
        if (body is MultipartBody) {

            for ((key, value) in readFormFields(body)) {
                if (key == "method") {
                    return value
                }
            }
        }

        return url ?: ""
    }
}
