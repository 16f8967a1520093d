package com.dalreren.perftest;

/**
 * Generic interface whose one method yields a ValueSource of T.
 */
public interface SourceProvider<T> {
    ValueSource<T> source();
}
