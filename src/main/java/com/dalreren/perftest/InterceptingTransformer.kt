package com.dalreren.perftest

interface InterceptingTransformer<T> : ObservableTransformer<T,T> {
    /**
     * Routes the transformer entry point to applyInterceptor, so implementers write only that
     * method.
     */
    override fun applyTransfer(observable: yi9<T>): yi9<T> {
        return applyInterceptor(observable);
    }

    fun applyInterceptor(observable: yi9<T>): yi9<T>
}
