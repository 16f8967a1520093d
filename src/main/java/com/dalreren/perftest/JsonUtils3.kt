package com.dalreren.perftest

/** The Gson helpers under the name most of their callers give them. */
typealias JsonUtils3 = JsonUtils2
