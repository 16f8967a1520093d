package com.dalreren.perftest;

/**
 * Stateless adapter that casts its input to MapperInput and delegates; a wrong type throws
 * ClassCastException.
 */
class ResultMapper
    implements Invoker {

  public static final ResultMapper INSTANCE = new ResultMapper();

  public ResultMapper() {}

  @Override
  public Object invoke(Object output) {
    return ResultMappers.mapResult((MapperInput) output);
  }
}
