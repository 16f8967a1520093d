package com.dalreren.perftest;

/**
 * The log output of a business's set-up chain: the chain writes what it set up here.
 */
public abstract class LogSink implements ChainInterceptor {
    public abstract void log(String message);
}
