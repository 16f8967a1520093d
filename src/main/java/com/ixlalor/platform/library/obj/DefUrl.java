package com.ixlalor.platform.library.obj;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

/**
 * A link that a page opens, sorted by what the app does with it: 1 nothing (javascript: and
 * about: links), 2 a file to open outside the page (an http(s) link to a file), 3 a mail address
 * (mailto:), 4 a phone number (tel:); 0 is a page, which the web view loads itself.
 */
public class DefUrl {
    /** Acts on a link of a type; true when it took the link. */
    public interface DefOperate {
        boolean a(int operateType, String name, String path, HashMap<String, String> params);
    }

    private static final String[] FILE_TYPES = {".apk", ".zip", ".rar", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".mp3", ".mp4", ".swf"};

    private final String url;
    private final DefOperate operate;

    public DefUrl(String url, DefOperate operate) {
        this.url = url;
        this.operate = operate;
    }

    /** Hands the link to the operation; true when the web view must not load it. */
    public boolean handle() {
        if (url == null || operate == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return operate.a(typeOf(uri), uri.getLastPathSegment(), url, params);
    }

    private static int typeOf(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        switch (scheme) {
            case "javascript":
            case "about":
                return 1;
            case "mailto":
                return 3;
            case "tel":
                return 4;
            case "http":
            case "https":
                String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
                for (String type : FILE_TYPES) {
                    if (path.endsWith(type)) {
                        return 2;
                    }
                }
                return 0;
            default:
                return 0;
        }
    }
}
