/*
 * Handles the broadcast fired when a push notification is tapped. It reads a type extra, and for
 * the URI type it records the push and then opens the URI in whatever activity handles
 * ACTION_VIEW. Every failure along the way is logged instead of thrown, so a malformed broadcast
 * never crashes the receiver.
 */
package net.ixlalor.forums.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixlalor.community.library.util.LogUtils;

import net.ixlalor.forums.util.FCMUtil;

public class PushClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logDebugWithTag("PushClickReceiver", "----------onReceive---------");
        // Any other action is ignored.
        if ("net.ixlalor.forums.action.PUSH_CLICK".equals(intent.getAction())) {
            String type = null;
            // If reading the extra fails, type stays null and the URI branch is skipped.
            try {
                type = intent.getStringExtra("key_type");
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable("PushClickReceiver", "Get KEY_TYPE error.", e);
            }
            if ("type_URI".equals(type)) {
                try {
                    Uri uri = intent.getParcelableExtra("key_uri");
                    if (uri != null) {
                        // The push is tracked only when a URI is actually present.
                        FCMUtil.trackPushId(intent);
                        Intent scheme = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is required because the start comes from a receiver context,
                        // not from an activity.
                        scheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no activity can handle the URI, the error is logged with that URI.
                        try {
                            context.startActivity(scheme);
                        } catch (Exception e) {
                            LogUtils.logErrorWithThrowable("PushClickReceiver", "start activity, uri = " + uri.toString(), e);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logErrorWithThrowable("PushClickReceiver", "Get KEY_URI error.", e);
                }
            }
        }
    }
}
