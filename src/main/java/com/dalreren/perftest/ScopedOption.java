/*
 * Redeclares OptionBase methods; withPriority returns ScopedOption, keeping the narrower type.
 */
package com.dalreren.perftest;

public interface ScopedOption extends OptionBase {
   @Override
   boolean isEnabled();

   @Override
   void reset();

   @Override
   ScopedOption withPriority(int priority);
}
