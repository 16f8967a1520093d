/*
 * Bottom navigation item built on Material's NavigationBarItemView that repositions its icon and
 * label, adds a press shadow behind the item, places a red dot badge and rewrites accessibility
 * info. The constructor reads dimensions, finds the child views of the inflated item layout and
 * wraps the current background in a two-layer drawable whose top layer is the press shadow. Each
 * onLayout runs the base layout, then places the two children of rootLayout either stacked or side
 * by side (mirrored for RTL), then positions the red dot against the icon container. The enlarged
 * and customLayoutApplied flags are shared between layout, attach and selection code, so
 * setLayoutFlags must be called before the view is attached for the attach-time sizing to apply.
 */
package com.garberex.appcompat.bottomnavigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.garberex.appcompat.reddot.COUIHintRedDot;
import com.dalreren.perftest.BackgroundLayerDrawable;
import com.dalreren.perftest.DisplayUtil;
import com.dalreren.perftest.PressShadowDrawable;
import com.dalreren.perftest.ViewTools;
import com.google.android.material.navigation.NavigationBarItemView;
import com.support.bottomnavigation.R;

@SuppressLint("RestrictedApi")
public class BottomNavigationItemView extends NavigationBarItemView {

    /**
     * Set to (0, 0, w, h) on every size change; passed to pressShadow.setRoundRect once at
     * construction.
     */
    private final RectF itemBounds = new RectF();
    private BackgroundLayerDrawable backgroundLayer;
    private PressShadowDrawable pressShadow;

    /**
     * Dp amounts added to the red dot's horizontal offset: this one for counts 1 to 9, the next
     * for counts 100 to 999.
     */
    private int singleDigitPadding = -2;
    private int multiDigitPadding = 1;

    private int enlargeIconSize;
    private int normalIconSize;
    private int enlargeItemHeight;
    private int normalItemHeight;
    private int enlargeIconMarginTop;
    private int textSize;

    private TextView largeLabel;
    private TextView smallLabel;
    private ImageView iconView;
    private FrameLayout iconContainer;
    private FrameLayout rootLayout;
    private COUIHintRedDot redDot;
    private Rect redDotBounds;
    private int redDotVerticalOffset;
    private int redDotHorizontalOffset;
    /**
     * Reused x/y pair filled by computeRedDotOffset on every layout, so no array is allocated per
     * pass.
     */
    private int redDotOffsets[];
    /**
     * Left at 0 unless setNavigationType changes it; 0 turns on the accessibility rewrite in
     * onInitializeAccessibilityNodeInfo.
     */
    private int navigationType;

    // user setting
    private boolean adjustLayoutOnAttach;
    /**
     * When true, the selected item gets the larger icon and hides its small label, and big-screen
     * layouts center the first child.
     */
    private boolean enlarged;
    /**
     * Value 1 forces the stacked layout even on big screens.
     */
    private int layoutType;
    private boolean showPressShadow;
    private int redDotOffset;
    /**
     * True after a big-screen layout pass, false after a stacked one; while true, selection
     * changes leave the icon container margins alone.
     */
    private boolean customLayoutApplied;

    private AccessibilityManager accessibilityManager = null;

    public BottomNavigationItemView(@NonNull Context context) {
        super(context);
        enlargeIconSize = getResources().getDimensionPixelSize(R.dimen.coui_navigation_enlarge_icon_size);
        normalIconSize = getResources().getDimensionPixelSize(R.dimen.coui_navigation_normal_icon_size);
        enlargeItemHeight = getResources().getDimensionPixelSize(R.dimen.coui_navigation_enlarge_item_height);
        normalItemHeight = getResources().getDimensionPixelSize(R.dimen.coui_navigation_normal_item_height);
        enlargeIconMarginTop = getResources().getDimensionPixelSize(R.dimen.coui_navigation_enlarge_icon_margin_top);
        redDotVerticalOffset = getResources().getDimensionPixelSize(R.dimen.coui_navigation_red_dot_with_number_vertical_offset);
        redDotHorizontalOffset = 0;
        redDotOffset = getResources().getDimensionPixelSize(R.dimen.coui_navigation_red_dot_offset);
        redDotOffsets = new int[2];

        smallLabel = findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);
        largeLabel = findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
        iconView =  findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
        iconContainer = findViewById(com.google.android.material.R.id.navigation_bar_item_icon_container);
        rootLayout =  findViewById(R.id.fl_root);
        redDot = findViewById(R.id.red_dot);

