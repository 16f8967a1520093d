/*
 * Single-method hook that takes an interceptor chain and returns a non-null connect result,
 * possibly throwing IOException.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ConnectInterceptor2 {

	@NonNull
	ConnectResponse.Result interceptConnect(InterceptorChain chain) throws IOException;
}
