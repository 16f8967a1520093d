package io.galvafen.library.core.http.util;

import android.net.Uri;

/**
 * Builds a URL from a base, path segments and query parameters.
 */
public class URLBuilder {
    private final StringBuilder url;
    private final Uri.Builder query = new Uri.Builder();

    public URLBuilder(String baseUrl) {
        url = new StringBuilder(baseUrl == null ? "" : baseUrl);
    }

    /**
     * Appends a path to the URL, with one slash between it and what is there.
     */
    public URLBuilder appendPath(String path) {
        if (path == null || path.isEmpty()) {
            return this;
        }
        boolean endsWithSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
        boolean startsWithSlash = path.charAt(0) == '/';
        if (endsWithSlash && startsWithSlash) {
            url.append(path.substring(1));
        } else if (!endsWithSlash && !startsWithSlash && url.length() > 0) {
            url.append('/').append(path);
        } else {
            url.append(path);
        }
        return this;
    }

    /**
     * Adds a query parameter; a null value adds the name with an empty value.
     */
    public URLBuilder addQueryParameter(String name, String value) {
        query.appendQueryParameter(name, value == null ? "" : value);
        return this;
    }

    /**
     * The URL built so far.
     */
    public String build() {
        String encodedQuery = query.build().getEncodedQuery();
        if (encodedQuery == null || encodedQuery.isEmpty()) {
            return url.toString();
        }
        return url + (url.indexOf("?") >= 0 ? "&" : "?") + encodedQuery;
    }

    @Override
    public String toString() {
        return build();
    }
}
