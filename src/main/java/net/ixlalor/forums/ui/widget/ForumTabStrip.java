/*
 * Shows a horizontally scrolling row of text tabs, one per ViewPager page, and keeps the
 * highlighted tab in step with the pager. Setup goes through setupWithViewPager, or through
 * setViewPager together with setTabText or setTabList. Each checks the text count against the
 * adapter's count, then rebuilds a single LinearLayout child holding one TextView per text. Page
 * selection flows from the pager into the inner PageChangeListener, which restyles the tabs,
 * scrolls the strip and forwards to an optional outside listener. A tab click maps the clicked
 * view back to its index and sets the pager's current item, while the style setters change fields
 * and restyle existing tabs in place.
 */
package net.ixlalor.forums.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.ixlalor.forums.R;

/**
 * 自定义指示条（上面显示版块名称，用于版块切换）
 */
public class ForumTabStrip extends HorizontalScrollView implements View.OnClickListener {
    /**
     * Registered on the pager in place of outside listeners; it forwards every callback to
     * pageChangeListener when one is set, and on selection does its own work first.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyling comes before scrolling and before the outside callback, so a listener that
            // reads the tabs already sees the new selection's color and background.
            updateTabStyles();
            scrollToTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    /**
     * Only the field initializers use these two colors; the constructor replaces both with values
     * from resources.
     */
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#e6000000");
    private static final int DEFAULT_SELECTED_TEXT_COLOR = Color.parseColor("#ffffff");

    /**
     * Kept so tab views and containers can be created outside the constructor.
     */
    private Context context = null;
    /**
     * Labels in page order; the build methods require their count to equal the adapter's count.
     */
    private List<String> tabTexts = null;
    private ViewPager viewPager = null;
    private PagerAdapter pagerAdapter = null;
    /**
     * Single instance created in the constructor and handed to every pager this strip is bound to.
     */
    private ViewPager.OnPageChangeListener internalPageListener = null;
    /**
     * Outside listener that receives forwarded pager callbacks; null means nothing is forwarded.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    /**
     * Sole child of this scroll view, replaced on every rebuild; it stays null until the first
     * build, and the style setters and scrollToTab treat null as not built yet.
     */
    private LinearLayout tabContainer = null;

    /**
     * Size in sp, applied with COMPLEX_UNIT_SP.
     */
    private int tabTextSize = 12;

    private int tabTextColor = DEFAULT_TEXT_COLOR;

    private int selectedTabTextColor = DEFAULT_SELECTED_TEXT_COLOR;

    /**
     * Drawable resource ids, not colors; the selected one replaces the normal one on the current
     * page's tab.
     */
    private int tabTextBackground = R.drawable.shape_forum_tab_item;

    private int selectedTabTextBackground = R.drawable.shape_selected_forum_tab_item;

    /**
     * Pixel values filled by initTabDimensions from dp constants.
     */
    private int tabPaddingHorizontal = 0;

    private int tabMarginTop = 0;
    private int tabMarginBottom = 0;
    private int tabMarginLeft = 0;
    private int firstTabMarginLeft = 0;
    private int lastTabMarginRight = 0;
    /**
     * One params object that addTabViews reuses for every tab it adds, rewriting its left and
     * right margins on each loop pass.
     */
    private MarginLayoutParams tabLayoutParams;

    public ForumTabStrip(Context context) {
        this(context, null);
    }

    public ForumTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        internalPageListener = new PageChangeListener();

