/*
 * Starts activities, either from a package name or from an action plus JSON extras.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentJumpHelper {
    private static final String TAG = "JumpHelper";

    public static boolean launchPackage(Context context, String packageName) {
        // Any exception thrown by the lookup or the start is logged and reported as false.
        try {
            PackageManager pm = context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception e) {
            AppLogger.errorThrowables(TAG, e);
            return false;
        }
    }

    public static void startIntentWithExtras(Context context, String action, String packageName, JSONObject jsonExtras) throws JSONException {
        // A null context or an empty action returns without starting anything or throwing.
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(action);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        if (jsonExtras != null) {
            Iterator<String> iterator = jsonExtras.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString turns every value into text, so numbers and booleans arrive as String
                // extras: 5 becomes "5".
                String value = jsonExtras.optString(key);
                intent.putExtra(key, value);
            }
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
        // Activity context launches without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
