/*
 * Adapts the Kotlin Function1 interface: each invoke casts its argument to ModuleDescriptor and
 * passes it, with the stored EnhancementType, to EnhancementMapper.map.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class FunctionAdapter3 implements Function1 {
        private final EnhancementType delegate;

        public FunctionAdapter3(EnhancementType function) {
            this.delegate = function;
        }

        @Override
        public Object invoke(Object rawElement) {
            return EnhancementMapper.map(delegate, (ModuleDescriptor) rawElement);
        }
    }
