package io.galvafen.library.util;

import android.content.Context;

public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return AndroidUtils.dpToPx(context, dp);
    }
}
