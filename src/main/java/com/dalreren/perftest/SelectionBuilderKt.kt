/*
 * Builds a SQL-style mime-type condition from a MediaFilter and checks for single-type media
 * lists.
 */
package com.dalreren.perftest

import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.internal.util.linkOperator
import com.oplus.microfiche.internal.util.operator

fun MediaFilter?.buildMimeTypeClause(): String? {
    this ?: return null
    // Each type adds a "mime_type" placeholder joined by linkOperator; two types give " AND (x
    // link y)". A null filter or empty list gives null.
    return mimeTypes
        .map { "mime_type${operator}?" }
        .reduceOrNull { acc, condition ->
            "$acc ${linkOperator} $condition"
        }
        ?.let { " AND ($it)" }
}
fun List<Microfiche.MediaType>.isVideoOnly(): Boolean {
    // True only for a list holding exactly one VIDEO entry.
    return size == 1 && single() == Microfiche.MediaType.VIDEO
}
fun List<Microfiche.MediaType>.isImageOnly(): Boolean {
    return size == 1 && single() == Microfiche.MediaType.IMAGE
}
