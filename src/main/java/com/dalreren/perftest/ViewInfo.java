/*
 * Immutable record of a view, its int position and an optional tag. It is built either through the
 * deprecated constructor or through Builder, whose build passes its fields to that same
 * constructor.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.Nullable;

/** ViewInfo — 视图信息模型 */
public final class ViewInfo {
    public final View view;
    public final int position;
    @Nullable
    public final String tag;

    @Stable
    @Deprecated
    public ViewInfo(View view, int position, @Nullable String tag) {
        this.view = view;
        this.position = position;
        this.tag = tag;
    }

    public static final class Builder {
        private final View view;
        private final int position;
        @Nullable
        private String tag;

        /**
         * The view and position are required up front; the tag stays null unless setTag is called.
         */
        public Builder(View view, int position) {
            this.view = view; this.position = position;
        }

        /**
         * Returns this for chaining, and a later call replaces an earlier tag.
         */
        public Builder setTag(@Nullable String tag) {
            this.tag = tag; return this;
        }

        public ViewInfo build() {
            return new ViewInfo(view, position, tag);
        }
    }
}