        adjustLayoutOnAttach = false;
        enlarged = false;
        showPressShadow = false;
        customLayoutApplied = false;

        // Must run after both labels are found, since setTextSize writes to them directly.
        setTextSize(context.getResources().getDimensionPixelSize(R.dimen.coui_navigation_item_text_size));
        setClipChildren(false);
        setClipToPadding(false);

        setHapticFeedbackEnabled(false);

        // Overwrites the 0 assigned above with the dimension value.
        redDotHorizontalOffset = context.getResources().getDimensionPixelSize(R.dimen.coui_navigation_red_dot_with_number_horizontal_offset);
        // Runs after the super constructor, so whatever background it set is wrapped as the bottom
        // layer.
        initBackgroundDrawables();
        accessibilityManager = ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
    }

    /**
     * 初始化背景色
     */
    private void initBackgroundDrawables() {
        setDefaultFocusHighlightEnabled(false);
        // The same radius is used for both corners of the shadow's rounded rect.
        final float RADIUS = getContext().getResources().getDimension(R.dimen.coui_navigation_item_background_radius);
        pressShadow = new PressShadowDrawable(getContext(), 1);
        pressShadow.setRoundRect(itemBounds, RADIUS, RADIUS);
        // The shadow starts disabled and fully transparent; pressing drives it through
        // backgroundLayer.setPressed.
        pressShadow.setShadowEnabled(false);
        pressShadow.setShadowAlpha(0f);
        Drawable background = getBackground();

        // Layer 0 is never null: with no background a transparent ColorDrawable holds its place so
        // setBackground can swap it later.
        final Drawable[] layers = new Drawable[]{
                background == null ? new ColorDrawable(Color.TRANSPARENT) : background,
                pressShadow
        };
        backgroundLayer = new BackgroundLayerDrawable(layers);
        // Calls super directly because the overridden setBackground would route this drawable into
        // backgroundLayer itself.
        super.setBackground(backgroundLayer);
    }

    /**
     * Both flags are read in onAttachedToWindow and on selection; changing them after attach does
     * not redo the attach-time sizing.
     */
    public void setLayoutFlags(boolean adjustLayoutOnAttach, boolean enlarged) {
        this.adjustLayoutOnAttach = adjustLayoutOnAttach;
        this.enlarged = enlarged;
    }

    public void tintIconWhite() {
        // No effect on enlarged items.
        if (!enlarged) {
            iconView.setColorFilter(Color.WHITE);
        }
    }

    /**
     * 图标居中在上，文字在下
     */
    public void layoutStandardItem() {
        final View largeView = rootLayout.getChildAt(0);
        final View smallView = rootLayout.getChildAt(1);
        int iconMarginTop = 0;
        // The first child sits iconMarginTop from the top, except for an enlarged selected item,
        // which starts at 0.
        if (!enlarged || !isSelected()) {
            iconMarginTop = getResources().getDimensionPixelSize(R.dimen.coui_navigation_icon_margin_top);
        }
        // Integer division can shave a pixel: root width 100 and child width 25 give left 38,
        // right 62, a width of 24.
        int largeViewLeft = rootLayout.getMeasuredWidth() / 2 - largeView.getMeasuredWidth() / 2;
        int largeViewTop = iconMarginTop;
        int largeViewRight = rootLayout.getMeasuredWidth() / 2 + largeView.getMeasuredWidth() / 2;
        int largeViewBottom = iconMarginTop + largeView.getMeasuredHeight();
        largeView.layout(largeViewLeft, largeViewTop, largeViewRight, largeViewBottom);

        int smallViewLeft = rootLayout.getMeasuredWidth() / 2 - smallView.getMeasuredWidth() / 2;
        int smallViewRight = rootLayout.getMeasuredWidth() / 2 + smallView.getMeasuredWidth() / 2;
        int textMarginTop = getResources().getDimensionPixelSize(R.dimen.coui_navigation_icon_margin_top);
        int textMarginBottom = getResources().getDimensionPixelSize(R.dimen.coui_navigation_text_margin_top);
        // Bottom edge is height minus the icon margin plus the text margin; with height 56, label
        // 16, margins 6 and 2 the label spans 36 to 52.
        int smallViewTop = rootLayout.getMeasuredHeight() - smallView.getMeasuredHeight() - textMarginTop + textMarginBottom;
        int smallViewBottom = rootLayout.getMeasuredHeight() - textMarginTop + textMarginBottom;
        smallView.layout(smallViewLeft, smallViewTop, smallViewRight, smallViewBottom);
        // Undoes the GONE set by the big-screen layouts; it runs on every layout pass, after any
        // GONE set by updateIconForSelection.
        if (enlarged) {
            smallView.setVisibility(VISIBLE);
        }
        customLayoutApplied = false;
    }

    private void layoutBigItemRtl() {
        // RTL
        final View largeView = rootLayout.getChildAt(0);
        final View smallView = rootLayout.getChildAt(1);
        int spaceFromEnd = getResources().getDimensionPixelSize(R.dimen.coui_navigation_enlarge_icon_horizontal_margin);
        // Leftover width is split evenly on both sides, clamped at 0: width 200, children 24 and
        // 60, gap 8 give a margin of 54.
        int leftMargin = rootLayout.getMeasuredWidth() - largeView.getMeasuredWidth() - smallView.getMeasuredWidth() - spaceFromEnd;
        if (leftMargin > 0) {
            leftMargin = leftMargin / 2;
        } else {
            leftMargin = 0;
        }

        if (enlarged) {
            int largeViewLeft = rootLayout.getMeasuredWidth() / 2 - largeView.getMeasuredWidth() / 2;
            int largeViewRight = rootLayout.getMeasuredWidth() / 2 + largeView.getMeasuredWidth() / 2;
            largeView.layout(largeViewLeft, rootLayout.getMeasuredHeight() / 2 - largeView.getMeasuredHeight() / 2, largeViewRight, rootLayout.getMeasuredHeight() / 2 + largeView.getMeasuredHeight() / 2);
        } else {
            // Not enlarged: with the numbers above the first child spans 122 to 146, flush against
            // the right-hand margin.
            int largeViewRight = rootLayout.getMeasuredWidth() - leftMargin; // 在右边有左边空出的间距
            largeView.layout(largeViewRight - largeView.getMeasuredWidth(), rootLayout.getMeasuredHeight() / 2 - largeView.getMeasuredHeight() / 2, largeViewRight, rootLayout.getMeasuredHeight() / 2 + largeView.getMeasuredHeight() / 2);
        }
        // Reads the left edge produced by the layout call just made, so the first child must be
        // placed first; the example gives a label span of 54 to 114.
        int smallViewRight = largeView.getLeft() - spaceFromEnd;
        int smallViewLeft = leftMargin;
        int smallViewTop = rootLayout.getMeasuredHeight() / 2 - smallView.getMeasuredHeight() / 2;
        int smallViewBottom = rootLayout.getMeasuredHeight() / 2 + smallView.getMeasuredHeight() / 2;
        // Remeasures the label at exactly its computed span, so a clamped margin squeezes the text
        // instead of letting it overflow.
        smallView.measure(MeasureSpec.makeMeasureSpec(smallViewRight - leftMargin, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        smallView.layout(smallViewLeft, smallViewTop, smallViewRight, smallViewBottom);
        // An enlarged item shows only its centered first child on big screens.
        if (enlarged) {
            smallView.setVisibility(View.GONE);
        }
        customLayoutApplied = true;
    }

    private void layoutBigItemLtr() {
        // 大屏布局
        final View largeView = rootLayout.getChildAt(0);
        final View smallView = rootLayout.getChildAt(1);
        int spaceFromEnd = getResources().getDimensionPixelSize(R.dimen.coui_navigation_enlarge_icon_horizontal_margin);
        // Same even split as the RTL version; with width 200, children 24 and 60, gap 8 the first
        // child spans 54 to 78 and the label 86 to 146.
        int leftMargin = rootLayout.getMeasuredWidth() - largeView.getMeasuredWidth() - smallView.getMeasuredWidth() - spaceFromEnd;
        if (leftMargin > 0) {
            leftMargin = leftMargin / 2;
        } else {
            leftMargin = 0;
        }

        int largeViewLeft;
        int largeViewRight;
        if (enlarged) {
            largeViewLeft = rootLayout.getMeasuredWidth() / 2 - largeView.getMeasuredWidth() / 2;
            largeViewRight = rootLayout.getMeasuredWidth() / 2 + largeView.getMeasuredWidth() / 2;
        } else {
            largeViewLeft = leftMargin;
            largeViewRight = largeViewLeft + largeView.getMeasuredWidth(); // 在做边有左边空出的间距
        }
        int largeViewTop = rootLayout.getMeasuredHeight() / 2 - largeView.getMeasuredHeight() / 2;
        int largeViewBottom = rootLayout.getMeasuredHeight() / 2 + largeView.getMeasuredHeight() / 2;
        largeView.layout(largeViewLeft, largeViewTop, largeViewRight, largeViewBottom);

        // Depends on the first child's right edge from the layout call above.
        int smallViewLeft = largeView.getRight() + spaceFromEnd;
        int smallViewRight = rootLayout.getMeasuredWidth() - leftMargin;
        int smallViewTop = rootLayout.getMeasuredHeight() / 2 - smallView.getMeasuredHeight() / 2;
        int smallViewBottom = rootLayout.getMeasuredHeight() / 2 + smallView.getMeasuredHeight() / 2;
        smallView.measure(MeasureSpec.makeMeasureSpec(smallViewRight - smallViewLeft, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        smallView.layout(smallViewLeft, smallViewTop, smallViewRight, smallViewBottom);
        if (enlarged) {
            smallView.setVisibility(View.GONE);
        }
        customLayoutApplied = true;
    }

    /**
     * 按下阴影
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Press state is only forwarded when enabled; down sets it, up or cancel clears it, and
        // the event always reaches super so clicks still fire.
        if (showPressShadow) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                backgroundLayer.setPressed(true);
            }
            if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
                backgroundLayer.setPressed(false);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * 计算小红点偏移量
     */
    private void computeRedDotOffset(int[] redDotOffsets) {
        int offsetX;
        int offsetY;
        // Point mode 1 uses one offset on both axes; other modes use separate offsets plus a
        // count-dependent nudge.
        if (redDot.getPointMode() == 1) {
            offsetX = redDotOffset;
            offsetY = redDotOffset;
        } else {
            offsetX = redDotHorizontalOffset;
            offsetY = redDotVerticalOffset;
            // Count 5 adds dpToPx(-2), count 150 adds dpToPx(1); counts 10 to 99, 1000 and above,
            // or 0 and below keep the base offset.
            if (redDot.getPointNumber() >= 100 && redDot.getPointNumber() < 1000) {
                offsetX += DisplayUtil.dpToPx(getContext(), multiDigitPadding);
            } else if (redDot.getPointNumber() > 0 && redDot.getPointNumber() < 10) {
                offsetX += DisplayUtil.dpToPx(getContext(), singleDigitPadding);
            }
        }

        redDotOffsets[0] = offsetX;
        redDotOffsets[1] = offsetY;
    }

    /**
     * 将小红点放在图标容器的上角
     */
    private void layoutRedDot() {
        // Only GONE skips placement; an INVISIBLE dot is still laid out.
        if (redDot.getVisibility() == View.GONE) {
            return;
        }
        if (redDotBounds == null) {
            redDotBounds = new Rect();
        }
        computeRedDotOffset(redDotOffsets);
        // Direction 1 is RTL: the dot anchors to the icon container's top-left and shifts left and
        // up; otherwise it anchors top-right and shifts right and up.
        if (ViewCompat.getLayoutDirection(this) == 1) {
            redDotBounds.set(iconContainer.getLeft(), iconContainer.getTop(), iconContainer.getLeft() + redDot.getMeasuredWidth(), iconContainer.getTop() + redDot.getMeasuredHeight());
            redDotBounds.offset(-redDotOffsets[0], -redDotOffsets[1]);
        } else {
            redDotBounds.set(iconContainer.getRight() - redDot.getMeasuredWidth(), iconContainer.getTop(), iconContainer.getRight(), iconContainer.getTop() + redDot.getMeasuredHeight());
            redDotBounds.offset(redDotOffsets[0], -redDotOffsets[1]);
        }
        redDot.layout(redDotBounds.left, redDotBounds.top, redDotBounds.right, redDotBounds.bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only when enabled: the root layout is pinned to the bottom and given the enlarged or
        // normal item height.
        if (adjustLayoutOnAttach) {
            FrameLayout.LayoutParams refLp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            refLp.gravity = Gravity.BOTTOM;

            if (enlarged) {
                refLp.height = enlargeItemHeight;
                // Enlarged items start at the normal icon size with the tint list cleared, then
                // take their selected-state size below.
                setIconSize(normalIconSize);
                setIconTintList(null);
            } else {
                refLp.height = normalItemHeight;
            }

            rootLayout.setLayoutParams(refLp);
            updateIconForSelection(isSelected());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the badge to mode 0, empty text and invisible, so a reattached item shows no
        // stale badge.
        redDot.setPointMode(0);
        redDot.setPointText("");
        redDot.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        boolean handled = super.onHoverEvent(event);
        // With touch exploration on, hover is always reported as handled, whatever super returned.
        return accessibilityManager.isTouchExplorationEnabled() ? true : handled;
    }

    @Override
    @DimenRes
    protected int getItemDefaultMarginResId() {
        return R.dimen.coui_navigation_enlarge_default_margin;
    }

    @Override
    @LayoutRes
    protected int getItemLayoutResId() {
        // The base class inflates this layout; the constructor's lookups of fl_root and red_dot
        // rely on it.
        return R.layout.coui_navigation_item_layout;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read again on each layout, so the choice follows resource configuration changes.
        final boolean isBigScreen = getContext().getResources().getBoolean(R.bool.is_big_layout);
        // layout type 1 always uses the standard layout
        if (layoutType == 1 || !isBigScreen) {
            layoutStandardItem();
        } else {
            if (isLayoutRtl()) {
                layoutBigItemRtl();
            } else {
                layoutBigItemLtr();
            }
        }
        layoutRedDot();
    }

    /**
     * 标记UI境界，为阴影做准备
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the bounds given to the shadow sized to the whole view.
        itemBounds.set(0, 0, w, h);
    }


    @Override
    public void setBackground(Drawable background) {
        // During the super constructor backgroundLayer is still null, so the call reaches super;
        // afterwards only the bottom layer is replaced and the press shadow stays on top.
        if (backgroundLayer != null) {
            if (background == null) {
                backgroundLayer.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                backgroundLayer.setBackgroundDrawable(background);
            }
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void initialize(@NonNull MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        // Clears the description the base initialize assigned.
        ViewTools.setContentDescription(this, "");
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // For type 0 the node is reported as a clickable Button with no tooltip, no state
        // description and not selected.
        if (navigationType == 0) {
            AccessibilityNodeInfoCompat accessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info);
            accessibilityNodeInfoCompat.setTooltipText(null);
            accessibilityNodeInfoCompat.setStateDescription(null);
            info.setClassName(Button.class.getName());
            info.setSelected(false);
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Selection here only updates icon size, label and margin, then the view's selected state.
        updateIconForSelection(checked);
        setSelected(checked);
    }

    private void updateIconForSelection(boolean isSelected) {
        // Does nothing unless enlarged: selected gives the large icon, hidden label and top margin
        // 0; unselected gives the normal icon, visible label and enlargeIconMarginTop.
        if (enlarged) {
            setIconSize(isSelected ? enlargeIconSize : normalIconSize);
            smallLabel.setVisibility(isSelected ? GONE : VISIBLE);
            // Skipped after a big-screen pass, since those layouts position the children directly
            // rather than through margins.
            if (!customLayoutApplied) {
                // 通过LayoutParams重新设置layout的margin值
                FrameLayout.LayoutParams refLp = (FrameLayout.LayoutParams) iconContainer.getLayoutParams();
                refLp.setMargins(0, isSelected ? 0 : enlargeIconMarginTop, 0, 0);
                iconContainer.setLayoutParams(refLp);
            }
        }
    }

    public COUIHintRedDot getCOUIHintRedDot() {
        return redDot;
    }

    /**
     * 设置导航类型
     */
    public void setNavigationType(int type) {
        // Only stored; it takes effect the next time accessibility info is built.
        if (navigationType != type) {
            this.navigationType = type;
        }
    }

    protected void setShowPressShadow(boolean show) {
        showPressShadow = show;
    }

    /**
     * Size is in pixels and applies to both labels.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        smallLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        requestLayout();
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        // Requests layout so onLayout picks the stacked or big-screen path again.
        requestLayout();
    }

    /**
     * Removes the filter set by tintIconWhite.
     */
    public void clearIconTint() {
        iconView.clearColorFilter();
    }
}
