package com.dalreren.perftest

import okhttp3.Interceptor

/**
 * An interceptor of the store's HTTP stack.
 */
interface BaseInterceptor : Interceptor
