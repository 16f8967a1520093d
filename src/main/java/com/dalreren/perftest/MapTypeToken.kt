/*
 * Captures the generic Map<String, Any?> type for Gson deserialization.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken

class MapTypeToken internal constructor() : TypeToken<Map<String, Any?>>()
