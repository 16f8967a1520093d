/*
 * Lists what a Retrofit setup can be given: call adapter factories, converter factories and an
 * executor for callbacks.
 */
package com.dalreren.perftest;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface RetrofitSettings {

    List<CallAdapter.Factory> getCallAdapterFactories();

    List<Converter.Factory> getConverterFactories();

    Executor getCallbackExecutor();
}
