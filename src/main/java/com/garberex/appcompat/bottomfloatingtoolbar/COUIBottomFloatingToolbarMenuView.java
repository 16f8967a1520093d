/*
 * Arranges toolbar item views in a horizontal row inside a pill-shaped clipped background, and
 * sends items that do not fit to an overflow list behind a "more" button. setMenuItems turns menu
 * data into views and setItemList stores them in allItems, then requests layout. onMeasure splits
 * allItems into visibleItems and overflowItems by width. onLayout compares the new visible list
 * with cached lists to decide whether to animate, rebuilds the children and positions them. onDraw
 * derives the content bounds from the children, or from the animator's views, and rebuilds the
 * outline path from them. Animation and attach handling go to a lazily created ToolbarItemAnimator
 * and ToolbarController.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.dalreren.perftest.ResourceCompat;
import com.dalreren.perftest.ThemeColorHelper;
import com.support.bottomnavigation.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class COUIBottomFloatingToolbarMenuView extends ViewGroup implements ToolbarAttachController, ToolbarAnimationController {

    /**
     * Visible list as it stood after the last non-animated layout; onLayout compares it by
     * identity to compute itemsUnchanged.
     */
    final ArrayList<View> lastLaidOutItems;

    /**
     * Rebuilt on every onMeasure: the views shown in the row, in order, with moreItemView appended
     * when items overflow; onLayout makes these the children.
     */
    final ArrayList<View> visibleItems;

    /**
     * Snapshot of visibleItems after a non-animated layout, returned by getAnimatingViews when the
     * animator is absent or reports no views.
     */
    final ArrayList<View> cachedAnimatingViews;

    /**
     * Recomputed in onLayout only while hasPendingChange is set; otherwise the previous value
     * carries over to the next layout.
     */
    boolean shouldAnimate;

    boolean hasPendingChange;

    /**
     * True when the animator is past its start state and the visible list is identical, view by
     * view, to lastLaidOutItems.
     */
    boolean itemsUnchanged;

    boolean needsRelayout;

    /**
     * Horizontal gap in pixels between adjacent items, used both when fitting items in onMeasure
     * and when placing them in onLayout.
     */
    int itemSpacing;

    COUIBottomFloatingToolbarItemView moreItemView;

    private boolean animateChanges;

    /**
     * Outline path rebuilt from bounds on every draw; used directly as the outline on API 30 and
     * later.
     */
    private final Path roundRectPath;

    /**
     * Items that did not fit during the last measure; they are not measured or added as children.
     */
    private final ArrayList<View> overflowItems;

    /**
     * Full candidate list from setItemList, including GONE views, which onMeasure skips.
     */
    private final ArrayList<View> allItems;

    /**
     * Rectangle of the visible content in this view's coordinates; feeds the outline and
     * getBoundsRect.
     */
    private final RectF bounds;

    private final Rect outlineRect;

    private final View.OnClickListener itemClickListener;

    private COUIBottomFloatingToolbar.OnItemViewClickListener itemClickCallback;

    /**
     * Half the view height, so the rounded rectangle has semicircular ends.
     */
    private float cornerRadius;

    /**
     * Measured width from the previous layout, passed as the old width to onMenuViewWidthChanged.
     */
    private int lastMeasuredWidth;

    /**
     * Views kept drawing through startViewTransition after removal so they can animate out; all
     * are released at the start of the next measure.
     */
    private ArrayList<View> transitioningViews;

    /**
     * Wraps roundRectPath and chooses between a smooth-corner path and a plain rounded rectangle.
     */
    private final COUIBottomFloatingToolbar.SmoothPathHolder outlineDelegate;

    private Context context;

    protected ToolbarController controller = null;

    protected ToolbarItemAnimator menuAnimator = null;

    /**
     * Group id of the last item passed to setMenuItems, -1 until then; copied to the more button.
     */
    protected int groupId = -1;

    private List<ToolbarMenuItem> menuItems;
    private ArrayList<View> menuItemViews;
    private String moreTitle;
    private Map<ToolbarMenuItem, Integer> itemIndexMap;

    private List<ToolbarMenuItem> itemDataList;
    private List<ToolbarMenuItem> itemDataSnapshot;

    public COUIBottomFloatingToolbarMenuView(Context context) {
        this(context, null);
    }

    public COUIBottomFloatingToolbarMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public COUIBottomFloatingToolbarMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * Every other constructor delegates here. Creating the more button is the last step because it
     * needs moreTitle and itemClickListener.
     */
    public COUIBottomFloatingToolbarMenuView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);

        lastLaidOutItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
        cachedAnimatingViews = new ArrayList<>();
        roundRectPath = new Path();
        overflowItems = new ArrayList<>();
        allItems = new ArrayList<>();
        bounds = new RectF();
        outlineRect = new Rect();
        // Only item views are forwarded, so a custom view gets no callback through this listener;
        // a null callback makes clicks a no-op.
        itemClickListener = view -> {
            if (view instanceof COUIBottomFloatingToolbarItemView) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemViewClick((COUIBottomFloatingToolbarItemView) view);
                }
            }
        };

        controller = null;
        menuAnimator = null;
        groupId = -1;
        needsRelayout = true;

        menuItems = new ArrayList<ToolbarMenuItem>();
        menuItemViews = new ArrayList<View>();

        moreTitle = getResources().getString(R.string.floating_toolbar_item_more);

        itemIndexMap = new LinkedHashMap<ToolbarMenuItem, Integer>();

        itemDataList = new ArrayList<ToolbarMenuItem>();;
        itemDataSnapshot = new ArrayList<ToolbarMenuItem>();

        lastMeasuredWidth = 0;
        transitioningViews = new ArrayList<View>();

        this.context = context;

        itemSpacing = getResources().getDimensionPixelSize(R.dimen.coui_floating_toolbar_item_view_space);
        // From API 30 the outline accepts an arbitrary path, so the smooth path is used. Older
        // versions fall back to a rounded rectangle built from bounds truncated to ints.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline.setPath(roundRectPath);
                    return;
                }
                outlineRect.left = (int) bounds.left;
                outlineRect.right = (int) bounds.right;
                outlineRect.top = (int) bounds.top;
                outlineRect.bottom = (int) bounds.bottom;
                outline.setRoundRect(outlineRect, cornerRadius);
            }
        });
        // Children are clipped to the pill outline, which follows bounds rather than the full view
        // size.
        setClipToOutline(true);
        outlineDelegate = new COUIBottomFloatingToolbar.SmoothPathHolder(roundRectPath);
        applyBackgroundColor();
        // A ViewGroup skips onDraw by default; it must run here because it recomputes bounds and
        // the outline every frame.
        setWillNotDraw(false);
        // Children may draw past their own slots while scaled or translated during animation.
        setClipChildren(false);
        setClipToPadding(false);
        createMoreButton();
    }

    /**
     * For a 48 px tall view the radius is 24, giving round ends. Because the path comes from
     * bounds, the pill shrinks and grows with animating content. invalidateOutline makes the
     * provider run again with the new path.
     */
    private void updateOutline() {
        cornerRadius = getHeight() / 2.0f;
        roundRectPath.reset();
        if (outlineDelegate.getRoundRectType() == 1) {
            outlineDelegate.getPathAdapter().addSmoothRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            roundRectPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        }
        invalidateOutline();
    }

    /**
     * The more button is a square of the item height and shares the same click listener, so its
     * clicks reach itemClickCallback like any other item.
     */
    private void createMoreButton() {
        moreItemView = new COUIBottomFloatingToolbarItemView(context);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.coui_floating_toolbar_item_height);
        moreItemView.setLayoutParams(new ViewGroup.LayoutParams(dimensionPixelSize, dimensionPixelSize));
        moreItemView.setId(R.id.floating_toolbar_group_more);

        moreItemView.setIcon(ResourceCompat.getDrawable(context, R.drawable.coui_floating_toolbar_more));
        moreItemView.setTitle(moreTitle);

        moreItemView.setOnClickListener(itemClickListener);
    }

    private void applyBackgroundColor() {
        setBackgroundColor(ThemeColorHelper.getAttrColor(context, com.support.appcompat.R.attr.couiColorBar));
    }

    /**
     * A custom view is returned as is, with no click listener attached; otherwise a new item view
     * is created and bound to the item's data.
     */
    private View obtainItemView(ToolbarMenuItem item) {
        if (item.getCustomView() != null) {
            return item.getCustomView();
        }

        COUIBottomFloatingToolbarItemView itemView = new COUIBottomFloatingToolbarItemView(context);
        itemView.setOnClickListener(itemClickListener);
        itemView.bindMenuItem(item);
        return itemView;
    }

    private void ensureController() {
        if (controller == null) {
            controller = new ToolbarController(this);
        }
    }

    /**
     * No animator counts as the start state, state 0.
     */
    private boolean isPositionStart() {
        if (menuAnimator != null) {
            return menuAnimator.getAnimationState() == 0;
        }

        return true;
    }

    private boolean isPositionCenter() {
        return (menuAnimator != null) && (menuAnimator.getAnimationState() == 1);
    }

    /**
     * True when attached to the parent and the animator is in state 1 or 2.
     */
    private boolean needsParentAdjustment() {
        return controller.isAttachedToParent() && (isPositionCenter() || isPositionEnd());
    }

    /**
     * True when detached and the animator is in state 1.
     */
    private boolean needsCenterAdjustment() {
        return !controller.isAttachedToParent() && isPositionCenter();
    }

    private boolean isPositionEnd() {
        return (menuAnimator != null) && (menuAnimator.getAnimationState() == 2);
    }


    /**
     * Centers the child vertically inside the padding, clamped to paddingTop when the child is
     * taller. For example, an available height of 48 and a child of 40 gives top = paddingTop + 4.
     * Returns the next left edge, left + width + spacing, truncated to int.
     */
    private int layoutChildHorizontally(View view, int left, int availableHeight, float spacing) {
        int top = Math.max(getPaddingTop(), getPaddingTop() + ((availableHeight - view.getMeasuredHeight()) / 2));
        int right = left + view.getMeasuredWidth();
        view.layout(left, top, right, view.getMeasuredHeight() + top);
        return (int) (left + view.getMeasuredWidth() + spacing);
    }

    /**
     * Items are always placed from the left padding edge. In RTL the list is walked backward, so
     * the first item ends up rightmost. With three 40 px items and 8 px spacing the lefts are pad,
     * pad+48 and pad+96; only the top and bottom arguments are used, for the height.
     */
    private void layoutVisibleItems(int left, int top, int right, int bottom) {
        int childLeft = getPaddingLeft();

        int index = !isRtlDirection() ? 0 : visibleItems.size() - 1;
        int step = !isRtlDirection() ? 1 : -1;
        float spacing = itemSpacing;
        while (index >= 0 && index < visibleItems.size()) {
            childLeft = layoutChildHorizontally(visibleItems.get(index), childLeft, (bottom - top) - getPaddingTop() - getPaddingBottom(), spacing);
            index += step;
        }
    }

    /**
     * startViewTransition keeps a removed child drawing until endViewTransition; the contains
     * check prevents starting twice.
     */
    private void addTransitioningView(View view) {
        if (transitioningViews == null) {
            transitioningViews = new ArrayList<>();
        }
        if (!transitioningViews.contains(view)) {
            transitioningViews.add(view);
            startViewTransition(view);
        }
    }

    /**
     * Takes the outermost children, or the animator's outermost views when it has any, as the
     * content edges. A view scaled about its center loses width*(1-scaleX)/2 on each side: width
     * 40 at scale 0.5 gives an inset of 10, so the edges are x+10 and x+30. With no children
     * leftView is null and bounds stay empty.
     */
    private void updateBoundsFromChildren() {
        bounds.setEmpty();
        View rightView;
        List<View> animatingViews = getAnimatingViews();

        View leftView = isRtlDirection() ? getChildAt(getChildCount() - 1) : getChildAt(0);

        if (isRtlDirection()) {
            rightView = getChildAt(0);
        } else {
            rightView = getChildAt(getChildCount() - 1);
        }
        if (!animatingViews.isEmpty()) {
            leftView =  isRtlDirection() ? animatingViews.get(animatingViews.size() - 1) : animatingViews.get(0);

            rightView =  !isRtlDirection() ? animatingViews.get(animatingViews.size() - 1) : animatingViews.get(0);
        }
        if (leftView != null) {
            bounds.top = getPaddingTop();
            bounds.bottom = getHeight() - getPaddingBottom();
            // The left inset is clamped at zero, so a scale above 1 never pushes the left edge
            // outward.
            float leftInset = leftView.getMeasuredWidth() * Math.max(0.0f, 1.0f - leftView.getScaleX()) / 2.0f;
            bounds.left = leftView.getX() + leftInset;
            float rightInset = rightView.getMeasuredWidth() * (1.0f - rightView.getScaleX()) / 2.0f;
            if (rightView.getScaleX() <= 0.0) {
                bounds.right = rightView.getX() + rightInset;
            } else {
                bounds.right = (rightView.getX() + rightView.getMeasuredWidth()) - rightInset;
            }
            // Moves this view with setX so its content, not its frame, lines up with the parent's
            // right padding, the parent's center or the parent's left padding.
            View parent = (ViewGroup) getParent();
            if (parent instanceof COUIBottomFloatingToolbar) {
                if ((needsParentAdjustment() || needsCenterAdjustment()) && ((COUIBottomFloatingToolbar) parent).isRightMenuView(this)) {
                    // Example: parent width 1000, paddingRight 20 and bounds.right 300 give x =
                    // 680, so the content ends at 980.
                    controller.getCurrentBounds().right = parent.getWidth() - parent.getPaddingRight();
                    controller.getCurrentBounds().left = controller.getCurrentBounds().right - bounds.right;
                    setX(controller.getCurrentBounds().left);
                }
                if ((needsParentAdjustment() || needsCenterAdjustment()) && ((COUIBottomFloatingToolbar) parent).isCenterMenuView(this)) {
                    // Example: parent width 1000 and bounds 100..400 give x = 500 - 150 - 100 =
                    // 250, so the content spans 350..650, centered.
                    controller.getCurrentBounds().left = (parent.getWidth() / 2.0f) - (bounds.width() / 2.0f) - bounds.left;
                    controller.getCurrentBounds().right = controller.getCurrentBounds().left + controller.getContentBounds().width();
                    setX(controller.getCurrentBounds().left);
                }
                if ((needsParentAdjustment() || needsCenterAdjustment()) && ((COUIBottomFloatingToolbar) parent).isLeftMenuView(this)) {
                    // Subtracting bounds.left puts the first visible pixel of content exactly at
                    // the parent's left padding.
                    controller.getCurrentBounds().left = parent.getPaddingLeft() - bounds.left;
                    controller.getCurrentBounds().right = controller.getCurrentBounds().left + bounds.width();
                    setX(controller.getCurrentBounds().left);
                }
            }
        }
    }

    /**
     * Creates the animator first, so a rollback works even if none existed yet.
     */
    public void animationRollBack() {
        ensureAnimator();
        menuAnimator.animationRollBack();
    }

    public void bindController() {
        ensureController();
    }

    /**
     * Falls back to the non-animated snapshot, so onDraw always has a list to read.
     */
    public List<View> getAnimatingViews() {
        if (menuAnimator == null) {
            return cachedAnimatingViews;
        }
        List<View> animatingViews = menuAnimator.getAnimatingViews();
        return animatingViews.isEmpty() ? cachedAnimatingViews : animatingViews;
    }

    /**
     * Without an animator this does nothing.
     */
    public void handleOverflowItem(COUIBottomFloatingToolbarItemView item, boolean addItem) {
        if (menuAnimator != null) {
            menuAnimator.handleOverflowItem(item, addItem);
        }
    }

    /**
     * Always ends the view transition, even when the view was not in the list.
     */
    void removeTransitioningView(View view) {
        if (transitioningViews == null) {
            transitioningViews = new ArrayList<>();
        }
        transitioningViews.remove(view);
        endViewTransition(view);
    }

    public  boolean isRunningAnimation() {
        return menuAnimator != null ? menuAnimator.isRunningAnimation() : false;
    }

    void ensureAnimator() {
        if (menuAnimator == null) {
            menuAnimator = new ToolbarItemAnimator(this);
        }
    }

    public RectF getBoundsRect() {
        return bounds;
    }

    /**
     * Returns a new list with visible views first, then overflow views.
     */
    List<View> getAllVisibleViews() {
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.addAll(visibleItems);
        arrayList.addAll(overflowItems);
        return arrayList;
    }

    /**
     * Any running animation is reset so item positions do not continue from the old configuration.
     */
    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (menuAnimator != null) {
            menuAnimator.resetAnimation();
        }

        if (controller != null) {
            controller.onConfigurationChanged();
        }

        needsRelayout = false;
    }

    /**
     * Order matters: animating views are updated first so their positions and scales are current,
     * then bounds are read from them, then the outline is rebuilt from bounds.
     */
    @Override // android.view.View
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        updateAllAnimatingViews();
        updateBoundsFromChildren();

        updateOutline();
    }

    @Override // android.view.ViewGroup
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Decides whether this layout animates; with no pending change the previous decision is
        // reused.
        if (hasPendingChange) {
            int laidOutIndex = 0;
            // Sizes that differ count as a change only when the cache is non-empty, so the first
            // layout does not count. Lists of equal size are compared by identity.
            boolean listChanged = visibleItems.size() != cachedAnimatingViews.size() ? !cachedAnimatingViews.isEmpty() : false;
            if (visibleItems.size() == cachedAnimatingViews.size()) {
                int cachedIndex = 0;
                while (true) {
                    if (cachedIndex >= visibleItems.size()) {
                        break;
                    }
                    if (visibleItems.get(cachedIndex) != cachedAnimatingViews.get(cachedIndex)) {
                        listChanged = true;
                        break;
                    }
                    cachedIndex++;
                }
            }
            itemsUnchanged = true;
            // Items count as unchanged only after the animator has left its start state and the
            // sequence matches the last non-animated layout exactly.
            if (!isPositionStart() && visibleItems.size() == lastLaidOutItems.size()) {
                while (true) {
                    if (laidOutIndex < visibleItems.size()) {
                        if (visibleItems.get(laidOutIndex) != lastLaidOutItems.get(laidOutIndex)) {
                            itemsUnchanged = false;
                            break;
                        }
                        laidOutIndex++;
                    } else {
                        break;
                    }
                }
            } else {
                itemsUnchanged = false;
            }
            // The non-short-circuit operators give the same result as || and && here;
            // animateChanges set to false always prevents animation.
            shouldAnimate = (listChanged | itemsUnchanged) & animateChanges;
        }
        // Overflowed items are kept drawing while removed so they can animate out.
        if (shouldAnimate) {
            for (int i = 0; i < overflowItems.size(); i++) {
                addTransitioningView(overflowItems.get(i));
            }
        }
        // Any current child missing from the new visible list is kept drawing the same way.
        for (int i = 0; i < getChildCount(); i++) {
            if (!visibleItems.contains(getChildAt(i)) && shouldAnimate) {
                addTransitioningView(getChildAt(i));
            }
        }
        // A lone custom view is added only when there are no children, so an already attached
        // custom view is left in place. A view can have one parent only, so it is detached from
        // any other parent first.
        if (visibleItems.size() == 1 && !(visibleItems.get(0) instanceof COUIBottomFloatingToolbarItemView)) {
            if (getChildCount() == 0) {
                if (visibleItems.get(0).getParent() != null) {
                    ((ViewGroup) visibleItems.get(0).getParent()).removeView(visibleItems.get(0));
                }
                addView(visibleItems.get(0), getChildCount());
            }
        } else {
            // Children are rebuilt in visible order. removeAllViewsInLayout avoids another layout
            // request, and the reset clears scale, alpha and translation left by an earlier
            // animation.
            removeAllViewsInLayout();
            for (int i = 0; i < visibleItems.size(); i++) {
                if (visibleItems.get(i).getParent() != null) {
                    ((ViewGroup) visibleItems.get(i).getParent()).removeView(visibleItems.get(i));
                }
                addView(visibleItems.get(i), getChildCount());
                visibleItems.get(i).setScaleY(1.0f);
                visibleItems.get(i).setScaleX(1.0f);
                visibleItems.get(i).setAlpha(1.0f);
                visibleItems.get(i).setTranslationX(0.0f);
            }
        }

        // When animating, the animator takes the new list. Otherwise any running animation jumps
        // to its end and both snapshots take the new list.
        if (shouldAnimate) {
            ensureAnimator();
            menuAnimator.setItemList(visibleItems);
        } else {
            if (menuAnimator != null && menuAnimator.isRunningAnimation()) {
                menuAnimator.skipAnimation();
            }
            cachedAnimatingViews.clear();
            cachedAnimatingViews.addAll(visibleItems);
            lastLaidOutItems.clear();
            lastLaidOutItems.addAll(visibleItems);
        }
        // Positioning uses only the top and bottom arguments; afterwards the old and new measured
        // widths are reported.
        layoutVisibleItems(left, top, right, bottom);
        onMenuViewWidthChanged(lastMeasuredWidth, getMeasuredWidth());
        lastMeasuredWidth = getMeasuredWidth();
    }

    /**
     * Transitions from the previous pass are released first, walking backward because removal
     * changes the list.
     */
    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = transitioningViews.size() - 1; i >= 0; i--) {
            removeTransitioningView(transitioningViews.get(i));
        }
        boolean overflowing = false;
        // Greedy fill: each fitting item subtracts its leading spacing and width from the inner
        // width.
        int remainingWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        visibleItems.clear();
        overflowItems.clear();

        // The more button is measured first so its width can be reserved while deciding whether a
        // non-last item fits.
        measureChild(moreItemView, widthMeasureSpec, heightMeasureSpec);
        int moreWidth = moreItemView.getMeasuredWidth() + 0;

        // The last non-GONE item may use the slot that would otherwise hold the more button.
        View lastVisibleItem = null;
        for (int i = allItems.size() - 1; i >= 0; i--) {
            View item = allItems.get(i);
            if (item.getVisibility() != View.GONE) {
                lastVisibleItem = item;
                break;
            }
        }

        int maxHeight = 0;
        for (int i = 0; i < allItems.size(); i++) {
            View child = allItems.get(i);
            int leadingSpacing = visibleItems.isEmpty() ? 0 : itemSpacing;
            if (child.getVisibility() != View.GONE) {
                if (!(child instanceof COUIBottomFloatingToolbarItemView)) {
                    visibleItems.clear();
                    overflowItems.clear();
                }
                if (overflowing) {
                    overflowItems.add(child);
                } else {
                    if (child.getLayoutParams() == null) {
                        child.setLayoutParams(generateDefaultLayoutParams());
                    }
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                    // Example: inner width 300, more button 48, spacing 8 and 48 px items. Items
                    // one to four fit (104 ≤ 300, then 112 ≤ 252, 196 and 140), leaving 84. The
                    // fifth needs 112, so the more button takes it and leaves 28, and the fifth
                    // and all later items overflow. The cap of six applies only to items that are
                    // not last.
                    if (child != lastVisibleItem && (child.getMeasuredWidth() + itemSpacing) + leadingSpacing + moreWidth <= remainingWidth && visibleItems.size() < 6) {
                        remainingWidth -= leadingSpacing + child.getMeasuredWidth();
                        visibleItems.add(child);
                        removeTransitioningView(child);
                    } else if (child != lastVisibleItem || child.getMeasuredWidth() + leadingSpacing > remainingWidth) {
                        measureChild(moreItemView, widthMeasureSpec, heightMeasureSpec);
                        remainingWidth -= leadingSpacing + moreItemView.getMeasuredWidth();
                        visibleItems.add(moreItemView);
                        overflowItems.add(child);
                        overflowing = true;
                    } else {
                        remainingWidth -= leadingSpacing + child.getMeasuredWidth();
                        visibleItems.add(child);
                        removeTransitioningView(child);
                    }
                    // A custom (non-item) view is shown alone
                    if (!(child instanceof COUIBottomFloatingToolbarItemView)) {
                        break;
                    }
                }
            }
        }
        // remainingWidth now holds the unused width, so the measured width is the spec size minus
        // the leftover, padding included. The height is the tallest measured child and ignores
        // vertical padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec) - remainingWidth, maxHeight);
    }

    /**
     * Without an animator the width change is ignored.
     */
    public void onMenuViewWidthChanged(int oldWidth, int newWidth) {
        if (menuAnimator != null) {
            menuAnimator.onMenuViewWidthChanged(oldWidth, newWidth);
        }
    }

    boolean isRtlDirection() {
        return ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Without an animator the runnable runs at once, on the caller's thread.
     */
    public void setAttachAnimation(Runnable runnable) {
        if (menuAnimator != null) {
            menuAnimator.setAttachAnimation(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Copies the list contents; the visible and overflow split happens in the measure pass that
     * requestLayout triggers.
     */
    public void setItemList(ArrayList<View> arrayList) {
        allItems.clear();
        allItems.addAll(arrayList);
        requestLayout();
    }

    /**
     * Same contract as setAttachAnimation: without an animator the runnable runs at once.
     */
    public void setLayoutAnimation(Runnable runnable) {
        if (menuAnimator != null) {
            menuAnimator.setLayoutAnimation(runnable);
        } else {
            runnable.run();
        }
    }

    public void skipAnimation() {
        if (menuAnimator != null) {
            menuAnimator.skipAnimation();
        }
    }

    /**
     * Creates the controller if needed before unbinding.
     */
    public void unbindController() {
        ensureController();
        controller.unbindController();
    }

    public void updateAllAnimatingViews() {
        if (menuAnimator != null) {
            menuAnimator.updateAllAnimatingViews();
        }
    }

    /**
     * Creates the controller on first use, then forwards the attach state to it.
     */
    public void updateAttachState(boolean state, boolean addDecorView) {
        ensureController();
        controller.updateAttachState(state, addDecorView);
    }

    /**
     * Creates the controller on first use, then forwards the bounds to it.
     */
    public void updateRealBounds(int left, int top, int right, int bottom, boolean necessity) {
        ensureController();
        controller.updateRealBounds(left, top, right, bottom, necessity);
    }

    void setItemClickCallback(COUIBottomFloatingToolbar.OnItemViewClickListener callback) {
        this.itemClickCallback = callback;
    }

    /**
     * A null list throws. Items and views are appended to those from earlier calls, and the full
     * accumulated view list is passed to setItemList. The group id of the last item goes to the
     * more button; an empty list leaves groupId unchanged.
     */
    void setMenuItems(List<ToolbarMenuItem> menuItems) {
        Objects.requireNonNull(menuItems);
        Iterator<ToolbarMenuItem> iterator = menuItems.iterator();
        while (iterator.hasNext()) {
            ToolbarMenuItem item = iterator.next();
            View itemView = obtainItemView(item);
            if (itemView == null) {
                return;
            }
            this.menuItems.add(item);
            menuItemViews.add(itemView);
            groupId = item.getGroupId();
        }
        setItemList(menuItemViews);
        if (moreItemView != null) {
            moreItemView.setGroupId(groupId);
        }
    }

    /**
     * Read only while onLayout recomputes shouldAnimate, so a change takes effect at the next
     * layout with a pending change.
     */
    protected void setAnimateChanges(boolean animateChanges) {
        this.animateChanges = animateChanges;
    }

}
