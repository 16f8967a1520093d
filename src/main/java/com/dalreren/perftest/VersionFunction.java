/*
 * Defines a function registered as getVersion that returns the number 0 for any scope and
 * arguments; it checks owner for null but keeps neither owner nor name.
 */
package com.dalreren.perftest;

import java.util.List;
import java.util.Objects;

final class VersionFunction extends NamedFunction {
   VersionFunction(VersionOwner owner, String name) {
      super("getVersion");
      Objects.requireNonNull(owner);
   }

   @Override
   public final FunctionResult call(FunctionScope scope, List args) {
      return new NumberValue(0.0);
   }
}
