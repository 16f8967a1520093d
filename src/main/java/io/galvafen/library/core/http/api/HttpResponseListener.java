package io.galvafen.library.core.http.api;

import io.galvafen.library.core.http.base.AbstractHttpListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.SpecialException;

/**
 * A listener that gets the answer as HttpResponse. Its hooks a() (finished), b(HttpError)
 * (failed) and c(SpecialException) (connection failure, handed on to onSpecialException and
 * onSpecialError) are called from onFinish, onFailure and onException.
 */
public abstract class HttpResponseListener extends AbstractHttpListener<HttpResponse> {

    @Override
    public void onResponse(HttpResponse response) {
        onSuccess(response);
    }

    @Override
    public void onSuccess(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpError error) {
        b(error);
    }

    public void b(HttpError error) {
        super.onFailure(error);
    }

    @Override
    public void onFinish() {
        a();
    }

    public void a() {
        super.onFinish();
    }

    @Override
    public void onException(SpecialException exception) {
        c(exception);
    }

    public void c(SpecialException exception) {
        onSpecialException(exception);
    }

    public void onSpecialException(SpecialException exception) {
        onSpecialError(exception);
    }

    public void onSpecialError(SpecialException exception) {
        super.onException(exception);
    }
}
