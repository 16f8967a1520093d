/*
 * Formats caller locations and resource entry names into short strings for debug logging. Stack
 * helpers take frames from new Throwable().getStackTrace(), where index 0 is the helper itself and
 * index 1 its caller. Resource helpers fall back to fixed text for -1 ids or failed lookups.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.nio.CharBuffer;

@SuppressLint("LogConditional")
public class DebugUtils {
    /**
     * Yields e.g. ".(MainActivity.java:42) onCreate()"; the trailing parentheses are literal.
     */
    public static String getCallerMethodInfo() {
        StackTraceElement e = new Throwable().getStackTrace()[1];
        return "."
                + "("
                + e.getFileName()
                + ":"
                + e.getLineNumber()
                + ")"
                + " "
                + e.getMethodName()
                + "(" + ")";
    }

    public static String getCallerLocation() {
        StackTraceElement e = new Throwable().getStackTrace()[1];
        return "."
                + "("
                + e.getFileName()
                + ":"
                + e.getLineNumber()
                + ")";
    }

    public static String getResourceEntryName2(Context context, int layoutId) {
        try {
            // -1 gives "UNKNOWN" without a lookup; an id the lookup rejects gives "?" plus the id.
            return layoutId != -1 ? context.getResources().getResourceEntryName(layoutId) : "UNKNOWN";
        } catch (Exception e) {
            return "?" + layoutId;
        }
    }

    public static String getViewResourceName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getLayoutResourceName(MotionLayout layout, int layoutId) {
        return getTruncatedResourceName(layout, layoutId, -1);
    }

    public static String getTruncatedResourceName(MotionLayout layout, int layoutId, int maxLength) {
        if (layoutId == -1) {
            return "UNDEFINED";
        }

        String resName = layout.getContext().getResources().getResourceEntryName(layoutId);

        if (maxLength == -1) {
            return resName;
        }

        if (resName.length() > maxLength) {
            // Drops each vowel run that follows a non-underscore character, so vowels opening a
            // segment stay: "main_screen_layout" becomes "mn_scrn_lyt".
            resName = resName.replaceAll("([^_])[aeiou]+", "$1");
        }

        //
        // Now try to shorten if the name is still too long
        //

        if (resName.length() > maxLength) {
            // Counts underscores; with none, the name is returned after vowel removal only.
            int delta = resName.replaceAll("[^_]", "").length();

            if (delta > 0) {
                // Removes the same number of characters before each underscore: "mn_scrn_lyt" with
                // maxLength 7 gives (11 - 7) / 2 = 2, pattern ".._", result "_sc_lyt". Rounding
                // down can leave the name over maxLength.
                int nDotsToRemove = (resName.length() - maxLength) / delta;
                String match = CharBuffer.allocate(nDotsToRemove)
                        .toString()
                        .replace('\0', '.')
                        + '_';

                resName = resName.replaceAll(match, "_");
            }
        }

        return resName;
    }

    public static void logStackTrace(String TAG, String msg, int n) {
        StackTraceElement[] stackTraceElement = new Throwable().getStackTrace();

        // Frame 0 is this method, so output covers frames 1..n, each line indented one space more;
        // zero or negative n logs nothing.
        n = Math.min(n, stackTraceElement.length - 1);

        String indent = " ";
        for (int i = 1; i <= n; i++) {
            String mess = ".(" + stackTraceElement[i].getFileName() + ":" + stackTraceElement[i].getLineNumber() + ") " + stackTraceElement[i].getMethodName();
            indent = indent + ' ';
            Log.v(TAG, msg + indent + mess + indent);
        }
    }
}
