/*
 * Gson type token that keeps the generic map type for deserialization.
 */
package com.dalreren.perftest

import com.google.gson.reflect.TypeToken
import com.ixlalor.store.global.TradeInProcessResponse

internal class TradeInProcessTypeToken :
    TypeToken<LinkedHashMap<String, TradeInProcessResponse>>()
