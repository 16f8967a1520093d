/*
 * Supplies default HttpListener behaviour so subclasses implement only onSuccess and onResponse.
 * Failures go to handleError, which logs the error and calls its handle method with the
 * application context; the start, finish and exception callbacks do nothing.
 */
package io.galvafen.library.core.http.base;

import io.galvafen.library.BaseContext;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.util.SpecialException;
import io.galvafen.library.util.log.Logger;
import io.galvafen.library.util.log.LoggerFactory;

public abstract class AbstractHttpListener<T> implements HttpListener<T> {
    private Logger logger = LoggerFactory.getLogger("G_HTTP");

    @Override
    public void handleError(HttpError error) {
        // A null error is still logged, so a failure with no details is not silent.
        if (error != null) {
            logger.error(error);
            error.handle(BaseContext.appContext);
        } else {
            logger.error("error unknown, error = null");
        }
    }

    @Override
    public void onFailure(HttpError error) {
        handleError(error);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onException(SpecialException exception) {

    }

    @Override
    public void onStart() {

    }
}
