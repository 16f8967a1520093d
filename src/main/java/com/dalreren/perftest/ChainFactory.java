package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

public class ChainFactory {
    static InterceptorChain3.ChainBuilder create(Context context, String bizType) {
        return build(context, bizType);
    }

    /**
     * Builder.add calls fill the chain. (Its five default interceptors, FirstDefaultInterceptor to
     * FifthDefaultInterceptor, which came first, and the ModuleInitializer.init() that this class ran once
     * when first initialized, are in no file.)
     */
    private static InterceptorChain3.ChainBuilder build(Context context, String bizType) {
        return InterceptorChain3.newBuilder(context, bizType);
    }

    public static class Builder {

        private final InterceptorChain3.ChainBuilder chain;

        public Builder(Context context, String bizType) {
            this.chain = ChainFactory.create(context, bizType);
        }

        public Builder add(@NonNull ChainInterceptor interceptor) {
            this.chain.addInterceptor(interceptor);
            return this;
        }

        /**
         * Runs the chain with whatever interceptors were added up to this point.
         */
        public void execute() {
            this.chain.execute();
        }
    }
}
