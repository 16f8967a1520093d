package net.ixlalor.forums.util;

import android.text.TextUtils;

public class ImageUrlUtil {

    /**
     * Appends "width=" after "?", or after "&" when the URL already has a query string. Null
     * or empty URLs are returned unchanged.
     */
    public static String addWidthParam(String url, int processedWidth) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width" + "=" + processedWidth;
    }

}
