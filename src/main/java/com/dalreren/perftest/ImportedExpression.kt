package com.dalreren.perftest

/**
 * Holds an expression together with the imports it needs.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@Target()
public annotation class ImportedExpression(public val expression: String, public val imports: Array<String>)
