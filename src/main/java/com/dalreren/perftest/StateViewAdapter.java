package com.dalreren.perftest;

/**
 * Switches a web page fragment between its loading, empty and network-error views; the fragment
 * makes its own in onCreateStateViewAdapter.
 */
public interface StateViewAdapter {
}
