/*
 * Subclasses Gson's TypeToken so LinkedHashMap<String, Any?> keeps its type arguments at runtime.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken

class LinkedHashMapTypeToken internal constructor() : TypeToken<LinkedHashMap<String, Any?>>()
