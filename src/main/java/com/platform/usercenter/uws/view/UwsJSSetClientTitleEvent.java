package com.platform.usercenter.uws.view;

import android.text.TextUtils;
import android.webkit.WebView;

import com.dalreren.perftest.AppLogger2;
import com.platform.usercenter.bizuws.R;

import org.json.JSONObject;

/**
 * The title bar a uws page asks for (its JS setClientTitle): title, toolbar type, back and next
 * buttons, and the colours of the title, toolbar, status bar and navigation bar. Each field is
 * read from the page's JSON under its own name; a colour may come without its "#".
 */
public class UwsJSSetClientTitleEvent {
    private static final String TAG = "UwsJSSetClientTitleEvent";

    /** 0 keeps the page's toolbar type; 1 none, 2 title bar, 3 image, 4 see-through. */
    public int toolbarType;
    public String title;
    public String titleColor;
    public String titleSize;
    public boolean isTitleCenter;
    public boolean isHideStatusBarHeight;
    public boolean isImmerseNavigation;
    public boolean isDisplayHomeAsUpEnabled = true;
    public String homeAsUpIndicator;
    public boolean isCloseIcon;
    public boolean isNeedBackIcon = true;
    public String backText;
    public String backColor;
    public String toolBarBackColor;
    public boolean isNeedRightIcon;
    public String rightIconID;
    public String rightIconColor;
    public String nextText;
    public String nextTextColor;
    public String menuTextColor;
    /** "dark" or "light": the status bar's icons. */
    public String statusbarTint;
    public String statusBarModel;
    public String statusBarBackColor;
    public String navigationBarColor;

    /** Reads the page's title bar from the JSON it sent (null when it is no JSON object). */
    public static UwsJSSetClientTitleEvent parseJSONObject2Entity(WebView webView, String content) {
        UwsJSSetClientTitleEvent event = new UwsJSSetClientTitleEvent();
        try {
            JSONObject json = new JSONObject(content);
            event.toolbarType = json.optInt("toolbarType", 0);
            event.title = json.optString("title");
            event.titleColor = json.optString("titleColor");
            event.titleSize = json.optString("titleSize");
            event.isTitleCenter = json.optBoolean("isTitleCenter", false);
            event.isHideStatusBarHeight = json.optBoolean("isHideStatusBarHeight", false);
            event.isImmerseNavigation = json.optBoolean("isImmerseNavigation", false);
            event.isDisplayHomeAsUpEnabled = json.optBoolean("isDisplayHomeAsUpEnabled", true);
            event.homeAsUpIndicator = json.optString("homeAsUpIndicator");
            event.isCloseIcon = json.optBoolean("isCloseIcon", false);
            event.isNeedBackIcon = json.optBoolean("isNeedBackIcon", true);
            event.backText = json.optString("backText");
            event.backColor = json.optString("backColor");
            event.toolBarBackColor = json.optString("toolBarBackColor");
            event.isNeedRightIcon = json.optBoolean("isNeedRightIcon", false);
            event.rightIconID = json.optString("rightIconID");
            event.rightIconColor = json.optString("rightIconColor");
            event.nextText = json.optString("nextText");
            event.nextTextColor = json.optString("nextTextColor");
            event.menuTextColor = json.optString("menuTextColor");
            event.statusbarTint = json.optString("statusbarTint");
            event.statusBarModel = json.optString("statusBarModel");
            event.statusBarBackColor = json.optString("statusBarBackColor");
            event.navigationBarColor = json.optString("navigationBarColor");
        } catch (Exception e) {
            AppLogger2.error(TAG, "parse title event failed! " + e.getMessage());
            return null;
        }
        return event;
    }

    public static boolean statusbarToDark(String statusbarTint) {
        return "dark".equalsIgnoreCase(statusbarTint);
    }

    public static boolean statusbarToLight(String statusbarTint) {
        return "light".equalsIgnoreCase(statusbarTint);
    }

    public static boolean needResetHomeAsUpIndicator(String homeAsUpIndicator) {
        return !TextUtils.isEmpty(homeAsUpIndicator);
    }

    /** The drawable the page names as its back indicator; 0 for none. */
    public static int getHomeAsUpIndicator(String homeAsUpIndicator) {
        return getDrawableResId(homeAsUpIndicator);
    }

    /** The drawable the page names as its right icon; 0 for none. */
    public static int getRigitIconResId(String rightIconId) {
        return getDrawableResId(rightIconId);
    }

    private static int getDrawableResId(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            AppLogger2.warn(TAG, "no drawable " + name);
            return 0;
        }
    }
}
