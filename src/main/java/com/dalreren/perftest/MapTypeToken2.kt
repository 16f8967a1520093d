/*
 * Captures LinkedHashMap<String, String> as a Gson TypeToken so the generic type survives erasure.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken

internal class MapTypeToken2 : TypeToken<LinkedHashMap<String, String>>()
