/*
 * Adapts ResultMappers.mapResult to a raw Function1. invoke casts its argument to MapperInput,
 * throwing ClassCastException for other types.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ResultMapper
    implements Function1 {

  public static final ResultMapper INSTANCE = new ResultMapper();

  public ResultMapper() {}

  @Override
  public Object invoke(Object output) {
    return ResultMappers.mapResult((MapperInput) output);
  }
}
