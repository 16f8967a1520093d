/*
 * Declares one no-argument initialize callback for implementing classes to run.
 */
package com.dalreren.perftest;

public interface Initializable {
    void initialize();
}
