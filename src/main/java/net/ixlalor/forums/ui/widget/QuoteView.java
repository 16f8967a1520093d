package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quoted post inside a comment: its content (the views the comment parser adds to it, which go
 * into {@link #getMContentLayout()}) is shown cut to a few lines' height while collapsed, with a
 * line under it that expands or collapses it again when tapped. The parser calls
 * {@link #finishLayout()} once all of the quote's content is in.
 */
public class QuoteView extends CollapsibleView {
    /** The height of the content shown while collapsed. */
    private static final int COLLAPSED_HEIGHT_DP = 120;

    private final LinearLayout mContentLayout;
    private final TextView toggleView;
    private boolean ownViewsAdded;

    public QuoteView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0x14, 0, 0, 0));
        background.setCornerRadius(dp(4));
        setBackground(background);

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(VERTICAL);
        super.addView(mContentLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setPadding(0, dp(8), 0, 0);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> collapseView());
        super.addView(toggleView, -1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ownViewsAdded = true;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The quote's content goes into its content layout. */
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

    /** The tag that names this quote among the comment's views, by which its state is kept. */
    public String getCollapseTag() {
        return getTag();
    }

    /** All of the content is in: the quote shows collapsed or expanded from now on. */
    public void finishLayout() {
        setMInit(true);
        updateCollapseView();
    }

    /** Switches between collapsed and expanded. */
    public void collapseView() {
        setCollapse(!getCollapse());
    }

    @Override
    public void updateCollapseView() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        mContentLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        boolean tall = mContentLayout.getMeasuredHeight() > dp(COLLAPSED_HEIGHT_DP);
        ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
        params.height = getCollapse() && tall ? dp(COLLAPSED_HEIGHT_DP) : ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentLayout.setLayoutParams(params);
        toggleView.setVisibility(tall ? VISIBLE : GONE);
        toggleView.setText(getCollapse() ? "Click to expand…" : "Click to collapse");
    }

    /** Makes the view ready to be used for another quote. */
    public void recycle() {
        setMInit(false);
        setCollapseChangeListener(null);
        setCollapse(true);
        setTag((String) null);
        ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentLayout.setLayoutParams(params);
        toggleView.setVisibility(GONE);
    }
}
