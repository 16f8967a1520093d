/*
 * Converts HTML strings to Spanned text through the flag-taking Html.fromHtml overloads,
 * optionally with an image getter and tag handler. The public methods pass straight to the nested
 * Api24Impl, which makes the framework calls. Those overloads exist from API level 24, the level
 * the nested class is marked with, and no version check happens on the way.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.RequiresApi;

@SuppressLint({"InlinedApi"})
public final class HtmlCompat {

    // Keeps the API 24 framework calls inside a class marked with that level.
    @RequiresApi(24)
    static class Api24Impl {
        static Spanned fromHtml(String source, int flags) {
            return Html.fromHtml(source, flags);
        }

        static Spanned fromHtmlWithOptions(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            return Html.fromHtml(source, flags, imageGetter, tagHandler);
        }
    }

    public static Spanned fromHtml(String source, int flags) {
        return Api24Impl.fromHtml(source, flags);
    }

    public static Spanned fromHtmlWithOptions(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Api24Impl.fromHtmlWithOptions(source, flags, imageGetter, tagHandler);
    }
}
