/*
 * Shared helpers the request modules use to build URLs and requests and to report an upload file
 * that could not be opened. createUrlBuilder and createRequest work as a pair: the builder
 * collects the path and query parameters, and createRequest fixes them into a URL string.
 */
package net.ixlalor.forums.module.base;

import io.galvafen.library.core.http.HttpConstants;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.util.URLBuilder;

import java.io.FileNotFoundException;

public class Https {

    /**
     * The second argument becomes the HTTP method despite its name; any HttpMethod passes straight
     * through.
     */
    public static HttpRequest createRequest(URLBuilder urlBuilder, HttpMethod get) {
        return createRequestFromUrl(urlBuilder.build(), get);
    }

    public static HttpRequest createRequestFromUrl(String url, HttpMethod get) {
        return new HttpRequest(url, get);
    }

    public static URLBuilder createUrlBuilder(String baseUrl, String suffix) {
        URLBuilder urlBuilder = new URLBuilder(baseUrl);
        urlBuilder.appendPath(suffix);
        return urlBuilder;
    }

    /**
     * Tells the listener that the file to upload could not be opened, in place of the request.
     */
    public static void failMissingFile(HttpListener listener, FileNotFoundException e) {
        e.printStackTrace();
        HttpError error = new HttpError();
        // Both the code and the message come from DEFAULT_ERROR.
        error.setCode(HttpConstants.Error.DEFAULT_ERROR.getCode());
        error.setMessage(HttpConstants.Error.DEFAULT_ERROR.getMessage());
        listener.onFailure(error);
        listener.onFinish();
    }
}
