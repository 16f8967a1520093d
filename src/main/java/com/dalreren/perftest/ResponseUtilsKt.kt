package com.dalreren.perftest

import okhttp3.q

/**
 * The returned copy keeps the original body's content type and content length.
 */
fun q.withFixedBody(): q {
    // Replaces the body with one built from the original content type and content length.
    val fixedBody = ContentInfoBody(b().contentType(), b().contentLength())
    return this.n().b(fixedBody).c()
}
