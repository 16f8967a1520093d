package com.dalreren.perftest

import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

/**
 * Gson (string -> any) map type
 */
internal class StringObjectMapType : TypeToken<LinkedHashMap<String?, Any>>()
