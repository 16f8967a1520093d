/*
 * Gson TypeToken subclass capturing List<Any?> as a type surviving erasure.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken2 internal constructor() : TypeToken<List<Any?>>()
