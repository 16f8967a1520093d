package com.dalreren.perftest;

/**
 * Single callback taking a navigation fragment, response writer, route and argument.
 */
public interface CommandHandler {
    void invoke(NavigationFragment fragment, ResponseWriter writer, RouteInfo route, String arg);
}
