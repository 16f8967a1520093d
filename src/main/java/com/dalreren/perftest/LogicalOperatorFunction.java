/*
 * Evaluates AND, OR and NOT over resolved function values, with AND and OR short-circuiting so
 * their second operand is resolved only when needed.
 */
package com.dalreren.perftest;

import com.google.android.gms.internal.measurement.zzbk;

import java.util.List;

public final class LogicalOperatorFunction extends FunctionExecutorBase {

  /**
   * Creates a logical operator function which is able to execute functions with given names.
   */
  protected LogicalOperatorFunction() {
    // Registers the three command names this executor accepts.
    supportedCommands.add(zzbk.AND);
    supportedCommands.add(zzbk.NOT);
    supportedCommands.add(zzbk.OR);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final FunctionValue evaluate(String funName, CallContext callContext,
          List funParams) {
    final zzbk funEnum = FunctionUtils.parseCommand(funName);
    switch (funEnum) {
      case AND: {
        // For example, AND(false, x) returns the first operand's own value object and never
        // resolves x; only a true first operand leads to resolving and returning the second.
        FunctionUtils.checkArgCount(zzbk.AND.name(), 2, funParams);
        final FunctionValue operand0EvalResultValue = callContext.resolve((FunctionValue) funParams.get(0));
        if (!operand0EvalResultValue.getBoolean()) {
          return operand0EvalResultValue;
        }

        return callContext.resolve((FunctionValue) funParams.get(1));
      }
      case OR: {
        FunctionUtils.checkArgCount(zzbk.OR.name(), 2, funParams);
        final FunctionValue operand0EvalResultValue = callContext.resolve((FunctionValue) funParams.get(0));
        // OR mirrors AND: a true first operand is returned as is, otherwise the second operand's
        // resolved value is the result.
        if (operand0EvalResultValue.getBoolean()) {
          return operand0EvalResultValue;
        }

        return callContext.resolve((FunctionValue) funParams.get(1));
      }
      case NOT: {
        FunctionUtils.checkArgCount(zzbk.NOT.name(), 1, funParams);
        final FunctionValue operand0EvalResultValue = callContext.resolve((FunctionValue) funParams.get(0));

        // Unlike AND and OR, NOT always builds a fresh BooleanValue.
        return new BooleanValue(!operand0EvalResultValue.getBoolean());
      }
      default: {
        return super.unsupportedCommand(funName);
      }
    }
  }
}
