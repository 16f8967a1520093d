/*
 * Forwards a force-dark mode unchanged to WebSettings.setForceDark; usable only from API level 29
 * up.
 */
package com.dalreren.perftest;

import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

/**
 * A helper for {@link android.webkit.WebSettings#setForceDark(int)}
 */
@RequiresApi(29)
public class ForceDarkCompat {

    @Deprecated
    public static void setForceDark(WebSettings webSettings, int forceDark) {
        webSettings.setForceDark(forceDark);
    }
}
