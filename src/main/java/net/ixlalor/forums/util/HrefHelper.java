/*
 * Routes a tapped link to a native screen or to the in-app web browser. openUrl first needs a
 * network connection and a non-empty URL. It then tests the URL against the full-match patterns in
 * URL_TYPES and sends member links to openMemberProfile, thread links to openThread and anything
 * else to openInBrowser. The two handlers pull numbers out of the URL with getDataByRegex and fall
 * back to the browser when they find no usable number.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.ui.activity.WebBrowserActivity;

public class HrefHelper {

    private static final String TAG = "HrefHelper";
    /**
     * Maps each full-URL regex to a route code: 1 for member profiles and 2 for threads, with the
     * .net and .com hosts sharing a code. No URL can match both a members pattern and a threads
     * pattern, so the unordered HashMap iteration in openUrl gives the same result in any order.
     */
    private static Map<String, Integer> URL_TYPES = new HashMap<String, Integer>();

    static {
        int type = 1;
        URL_TYPES.put("https://forums\\.oneplus\\.net/members/.*", type);
        URL_TYPES.put("https://forums\\.oneplus\\.com/members/.*", type);
        type = 2;
        URL_TYPES.put("https://forums\\.oneplus\\.net/threads/.*", type);
        URL_TYPES.put("https://forums\\.oneplus\\.com/threads/.*", type);
    }

    /**
     * Reads the number after the last "page-" in the URL, e.g. ".../threads/title.1234567/page-3"
     * gives 3. A URL with no such part gives page 1, and a number too large for int is logged and
     * gives 0.
     */
    private static int getCurrentPage(String url) {
        String data = getDataByRegex(url, "page-([0-9]+)", false);
        if (TextUtils.isEmpty(data)) {
            return 1;
        } else {
            try {
                return Integer.parseInt(data);
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(TAG, "getCurrentPage error", e);
            }
        }
        return 0;
    }

    /**
     * Returns the last match of regex in url: the whole match when match is true, else its first
     * group. An empty url or regex gives "", while no match or an invalid pattern (logged) gives
     * null, so callers test the result with TextUtils.isEmpty to cover both.
     */
    private static String getDataByRegex(String url, String regex, boolean match) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(regex)) {
            return "";
        }

        String data = null;
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            // Each find overwrites data, so the last occurrence wins, e.g. "page-2/page-5" gives
            // "5".
            while (matcher.find()) {
                data = match ? matcher.group() : matcher.group(1);
            }

        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "getDataByRegex error", e);
        }

        return data;
    }

    /**
     * Works like getCurrentPage but for "post-" numbers, e.g. "#post-89" gives 89. A missing
     * number gives 0 rather than 1.
     */
    private static int getPostsId(String url) {
        String data = getDataByRegex(url, "post-([0-9]+)", false);
        if (TextUtils.isEmpty(data)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(data);
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(TAG, "getPostsId error", e);
            }
        }
        return 0;
    }

    private static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Without a network it only shows a toast and opens nothing, not even the browser.
     */
    public static void openUrl(Context context, String url) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            UIHelper.showToast(context, R.string.toast_no_network);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        int type = -1;
        // Each key is compiled on every call and tested with matches(), so the whole URL must fit
        // the pattern. Another scheme or host falls through to type -1 and the browser.
        for (String prefix : URL_TYPES.keySet()) {
            Pattern pattern = Pattern.compile(prefix);
            if (pattern.matcher(url).matches()) {
                type = URL_TYPES.get(prefix);
                break;
            }
        }
        switch (type) {
            case 1:
                openMemberProfile(context, url);
                break;
            case 2:
                openThread(context, url);
                break;
            default:
                openInBrowser(context, url);
                break;
        }
    }

    private static void openThread(Context context, String url) {
        // Takes the last run of six or more digits directly after a dot. For
        // "threads/some-title.1234567/page-2#post-89" the jump gets thread 1234567, page 2 and
        // post 89. A shorter number, or one not after a dot, sends the URL to the browser instead.
        String threadId = getDataByRegex(url, "(?<=\\.)[0-9]{6,}", true);
        if (!TextUtils.isEmpty(threadId)) {
            ThreadsJumpHelper.jumpToThreadPost(context, Integer.parseInt(threadId), getCurrentPage(url), getPostsId(url), true);
            // Logged only on the native path; the browser fallback records no thread click.
            ForumsAnalyticsHelperKt.logClickThreadEntry("url", threadId);
        } else {
            openInBrowser(context, url);
        }
    }

    private static void openMemberProfile(Context context, String url) {
        // The user id is the last run of digits anywhere in the URL, e.g. "members/name.12345/"
        // gives 12345.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(url);
        String userId = null;
        while (matcher.find()) {
            userId = matcher.group();
        }
        if (!TextUtils.isEmpty(userId)) {
            int id = Integer.parseInt(userId);
            // The signed-in user's own id opens MyUserCenterActivity. Any other id, or any id
            // while signed out, opens OtherUserCenterActivity, and both get the id under
            // "key_user_id".
            if (AccountHelperNew.isLoggedIn()) {
                int curUserId = AccountHelperNew.getUserId();
                if (curUserId == id) {
                    Intent intent = new Intent(context, MyUserCenterActivity.class);
                    intent.putExtra("key_user_id", id);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OtherUserCenterActivity.class);
                    intent.putExtra("key_user_id", id);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", id);
                context.startActivity(intent);
            }
        } else {
            openInBrowser(context, url);
        }
    }
}
