/*
 * Builds AsyncResultHolder instances on demand: get pulls a fresh AsyncResult from the injected
 * provider and passes it to the static provide method, which callers can also use directly when
 * they already hold a context.
 */
package com.dalreren.perftest;

public final class AsyncResultHolderFactory implements Factory2<AsyncResultHolder> {
    private final InjectionProvider<AsyncResult<ResultValue>> contextProvider;

    public AsyncResultHolderFactory(InjectionProvider<AsyncResult<ResultValue>> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AsyncResultHolderFactory create(InjectionProvider<AsyncResult<ResultValue>> contextProvider) {
        return new AsyncResultHolderFactory(contextProvider);
    }

    public static AsyncResultHolder provide(AsyncResult<ResultValue> context) {
        return new AsyncResultHolder(context);
    }

    @Override
    public AsyncResultHolder get() {
        return provide(this.contextProvider.get());
    }
}
