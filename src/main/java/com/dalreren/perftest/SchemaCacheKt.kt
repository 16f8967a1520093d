/*
 * Exposes the result of a JsonConfig's schema() as a nullable property.
 */
package com.dalreren.perftest

val JsonConfig.schemaCache: SchemaCache?
    get() = schema()
