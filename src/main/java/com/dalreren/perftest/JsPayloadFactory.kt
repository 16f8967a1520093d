/*
 * Builds "javascript:" URL strings that call page functions; two take a string argument, escaped
 * to stay inside a single-quoted literal. Example: it's becomes ('it\'s'), while the other two
 * take no argument.
 */
package com.dalreren.perftest

fun accAddressInfoScript(info: String): String {
    return "javascript:accAddressInfoByStoreApp('${info.escapeForJsString()}')"
}

fun userActionChangedScript(info: String): String {
    return "javascript:onePlusStoreClientUserActionChanged('${info.escapeForJsString()}')"
}

fun clientLoginCancelScript(): String {
    return "javascript:onePlusStoreClientLoginCancel()"
}

fun clientAddressSuccessScript(): String {
    return "javascript:onePlusStoreClientAddressSuccess()"
}

// Escapes text for use inside a single-quoted JavaScript string literal.
private fun String.escapeForJsString(): String =
    replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029")
