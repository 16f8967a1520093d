package io.galvafen.library.core.http.callback;

import io.galvafen.library.core.http.base.AbstractHttpListener;
import io.galvafen.library.core.http.response.HttpResponse;

/**
 * A listener that gets the answer as it came (an HttpResponse) in onSuccess.
 */
public abstract class HttpCallback extends AbstractHttpListener<Object> {

    @Override
    public void onResponse(HttpResponse response) {
        onSuccess(response);
    }
}
