package io.galvafen.library.core.http.request;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A request whose parameters go in the query (GET) or the form body (POST).
 */
public class HttpRequest extends Request {

    public HttpRequest(String url, HttpMethod method) {
        super(url, method);
    }

    /**
     * Adds a text parameter; a repeated key ending in [] adds one more value.
     */
    public void addParam(String key, String value) {
        getParams().add(key, value);
    }

    public void putParam(String key, int value) {
        getParams().put(key, value);
    }

    public void putParam(String key, long value) {
        getParams().put(key, value);
    }

    public void putParam(String key, File file) throws FileNotFoundException {
        getParams().put(key, file);
    }
}
