package com.dalreren.perftest;

/**
 * Runs one JS API: the page it came from, its arguments, and where its answer goes.
 */
public interface JsExecutor {
    void execute(NavigationFragment fragment, ResponseWriter apiArguments, RouteInfo callback);
}