        // Resource colors override the defaults, so after construction only setTabTextColor and
        // setSelectedTabTextColor change them.
        tabTextColor = ContextCompat.getColor(context,
                R.color.activity_tab_selected_text_color);
        selectedTabTextColor = ContextCompat.getColor(this.context, R.color
                .forums_tab_strip_tab_text_color_selected);
        // 设置无滚动条
        configureScrollView();
        // 初始化Tab控件的尺寸
        initTabDimensions();

    }

    /**
     * 动态创建TabContainer
     */
    private void createTabContainer() {
        // Creates the empty row; MATCH_PARENT in both directions, together with setFillViewport,
        // lets a short row stretch to the strip's width.
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(params);
        addView(tabContainer);
    }

    /**
     * 动态创建Tab控件
     */
    private void addTabViews() {

        // Without texts or a pager, nothing is added and the new container stays empty.
        if (tabTexts == null || tabTexts.isEmpty() || viewPager == null) {
            return;
        }

        int tabCount = tabTexts.size();

        // 获取当前所处在ViewPager中的Tab
        int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < tabCount; i++) {
            TextView tabTv = new TextView(context);
            tabTv.setGravity(Gravity.CENTER);

            tabTv.setPadding(tabPaddingHorizontal, tabTv.getPaddingTop(),
                    tabPaddingHorizontal, tabTv.getPaddingBottom());

            String tabText = tabTexts.get(i);
            tabTv.setText(tabText);
            tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            tabTv.setTextColor(tabTextColor);

            tabTv.setBackgroundResource(tabTextBackground);

            // The current page's tab overrides the normal color and background set just above.
            if (i == currentItem) {
                tabTv.setTextColor(selectedTabTextColor);
                tabTv.setBackgroundResource(selectedTabTextBackground);
            }
            // The first tab gets the 18dp left margin and the others 9dp; only the last tab gets
            // an 18dp right margin and the others 0, so the outer edges are wider than the inner
            // gaps.
            if (i == 0) {
                tabLayoutParams.leftMargin = firstTabMarginLeft;
            } else {
                tabLayoutParams.leftMargin = tabMarginLeft;
            }

            if (i == tabTexts.size() - 1) {
                tabLayoutParams.rightMargin = lastTabMarginRight;
            } else {
                tabLayoutParams.rightMargin = 0;
            }

            tabContainer.addView(tabTv, tabLayoutParams);
            // All tabs share this strip as their click handler; onClick recovers the index by
            // identity.
            tabTv.setOnClickListener(this);
        }

    }

    /**
     * 转换dp为px
     */
    private int dipToPx(int dp) {
        // Rounds to the nearest pixel: at density 1.5, 9dp gives 13.5 + 0.5 = 14.0, which casts to
        // 14px; at density 2.0, 18dp gives 36.5, which casts to 36px.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * 滚动为合适的位置，保证当前Tab显示在合适的区域
     */
    private void scrollToTab(int position) {

        if (tabContainer == null) {
            return;
        }
        // Uses the tab before the selected one and scrolls its horizontal center to the strip's
        // left edge. For example, if tab 2 has left 300 and width 120, selecting tab 3 scrolls to
        // 360. Position 0 asks for child -1, for which getChildAt returns null, so the strip
        // scrolls back to the start.
        View selectedTab = tabContainer.getChildAt(position - 1);
        if (selectedTab != null) {

            int scrollXPos = selectedTab.getLeft() + selectedTab.getWidth() / 2;
            smoothScrollTo(scrollXPos, 0);
        } else {
            smoothScrollTo(0, 0);
        }

    }

    /**
     * 初始化Tab控件的尺寸
     */
    private void initTabDimensions() {
        // Must run before any build through addTabViews, which reads these values and
        // tabLayoutParams.
        tabPaddingHorizontal = dipToPx(18);
        tabMarginTop = dipToPx(9);
        tabMarginBottom = dipToPx(9);
        tabMarginLeft = dipToPx(9);
        firstTabMarginLeft = dipToPx(18);
        lastTabMarginRight = dipToPx(18);

        // WRAP_CONTENT width sizes each tab to its text plus the 18dp side padding; MATCH_PARENT
        // height keeps the 9dp top and bottom margins inside the strip.
        tabLayoutParams = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.MATCH_PARENT);
        tabLayoutParams.topMargin = tabMarginTop;
        tabLayoutParams.bottomMargin = tabMarginBottom;
        tabLayoutParams.leftMargin = tabMarginLeft;
    }

    /**
     * 设置无滚动条、允许填充模式
     */
    private void configureScrollView() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
    }

    /**
     * 更新样式
     */
    private void updateTabStyles() {

        if (tabContainer == null) {
            return;
        }
        // First resets every tab to the normal style, then marks only the tab at the pager's
        // current index, so at most one tab looks selected after each call.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tabTv = (TextView) tabContainer.getChildAt(i);
            // Text size is reapplied here, which is how setTabTextSizeSp reaches tabs that already
            // exist.
            tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
            tabTv.setTextColor(tabTextColor);

            tabTv.setBackgroundResource(tabTextBackground);
        }

        // Reads viewPager without a check, so a pager must be set whenever a tab container exists.
        int currentItem = viewPager.getCurrentItem();
        TextView selectedTab = (TextView) tabContainer.getChildAt(currentItem);
        if (selectedTab != null) {
            selectedTab.setTextColor(selectedTabTextColor);
            selectedTab.setBackgroundResource(selectedTabTextBackground);
        }
    }

    /**
     * 初始化Tab指示条列
     */
    private void populateTabStrip() {
        // 清除上次绘绘制的tab
        this.removeAllViews();

        // Builds the same structure as createTabContainer plus addTabViews, but computes padding
        // and margins for each tab from dp values and gives each tab its own params object.
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(params);
        addView(tabContainer);

        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tabTv = new TextView(context);
            tabTv.setGravity(Gravity.CENTER);

            tabTv.setPadding(dipToPx(18), tabTv.getPaddingTop(),
                    dipToPx(18), tabTv.getPaddingBottom());

            tabTv.setText(tabTexts.get(i));

            // Only the background is set inside the loop; text size and colors, including the
            // selected tab's look, come from the updateTabStyles call after it.
            tabTv.setBackgroundResource(tabTextBackground);

            MarginLayoutParams layoutParams = new MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.MATCH_PARENT);
            layoutParams.topMargin = dipToPx(9);
            layoutParams.bottomMargin = dipToPx(9);
            layoutParams.leftMargin = dipToPx(9);
            // The first tab's 18dp left margin replaces the 9dp just set; only the last tab gets a
            // right margin.
            if (i == 0) {
                layoutParams.leftMargin = dipToPx(18);
            }
            if (i == tabTexts.size() - 1) {
                layoutParams.rightMargin = dipToPx(18);
            }

            tabContainer.addView(tabTv, layoutParams);
            tabTv.setOnClickListener(this);
        }
        updateTabStyles();

        // Scrolling needs measured tab positions, so it waits for the next layout pass. The
        // listener removes itself first so it runs once per build, and below API 16 it uses the
        // older removal method because removeOnGlobalLayoutListener does not exist there.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // 获取当前ForumTabStrip显示的区域
                Rect localRect = new Rect();
                // The strip scrolls only when the selected tab's right edge lies beyond the
                // visible rectangle's right edge; a tab already fully in view keeps the current
                // scroll.
                getLocalVisibleRect(localRect);

                // 当前Tab中的内容是否显示完全
                if (tabContainer.getChildAt(viewPager.getCurrentItem())
                        .getRight() > localRect.right) {
                    // 保证当前选中Tab呈现在合适的位置
                    scrollToTab(viewPager.getCurrentItem());
                }
            }
        });

    }

    /**
     * 重新初始化Tab指示条列
     */
    private void repopulateTabStrip() {
        // Drops the old container and its tabs before building anew, so repeated calls never stack
        // rows.
        this.removeAllViews();

        createTabContainer();

        addTabViews();

        // Same one-shot layout check as in populateTabStrip, run after this rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // 获取当前ForumTabStrip显示的区域
                Rect localRect = new Rect();
                getLocalVisibleRect(localRect);

                // 当前Tab中的内容是否显示完全
                if (tabContainer.getChildAt(viewPager.getCurrentItem())
                        .getRight() > localRect.right) {
                    // 保证当前选中Tab呈现在合适的位置
                    scrollToTab(viewPager.getCurrentItem());
                }
            }
        });
    }

    /**
     * 初始化Tab指示条列 & 关联ViewPager
     *
     * @param tabTexts                 Tab标签
     * @param viewPager                ViewPager对象
     * @param tabTextBackground        Tab背景
     * @param selectedTabTextBackground 选中Tab背景
     */
    public void setupWithViewPager(List<String> tabTexts, ViewPager viewPager,
                                   int tabTextBackground, int selectedTabTextBackground)  throws Exception{
        // The checks run in order: texts, thread, pager, adapter, then the count check against
        // pagerAdapter.getCount(). Every failure after the first also hides the strip with GONE.
        if (tabTexts == null || tabTexts.isEmpty()) {
            throw new Exception("Tab text is empty!");
        }

        // Compares threads directly, since Android views may only be changed on the UI thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            setVisibility(GONE);
            throw new Exception("Method must be called in main thread!");
        }

        if (viewPager == null) {
            setVisibility(GONE);
            throw new Exception("ViewPager is null!");
        }

        // The fields and the pager listener are assigned before the adapter and count checks, so a
        // failing call still leaves them set.
        this.tabTexts = tabTexts;
        this.viewPager = viewPager;
        // ViewPager keeps one listener through this setter, so binding replaces any listener set
        // that way; outside code should register with this strip's setOnPageChangeListener to keep
        // receiving callbacks.
        this.viewPager.setOnPageChangeListener(internalPageListener);
        pagerAdapter = viewPager.getAdapter();

        if (pagerAdapter == null) {
            setVisibility(GONE);
            throw new Exception("ViewPager must have a PagerAdapter!");
        }

        if (this.tabTexts.size() != pagerAdapter.getCount()) {
            setVisibility(GONE);
            throw new Exception("Tab's count is not equal to the PagerAdapter's count!");
        }

        // Backgrounds are stored only after all checks pass, just before the rebuild that uses
        // them.
        this.tabTextBackground = tabTextBackground;
        this.selectedTabTextBackground = selectedTabTextBackground;
        repopulateTabStrip();
    }

    @Override
    public void onClick(View v) {
        if (tabContainer == null) {
            return;
        }
        // Searches by identity; a view not among the tabs leaves -1 and nothing changes. A page
        // change made by setCurrentItem reaches the inner listener's onPageSelected, which
        // restyles the tabs and scrolls.
        int position = -1;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (tabContainer.getChildAt(i) == v) {
                position = i;
                break;
            }
        }
        if (position != -1)
            viewPager.setCurrentItem(position);
    }

    /**
     * 设置PageChange监听器
     *
     * @param listener PageChange监听器
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Takes effect at once for the inner listener's forwarding; null stops forwarding.
        pageChangeListener = listener;
    }

    /**
     * 设置选中时Tab的背景
     *
     * @param tabTextBackground 选中时Tab的背景
     */
    public void setSelectedTabTextBackground(int tabTextBackground) {
        // Each style setter stores the value and restyles existing tabs immediately; before the
        // first build, the value is simply used when the tabs are created.
        selectedTabTextBackground = tabTextBackground;

        if (tabContainer != null) {
            updateTabStyles();
        }
    }

    /**
     * 设置选中Tab的字体颜色
     *
     * @param tabTextColor Tab的字体颜色
     */
    public void setSelectedTabTextColor(int tabTextColor) {
        selectedTabTextColor = tabTextColor;
        if (tabContainer != null) {
            updateTabStyles();
        }
    }

    /**
     * The check below uses the new lists, which is stored as tabTexts before the rebuild.
     */
    public void setTabList(List<String> lists) throws Exception {

        if (lists == null || lists.isEmpty()) {
            throw new Exception("Tab text is empty!");
        }

        // Requires a pager with an adapter already bound; unlike setTabText, this never keeps
        // lists for a later binding.
        if (viewPager == null || pagerAdapter == null) {
            throw new Exception("ViewPager must have a PagerAdapter!");
        }

        if (lists.size() != pagerAdapter.getCount()) {
            setVisibility(GONE);
            throw new Exception("Tab's count is not equal to the PagerAdapter's count!");
        }

        this.tabTexts = lists;
        // Rebuilds through createTabContainer and addTabViews rather than populateTabStrip.
        repopulateTabStrip();
    }

    /**
     * 设置Tab的指示文字
     *
     * @param tabTexts Tab的指示文字
     */
    public void setTabText(List<String> tabTexts) throws Exception {

        if (tabTexts == null || tabTexts.isEmpty()) {
            throw new Exception("Tab text is empty!");
        }

        // Texts are stored before the count check, so a mismatch still replaces them; without a
        // bound pager and adapter they are only stored, and setViewPager builds the tabs later.
        this.tabTexts = tabTexts;
        if (viewPager != null && pagerAdapter != null) {
            if (tabTexts.size() != pagerAdapter.getCount()) {
                setVisibility(GONE);
                throw new Exception("Tab's count is not equal to the PagerAdapter's count!");
            }
            // Rebuilds through populateTabStrip, which gives each tab its own params object.
            populateTabStrip();
        }
    }

    /**
     * 设置Tab的背景
     *
     * @param tabTextBackground Tab的背景
     */
    public void setTabTextBackground(int tabTextBackground) {
        this.tabTextBackground = tabTextBackground;
        if (tabContainer != null) {
            updateTabStyles();
        }

    }

    /**
     * 设置Tab的字体颜色
     *
     * @param tabTextColor Tab的字体颜色
     */
    public void setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
        if (tabContainer != null) {
            updateTabStyles();
        }
    }

    /**
     * 设置Tab字体的大小
     *
     * @param tabTextSize Tab字体大小
     */
    public void setTabTextSizeSp(int tabTextSize) {
        // Value is in sp; updateTabStyles reapplies it to every existing tab.
        this.tabTextSize = tabTextSize;
        if (tabContainer != null) {
            updateTabStyles();
        }
    }

    /**
     * 关联ViewPager
     *
     * @param viewPager 指示条所关联的ViewPager
     */
    public void setViewPager(ViewPager viewPager)  throws Exception{

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            setVisibility(GONE);
            throw new Exception("Method must be called in main thread!");
        }
        // Assigned before the null check, so passing null clears the previous pager as the strip
        // hides.
        this.viewPager = viewPager;
        if (viewPager == null) {
            setVisibility(GONE);
            throw new Exception("ViewPager is null!");
        }

        this.viewPager.setOnPageChangeListener(internalPageListener);
        pagerAdapter = viewPager.getAdapter();

        if (pagerAdapter == null) {
            setVisibility(GONE);
            throw new Exception("ViewPager must have a PagerAdapter!");
        }

        // With no texts yet, only the pager is bound; tabs appear once setTabText supplies them.
        if (tabTexts != null) {
            if (tabTexts.size() != pagerAdapter.getCount()) {
                setVisibility(GONE);
                throw new Exception("Tab's count is not equal to the PagerAdapter's count!");
            }
            populateTabStrip();
        }
    }

}
