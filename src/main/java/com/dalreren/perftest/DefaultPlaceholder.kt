/*
 * Declares a private, open placeholder type that adds nothing to PlaceholderBase.
 */
package com.dalreren.perftest

private open class DefaultPlaceholder : PlaceholderBase()
