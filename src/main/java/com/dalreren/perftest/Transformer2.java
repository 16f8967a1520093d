/*
 * Single-method contract that maps a TransformInput to a TransformOutput.
 */
package com.dalreren.perftest;

public interface Transformer2 {

  TransformOutput apply(TransformInput image);
}
