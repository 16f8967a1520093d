package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

public class ChainFactory {
    static InterceptorChain.ChainBuilder create(Context context, String bizType) {
        return build(context, bizType);
    }

    /**
     * Every chain starts with these five default interceptors in this order; Builder.add calls
     * come after them.
     */
    private static InterceptorChain.ChainBuilder build(Context context, String bizType) {
        return InterceptorChain.newBuilder(context, bizType).addInterceptor(new FirstDefaultInterceptor()).addInterceptor(new SecondDefaultInterceptor()).addInterceptor(new ThirdDefaultInterceptor()).addInterceptor(new FourthDefaultInterceptor()).addInterceptor(new FifthDefaultInterceptor());
    }

    public static class Builder {

        private final InterceptorChain.ChainBuilder chain;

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

    static {
        // Runs once, when the class is first initialized, before any chain can be built.
        ModuleInitializer.init();
    }
}
