/*
 * Immutable pairing of a result state with an untyped value.
 */
package com.dalreren.perftest;

public final class ResultHolder {

  public final ResultState state;

  public final Object value;

  public ResultHolder(ResultState state, Object value) {
    this.state = state;
    this.value = value;
  }

}
