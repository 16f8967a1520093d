package com.dalreren.perftest

import okhttp3.Interceptor

/**
 * An interceptor that logs a failure and passes it on (see SignedRequestBase).
 */
interface FailureAwareInterceptor : Interceptor
