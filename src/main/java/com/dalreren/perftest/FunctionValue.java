/*
 * Contract for script values that convert to string, number, boolean and primitive forms, accept
 * method calls with a call context, and can be iterated. Shared constants cover undefined, null,
 * both booleans, the empty string and the continue, break and return signals.
 */
package com.dalreren.perftest;

import java.util.Iterator;
import java.util.List;

public interface FunctionValue {
  FunctionValue UNDEFINED = new UndefinedValue();
  FunctionValue NULL = new NullValue();
  FunctionValue CONTINUE = new ControlValue("continue");
  FunctionValue BREAK = new ControlValue("break");
  FunctionValue RETURN = new ControlValue("return");
  FunctionValue TRUE = new BooleanValue(Boolean.TRUE);
  FunctionValue FALSE = new BooleanValue(Boolean.FALSE);
  FunctionValue EMPTY_STRING = new StringHolder("");

  String getStringValue();

  Double getNumber();

  Boolean getBoolean();

  FunctionValue invokeMethod(
      String methodName,
      CallContext callContext,
      List parameters);

  FunctionValue toPrimitive();
  Iterator iterator();
}
