/*
 * Kotlin no-argument function that, on each call, returns ResultHolder.Source.resultOf for the
 * source it was built with.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class ResultSupplier implements Function0 {
  private final ResultHolder.Source resultSource;

  public ResultSupplier(ResultHolder.Source resultSource) {
    this.resultSource = resultSource;
  }

  @Override
  public Object invoke() {
    return ResultHolder.Source.resultOf(resultSource);
  }
}
