package com.dalreren.perftest;

/**
 * A part that a business's set-up chain (ChainFactory) hands to its web pages: a JS API
 * interceptor (a BaseJsInterceptor) answers the pages' calls, a LogSink takes the chain's log.
 */
public interface ChainInterceptor {
}
