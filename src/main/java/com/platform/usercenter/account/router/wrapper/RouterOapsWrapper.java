package com.platform.usercenter.account.router.wrapper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.platform.usercenter.common.util.AcLogUtil;

/**
 * Opens an oaps link (the app store's deep link) with the app that handles it; where none does,
 * the link is dropped with a log line.
 */
public final class RouterOapsWrapper {
    private static final String TAG = "RouterOapsWrapper";

    private RouterOapsWrapper() {
    }

    public static void openOaps(Context context, String oapsUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(oapsUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AcLogUtil.e(TAG, "no app opens " + oapsUrl);
        }
    }
}
