/*
 * Reuses PostListAdapter for feedback posts, changing only the view that createMorePopupView
 * returns, which is inflated from popup_window_feedback_post_more with no parent.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.ixlalor.forums.R;

public class FeedbackPostListAdapter extends PostListAdapter {
    public FeedbackPostListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createMorePopupView() {
        return LayoutInflater.from(
                i()).inflate(R.layout.popup_window_feedback_post_more, null);
    }
}
