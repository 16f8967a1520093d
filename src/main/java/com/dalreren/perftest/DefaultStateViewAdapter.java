package com.dalreren.perftest;

/**
 * The state views of a page that shows its own loading and error view (the uws pages'
 * UwsLoadingErrorView): the web container adds none.
 */
public class DefaultStateViewAdapter implements StateViewAdapter {
}
