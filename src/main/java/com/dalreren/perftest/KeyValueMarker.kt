/*
 * Declares a generic marker interface with key and value type parameters and no members.
 */
package com.dalreren.perftest

interface KeyValueMarker<K, V>
