package io.galvafen.library.core.http.util;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.Map;

public class HttpUtils {

    public static Header[] toHeaders(Map<String, String> headers) {
        if (headers == null) {
            return new Header[0];
        }
        Header[] result = new Header[headers.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            result[i++] = new BasicHeader(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
