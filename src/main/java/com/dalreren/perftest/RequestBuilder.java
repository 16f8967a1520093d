/*
 * Abstract builder with one method that takes a cancel listener and returns a builder.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public abstract class RequestBuilder {

    @NonNull
    public abstract RequestBuilder setDataSource(@NonNull CancelListener cancellationSignal);

}
