package net.ixlalor.forums.util;

import android.text.TextUtils;

public class ImageUrlUtil {

    /**
     * Always appends "?width=", so a URL that already has a query string gets a second "?". Null
     * or empty URLs are returned unchanged.
     */
    public static String addWidthParam(String url, int processedWidth) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + "?" + "width" + "=" + processedWidth;
    }

}
