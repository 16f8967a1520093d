/*
 * Factories that wrap a preference name in PreferenceMap.Key, each fixing only the key's
 * compile-time value type; the name is the sole runtime argument.
 */
package com.dalreren.perftest

import com.dalreren.perftest.PreferenceMap.Key

public fun booleanKey(name: String): Key<Boolean> = Key(name)

public fun byteArrayKey(name: String): Key<ByteArray> = Key(name)

public fun doubleKey(name: String): Key<Double> = Key(name)

public fun floatKey(name: String): Key<Float> = Key(name)

public fun intKey(name: String): Key<Int> = Key(name)

public fun longKey(name: String): Key<Long> = Key(name)

public fun stringKey(name: String): Key<String> = Key(name)

public fun stringSetKey(name: String): Key<Set<String>> = Key(name)
