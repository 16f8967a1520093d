/*
 * Base for scroll handlers that keep the view they scroll, given at construction and open to
 * subclasses.
 */
package com.dalreren.perftest;

import android.view.View;

public abstract class ScrollHandler<T extends View> implements OrientedScrollable {
    protected T view;

    public ScrollHandler(T mView) {
        this.view = mView;
    }
}
