package io.galvafen.library.core.http.request;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * A request whose body is the URL-encoded name-value pairs (used for PUT).
 */
public class UrlEncodedRequest extends Request {

    public UrlEncodedRequest(String url, HttpMethod method) {
        super(url, method);
    }

    public void setFormPairs(List<NameValuePair> pairs) throws UnsupportedEncodingException {
        entity = new UrlEncodedFormEntity(pairs, "UTF-8");
        contentType = "application/x-www-form-urlencoded";
    }
}
