/*
 * Supplies a user agent string through a single method that implementations define.
 */
package com.dalreren.perftest;

public interface UserAgentProvider {
    String getUserAgent();
}
