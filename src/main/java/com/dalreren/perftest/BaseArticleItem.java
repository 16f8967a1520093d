package com.dalreren.perftest;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A row of the publisher's editor (text, image, video, link, poll option, poll timer): the draft
 * item it shows and the layout it is shown with. Written in Java so that its Kotlin callers read
 * {@code layoutId} and {@code draftItem} as properties while the rows override {@code getLayoutId()}.
 */
public abstract class BaseArticleItem {
    @NonNull
    private final BaseDraftItem draftItem;

    protected BaseArticleItem(@NonNull BaseDraftItem draftItem) {
        this.draftItem = draftItem;
    }

    @NonNull
    public BaseDraftItem getDraftItem() {
        return draftItem;
    }

    @LayoutRes
    public abstract int getLayoutId();
}
