package com.dalreren.perftest;

/**
 * Reads nothing until invoke, then asks resultOf for the stored source.
 */
class ResultSupplier implements ZeroArgFunction {
  private final ResultHolder.Source resultSource;

  public ResultSupplier(ResultHolder.Source resultSource) {
    this.resultSource = resultSource;
  }

  @Override
  public Object invoke() {
    return ResultHolder.Source.resultOf(resultSource);
  }
}
