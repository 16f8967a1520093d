package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width text tabs over a ViewPager, with a sliding indicator line under the
 * current tab. Tapping a tab selects its page.
 */
public class TabStrip extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPosition;
    private float positionOffset;
    private int tabIndicatorHeight = 6;
    private float tabTextSize = 16f;
    private int tabTextColor = 0xFF888888;
    private int selectedTabTextColor = 0xFF000000;

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF000000);
    }

    public void setTabText(List<String> tabTexts) throws Exception {
        if (tabTexts == null || tabTexts.isEmpty()) {
            throw new Exception("tab texts are empty");
        }
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        updateTabColors();
    }

    public void setViewPager(ViewPager viewPager) throws Exception {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new Exception("ViewPager has no adapter");
        }
        this.viewPager = viewPager;
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                positionOffset = offset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                positionOffset = 0f;
                updateTabColors();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        updateTabColors();
        invalidate();
    }

    public void setTabTextSize(float tabTextSize) {
        this.tabTextSize = tabTextSize;
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        }
    }

    public void setTabIndicatorHeight(int tabIndicatorHeight) {
        this.tabIndicatorHeight = tabIndicatorHeight;
        invalidate();
    }

    public void setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
        updateTabColors();
    }

    public void setSelectedTabTextColor(int selectedTabTextColor) {
        this.selectedTabTextColor = selectedTabTextColor;
        updateTabColors();
    }

    public void setTabIndicatorColor(int tabIndicatorColor) {
        indicatorPaint.setColor(tabIndicatorColor);
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == currentPosition ? selectedTabTextColor : tabTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty() || currentPosition >= tabs.size()) {
            return;
        }
        View current = tabs.get(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (positionOffset > 0f && currentPosition + 1 < tabs.size()) {
            View next = tabs.get(currentPosition + 1);
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        canvas.drawRect(left, getHeight() - tabIndicatorHeight, right, getHeight(), indicatorPaint);
    }
}
