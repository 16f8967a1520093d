package io.galvafen.library.core.http.base;

import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.SpecialException;

/**
 * Callbacks for one HTTP request. AsyncHttpImpl calls onStart before network attempts, then
 * onResponse, onFailure, handleError or onException, and finally onFinish. onSuccess takes a typed
 * result.
 */
public interface HttpListener<T> {

    public void onStart();

    public void onSuccess(T response);

    public void onFailure(HttpError error);

    public void handleError(HttpError error);

    public void onException(SpecialException exception);


    public void onFinish();


    public void onResponse(HttpResponse response);
}
