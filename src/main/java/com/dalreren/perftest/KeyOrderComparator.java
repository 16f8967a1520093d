package com.dalreren.perftest;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Orders FunctionValue elements for a script-style sort; both arguments must be FunctionValue or
 * compare throws ClassCastException.
 */
final class KeyOrderComparator implements Comparator {
   final BaseFunction resolver;
   final CallContext context;

   KeyOrderComparator(BaseFunction resolver, CallContext context) {
      this.resolver = resolver;
      this.context = context;
   }

   // Undefined values sort last; without a comparator function, values are compared as strings.
   @Override
   public final int compare(Object first, Object second) {
      FunctionValue left = (FunctionValue) first;
      boolean leftUndefined = left instanceof UndefinedValue;
      FunctionValue right = (FunctionValue) second;
      if (leftUndefined) {
         if (!(right instanceof UndefinedValue)) {
            return 1;
         }
         // Two undefined values are equal, keeping them together at the end.
         return 0;
      }
      if (right instanceof UndefinedValue) {
         return -1;
      }
      BaseFunction resolver = this.resolver;
      if (resolver == null) {
         return left.stringValue().compareTo(right.stringValue());
      }
      // The resolver's numeric result is reduced to its sign, so fractional results such as 0.7
      // or -0.5 still order the elements.
      double result = resolver.call(this.context, Arrays.asList(new FunctionValue[]{left, right})).numberValue();
      return result > 0 ? 1 : (result < 0 ? -1 : 0);
   }
}
