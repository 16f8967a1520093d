/*
 * Finds a file name's extension as the text after its last dot, ignoring dots inside directory
 * parts; a null name gives null or -1.
 */
package com.dalreren.perftest

fun getExtension(fileName: String?): String? {
    if (fileName == null) return null
    val extensionPosition = indexOfExtension(fileName)
    return if (extensionPosition == -1) null else fileName.substring(extensionPosition + 1)
}

fun indexOfExtension(fileName: String?): Int {
    if (fileName == null) return -1
    val extensionPosition = fileName.lastIndexOf('.')

    // For "a.b/c" the dot is at 1 and the slash at 3, so there is no extension.
    if (indexOfLastSeparator(fileName) > extensionPosition) {
        return -1
    }

    return extensionPosition
}

fun indexOfLastSeparator(fileName: String?): Int {
    if (fileName == null) return -1
    return fileName.lastIndexOf('/').coerceAtLeast(fileName.lastIndexOf('\\'))
}
