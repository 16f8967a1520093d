/*
 * isEnhanced is true only when contentType is an EnhancedContentType instance, and false for any
 * other value, including null.
 */
package com.dalreren.perftest

val ItemType.isEnhanced: Boolean
    get() = contentType is EnhancedContentType
