package com.dalreren.perftest;

/**
 * A JS API executor of the web container's own (common) APIs.
 */
public interface ApiExecutor extends JsExecutor {
}
