package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A spoiler inside a comment: a title line that shows or hides its content (the views the comment
 * parser adds to it, which go into {@link #getMContentLayout()}) when tapped; hidden at first.
 */
public class SpoilerView extends CollapsibleView {
    private final TextView titleView;
    private final LinearLayout mContentLayout;
    private final boolean ownViewsAdded;
    private String title = "";

    public SpoilerView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setOnClickListener(v -> setCollapse(!getCollapse()));
        super.addView(titleView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(VERTICAL);
        super.addView(mContentLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ownViewsAdded = true;
        setMInit(true);
        updateCollapseView();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (ownViewsAdded) {
            mContentLayout.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public LinearLayout getMContentLayout() {
        return mContentLayout;
    }

    public String getCollapseTag() {
        return getTag();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        updateCollapseView();
    }

    @Override
    public void updateCollapseView() {
        mContentLayout.setVisibility(getCollapse() ? GONE : VISIBLE);
        String label = title.isEmpty() ? "Spoiler" : "Spoiler: " + title;
        titleView.setText((getCollapse() ? "▸ " : "▾ ") + label);
    }

    /** Makes the view ready to be used for another spoiler. */
    public void recycle() {
        setCollapseChangeListener(null);
        setCollapse(true);
        setTag((String) null);
        title = "";
        updateCollapseView();
    }
}
