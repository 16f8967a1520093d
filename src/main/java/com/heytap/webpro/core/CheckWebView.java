package com.heytap.webpro.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web container's WebView: it tells one listener how the page scrolls (the title bar fades
 * with it).
 */
public class CheckWebView extends WebView {

    /** Told each scroll of the page: the new and the old horizontal and vertical offsets. */
    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;

    public CheckWebView(Context context) {
        super(context);
    }

    public CheckWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the listener told of scrolls; null removes it. */
    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
