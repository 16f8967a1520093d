/*
 * Gson type token for List<Any>, keeping the generic element type at runtime.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken internal constructor() : TypeToken<List<Any>>()
