package com.dalreren.perftest;

class FunctionAdapter3 implements Invoker {
        private final EnhancementType delegate;

        public FunctionAdapter3(EnhancementType function) {
            this.delegate = function;
        }

        @Override
        public Object invoke(Object rawElement) {
            return EnhancementMapper.map(delegate, (ModuleDescriptor) rawElement);
        }
    }
