/*
 * Reports each scroll change of a web view to one optional listener as a movement delta.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

@Deprecated
public class ScrollWebView extends WebView {

    private OnScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(null != scrollListener) {
            // Each delta is the new offset minus the old one. For example, a vertical move from
            // 100 to 130 gives dy = 30.
            scrollListener.onScrolled(l - oldl, t - oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(int dx, int dy);
    }
}
