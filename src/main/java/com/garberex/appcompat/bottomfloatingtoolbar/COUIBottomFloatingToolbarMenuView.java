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

    final ArrayList<View> lastLaidOutItems;

    final ArrayList<View> visibleItems;

    final ArrayList<View> cachedAnimatingViews;

    boolean shouldAnimate;

    boolean hasPendingChange;

    boolean itemsUnchanged;

    boolean needsRelayout;

    int itemSpacing;

    COUIBottomFloatingToolbarItemView moreItemView;

    private boolean animateChanges;

    private final Path roundRectPath;

    private final ArrayList<View> overflowItems;

    private final ArrayList<View> allItems;

    private final RectF bounds;

    private final Rect outlineRect;

    private final View.OnClickListener itemClickListener;

    private COUIBottomFloatingToolbar.OnItemViewClickListener itemClickCallback;

    private float cornerRadius;

    private int lastMeasuredWidth;

    private ArrayList<View> transitioningViews;

    private final COUIBottomFloatingToolbar.SmoothPathHolder outlineDelegate;

    private Context context;

    protected ToolbarController controller = null;

    protected ToolbarItemAnimator menuAnimator = null;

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

    public COUIBottomFloatingToolbarMenuView(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0);
    }

    public COUIBottomFloatingToolbarMenuView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);

        lastLaidOutItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
        cachedAnimatingViews = new ArrayList<>();
        roundRectPath = new Path();
        overflowItems = new ArrayList<>();
        allItems = new ArrayList<>();
        bounds = new RectF();
        outlineRect = new Rect();
        // Only toolbar item views are reported; clicks on custom views are ignored here.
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
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // From API 30 (R), the outline can use the arbitrary path, so smooth corners clip
                // exactly. Earlier versions fall back to a round rect built from bounds truncated
                // to int.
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
        setClipToOutline(true);
        outlineDelegate = new COUIBottomFloatingToolbar.SmoothPathHolder(roundRectPath);
        applyBackgroundColor();
        setWillNotDraw(false);
        // Children are not clipped to bounds or padding, so scaled or translated items can draw
        // outside during animation. Clipping comes from the outline only.
        setClipChildren(false);
        setClipToPadding(false);
        createMoreButton();
    }

    private void updateOutline() {
        // Half the height gives fully rounded ends. This is recomputed on every draw because the
        // height and bounds can change.
        cornerRadius = getHeight() / 2.0f;
        roundRectPath.reset();
        // Type 1 uses the smooth corner path adapter. Any other value uses a plain round rect.
        if (outlineDelegate.getRoundRectType() == 1) {
            outlineDelegate.getPathAdapter().addSmoothRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            roundRectPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        }
        invalidateOutline();
    }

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

    private View obtainItemView(ToolbarMenuItem item) {
        // A custom view is returned as is, without the click listener or item binding.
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
     * With no animator, the start state (0) is assumed.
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
     * Applies only when attached to the parent and the animator is in state 1 or 2.
     */
    private boolean needsParentAdjustment() {
        return controller.isAttachedToParent() && (isPositionCenter() || isPositionEnd());
    }

    private boolean needsCenterAdjustment() {
        return !controller.isAttachedToParent() && isPositionCenter();
    }

    private boolean isPositionEnd() {
        return (menuAnimator != null) && (menuAnimator.getAnimationState() == 2);
    }


    private int layoutChildHorizontally(View view, int i, int i2, float f) {
        // Centres the child vertically within the available height, but never above the top
        // padding when the child is taller than that space.
        int max = Math.max(getPaddingTop(), getPaddingTop() + ((i2 - view.getMeasuredHeight()) / 2));
        int measuredWidth = i + view.getMeasuredWidth();
        view.layout(i, max, measuredWidth, view.getMeasuredHeight() + max);
        // Returns the next x: the child's right edge plus the spacing, truncated to int.
        return (int) (i + view.getMeasuredWidth() + f);
    }

    private void layoutVisibleItems(int i, int i2, int i3, int i4) {
        int paddingLeft = getPaddingLeft();

        // In RTL, items are walked from last to first while x still grows from the left padding,
        // which mirrors the visual order.
        int i5 = !isRtlDirection() ? 0 : visibleItems.size() - 1;
        int i6 = !isRtlDirection() ? 1 : -1;
        float f = itemSpacing;
        while (i5 >= 0 && i5 < visibleItems.size()) {
            paddingLeft = layoutChildHorizontally(visibleItems.get(i5), paddingLeft, (i4 - i2) - getPaddingTop() - getPaddingBottom(), f);
            i5 += i6;
        }
    }

    private void addTransitioningView(View view) {
        if (transitioningViews == null) {
            transitioningViews = new ArrayList<>();
        }
        // Guarding against duplicates keeps startViewTransition and endViewTransition calls paired
        // per view.
        if (!transitioningViews.contains(view)) {
            transitioningViews.add(view);
            startViewTransition(view);
        }
    }

    private void updateBoundsFromChildren() {
        bounds.setEmpty();
        View childAt2;
        View childAt3;
        List<View> animatingViews = getAnimatingViews();

        // The edge views are taken from the visual left and right ends. Animating views replace
        // them when present, so the outline follows items that are still moving.
        View childAt = isRtlDirection() ? getChildAt(getChildCount() - 1) : getChildAt(0);

        if (isRtlDirection()) {
            childAt2 = getChildAt(0);
        } else {
            childAt2 = getChildAt(getChildCount() - 1);
        }
        if (!animatingViews.isEmpty()) {
            childAt =  isRtlDirection() ? animatingViews.get(animatingViews.size() - 1) : animatingViews.get(0);

            childAt2 =  !isRtlDirection() ? animatingViews.get(animatingViews.size() - 1) : animatingViews.get(0);
        }
        if (childAt != null) {
            bounds.top = getPaddingTop();
            bounds.bottom = getHeight() - getPaddingBottom();
            // A child scaled about its centre leaves (1 - scale) * width / 2 empty on each side.
            // Example: width 100 at scale 0.6 gives an inset of 20. The left inset is clamped so
            // it is never negative.
            float scaleX = childAt.getMeasuredWidth() * Math.max(0.0f, 1.0f - childAt.getScaleX()) / 2.0f;
            bounds.left = childAt.getX() + scaleX;
            float scaleX2 = childAt2.getMeasuredWidth() * (1.0f - childAt2.getScaleX()) / 2.0f;
            // At a scale of zero or below, the right edge collapses onto the child's left-side
            // offset rather than its right edge.
            if (childAt2.getScaleX() <= 0.0) {
                bounds.right = childAt2.getX() + scaleX2;
            } else {
                bounds.right = (childAt2.getX() + childAt2.getMeasuredWidth()) - scaleX2;
            }
            // Position is adjusted only when this view is attached or centred. Right menus align
            // to the parent's inner right edge, centre menus centre their content, and left menus
            // align to the left padding.
            View view = (ViewGroup) getParent();
            if (view instanceof COUIBottomFloatingToolbar) {
                if ((needsParentAdjustment() || needsCenterAdjustment()) && ((COUIBottomFloatingToolbar) view).isRightMenuView(this)) {
                    controller.getCurrentBounds().right = view.getWidth() - view.getPaddingRight();
                    controller.getCurrentBounds().left = controller.getCurrentBounds().right - bounds.right;
                    setX(controller.getCurrentBounds().left);
                }
                if ((needsParentAdjustment() || needsCenterAdjustment()) && ((COUIBottomFloatingToolbar) view).isCenterMenuView(this)) {
                    controller.getCurrentBounds().left = (view.getWidth() / 2.0f) - (bounds.width() / 2.0f) - bounds.left;
                    controller.getCurrentBounds().right = controller.getCurrentBounds().left + controller.getContentBounds().width();
                    setX(controller.getCurrentBounds().left);
                }
                if ((needsParentAdjustment() || needsCenterAdjustment()) && ((COUIBottomFloatingToolbar) view).isLeftMenuView(this)) {
                    controller.getCurrentBounds().left = view.getPaddingLeft() - bounds.left;
                    controller.getCurrentBounds().right = controller.getCurrentBounds().left + bounds.width();
                    setX(controller.getCurrentBounds().left);
                }
            }
        }
    }

    public void animationRollBack() {
        ensureAnimator();
        menuAnimator.animationRollBack();
    }

    public void bindController() {
        ensureController();
    }

    public List<View> getAnimatingViews() {
        if (menuAnimator == null) {
            return cachedAnimatingViews;
        }
        List<View> animatingViews = menuAnimator.getAnimatingViews();
        // An empty animator list falls back to the cached list, so bounds still have views to
        // measure when nothing is moving.
        return animatingViews.isEmpty() ? cachedAnimatingViews : animatingViews;
    }

    public void handleOverflowItem(COUIBottomFloatingToolbarItemView item, boolean addItem) {
        if (menuAnimator != null) {
            menuAnimator.handleOverflowItem(item, addItem);
        }
    }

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

    List<View> getAllVisibleViews() {
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.addAll(visibleItems);
        arrayList.addAll(overflowItems);
        return arrayList;
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (menuAnimator != null) {
            menuAnimator.resetAnimation();
        }

        if (controller != null) {
            controller.onConfigurationChanged();
        }

        // After a configuration change, the animator is reset and the controller is notified.
        needsRelayout = false;
    }

    @Override // android.view.View
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Animation state is advanced before the bounds are read, so the outline matches this
        // frame.
        updateAllAnimatingViews();
        updateBoundsFromChildren();

        updateOutline();
    }

    @Override // android.view.ViewGroup
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (hasPendingChange) {
            int i5 = 0;
            // Only meaningful for a pending change. It is true when the visible list differs from
            // the cached animating list in size or order, except that an empty cache with a
            // different size counts as no change.
            boolean z2 = visibleItems.size() != cachedAnimatingViews.size() ? !cachedAnimatingViews.isEmpty() : false;
            if (visibleItems.size() == cachedAnimatingViews.size()) {
                int i6 = 0;
                while (true) {
                    if (i6 >= visibleItems.size()) {
                        break;
                    }
                    if (visibleItems.get(i6) != cachedAnimatingViews.get(i6)) {
                        z2 = true;
                        break;
                    }
                    i6++;
                }
            }
            itemsUnchanged = true;
            // Items count as unchanged only when the animator is not in state 0 and the visible
            // list matches the last laid-out list element for element.
            if (!isPositionStart() && visibleItems.size() == lastLaidOutItems.size()) {
                while (true) {
                    if (i5 < visibleItems.size()) {
                        if (visibleItems.get(i5) != lastLaidOutItems.get(i5)) {
                            itemsUnchanged = false;
                            break;
                        }
                        i5++;
                    } else {
                        break;
                    }
                }
            } else {
                itemsUnchanged = false;
            }
            // Non-short-circuit operators are used. Animation happens only when setAnimateChanges
            // enabled it.
            shouldAnimate = (z2 | itemsUnchanged) & animateChanges;
        }
        // While animating, overflow and dropped children stay as transitions, so removing them
        // from the hierarchy does not cut off their exit animation.
        if (shouldAnimate) {
            for (int i7 = 0; i7 < overflowItems.size(); i7++) {
                addTransitioningView(overflowItems.get(i7));
            }
        }
        for (int i8 = 0; i8 < getChildCount(); i8++) {
            if (!visibleItems.contains(getChildAt(i8)) && shouldAnimate) {
                addTransitioningView(getChildAt(i8));
            }
        }
        // A single custom view is added only if this group is empty, and it is never reset. Every
        // other case rebuilds all children and clears leftover scale, alpha and translation.
        if (visibleItems.size() == 1 && !(visibleItems.get(0) instanceof COUIBottomFloatingToolbarItemView)) {
            if (getChildCount() == 0) {
                // A view can have only one parent, so it is detached from any previous one before
                // addView.
                if (visibleItems.get(0).getParent() != null) {
                    ((ViewGroup) visibleItems.get(0).getParent()).removeView(visibleItems.get(0));
                }
                addView(visibleItems.get(0), getChildCount());
            }
        } else {
            removeAllViewsInLayout();
            for (int i9 = 0; i9 < visibleItems.size(); i9++) {
                if (visibleItems.get(i9).getParent() != null) {
                    ((ViewGroup) visibleItems.get(i9).getParent()).removeView(visibleItems.get(i9));
                }
                addView(visibleItems.get(i9), getChildCount());
                visibleItems.get(i9).setScaleY(1.0f);
                visibleItems.get(i9).setScaleX(1.0f);
                visibleItems.get(i9).setAlpha(1.0f);
                visibleItems.get(i9).setTranslationX(0.0f);
            }
        }

        // Without animation, any running animation is finished and both snapshots are set to the
        // current list, so the next pass compares against this layout.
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
        layoutVisibleItems(i, i2, i3, i4);
        // The previous width is passed before being overwritten, so the animator receives both old
        // and new widths.
        onMenuViewWidthChanged(lastMeasuredWidth, getMeasuredWidth());
        lastMeasuredWidth = getMeasuredWidth();
    }

    @Override // android.view.View
    protected void onMeasure(int i, int i2) {
        // Transitions left from the previous layout are ended before re-measuring. Iterating
        // backwards keeps indices valid while removeTransitioningView shrinks the list.
        for (int size = transitioningViews.size() - 1; size >= 0; size--) {
            removeTransitioningView(transitioningViews.get(size));
        }
        boolean z2 = false;
        int size2 = MeasureSpec.getSize(i) - getPaddingLeft() - getPaddingRight();

        visibleItems.clear();
        overflowItems.clear();

        measureChild(moreItemView, i, i2);
        // The "more" width is measured first so that every item check can reserve room for it.
        int measuredWidth = moreItemView.getMeasuredWidth() + 0;

        View view = null;
        // Scans from the end for the last non-GONE item. That item may take the space the "more"
        // button would have reserved, so a final item that fits is shown itself instead of being
        // collapsed behind "more".
        for (int i3 = allItems.size() - 1; i3 >= 0; i3--) {
            View view2 = allItems.get(i3);
            if (view2.getVisibility() != View.GONE) {
                view = view2;
                break;
            }
        }

        int i4 = 0;
        for (int i5 = 0; i5 < allItems.size(); i5++) {
            View view3 = allItems.get(i5);
            int i6 = visibleItems.isEmpty() ? 0 : itemSpacing;
            if (view3.getVisibility() != View.GONE) {
                // A view that is not a toolbar item view discards anything placed so far, so it
                // ends up alone in the menu.
                if (!(view3 instanceof COUIBottomFloatingToolbarItemView)) {
                    visibleItems.clear();
                    overflowItems.clear();
                }
                if (z2) {
                    overflowItems.add(view3);
                } else {
                    if (view3.getLayoutParams() == null) {
                        view3.setLayoutParams(generateDefaultLayoutParams());
                    }
                    measureChild(view3, i, i2);
                    i4 = Math.max(i4, view3.getMeasuredHeight());
                    // An item other than the last visible one is kept only if its width, one
                    // spacing, the leading spacing and the "more" button width all fit, and fewer
                    // than 6 items are placed. Example: 400 px free, 60 px more, 8 px spacing; a
                    // 100 px item after another needs 100+8+8+60 = 176 ≤ 400, leaving 292.
                    if (view3 != view && (view3.getMeasuredWidth() + itemSpacing) + i6 + measuredWidth <= size2 && visibleItems.size() < 6) {
                        size2 -= i6 + view3.getMeasuredWidth();
                        visibleItems.add(view3);
                        removeTransitioningView(view3);
                    } else if (view3 != view || view3.getMeasuredWidth() + i6 > size2) {
                        measureChild(moreItemView, i, i2);
                        size2 -= i6 + moreItemView.getMeasuredWidth();
                        visibleItems.add(moreItemView);
                        overflowItems.add(view3);
                        // Once set, every later visible item goes straight to overflowItems
                        // without being measured.
                        z2 = true;
                    } else {
                        size2 -= i6 + view3.getMeasuredWidth();
                        visibleItems.add(view3);
                        removeTransitioningView(view3);
                    }
                    // A custom (non-item) view is shown alone
                    if (!(view3 instanceof COUIBottomFloatingToolbarItemView)) {
                        break;
                    }
                }
            }
        }
        // size2 now holds the unused width, so the measured width is the spec size minus the
        // leftover, padding included. The height is the tallest measured child and ignores
        // vertical padding.
        setMeasuredDimension(MeasureSpec.getSize(i) - size2, i4);
    }

    public void onMenuViewWidthChanged(int i, int i2) {
        if (menuAnimator != null) {
            menuAnimator.onMenuViewWidthChanged(i, i2);
        }
    }

    boolean isRtlDirection() {
        return ViewCompat.getLayoutDirection(this) == 1;
    }

    /**
     * Without an animator, the runnable runs immediately rather than being deferred.
     */
    public void setAttachAnimation(Runnable runnable) {
        if (menuAnimator != null) {
            menuAnimator.setAttachAnimation(runnable);
        } else {
            runnable.run();
        }
    }

    public void setItemList(ArrayList<View> arrayList) {
        allItems.clear();
        allItems.addAll(arrayList);
        requestLayout();
    }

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

    public void unbindController() {
        ensureController();
        controller.unbindController();
    }

    public void updateAllAnimatingViews() {
        if (menuAnimator != null) {
            menuAnimator.updateAllAnimatingViews();
        }
    }

    public void updateAttachState(boolean state, boolean addDecorView) {
        ensureController();
        controller.updateAttachState(state, addDecorView);
    }

    public void updateRealBounds(int i, int i2, int i3, int i4, boolean necessity) {
        ensureController();
        controller.updateRealBounds(i, i2, i3, i4, necessity);
    }

    void setItemClickCallback(COUIBottomFloatingToolbar.OnItemViewClickListener callback) {
        this.itemClickCallback = callback;
    }

    /**
     * Stops at the first item with no view, so later items are skipped and setItemList is not
     * called. Items are appended to the existing lists, never replacing them.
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
            // The group id of the last item is the one given to the "more" button.
            groupId = item.getGroupId();
        }
        setItemList(menuItemViews);
        if (moreItemView != null) {
            moreItemView.setGroupId(groupId);
        }
    }

    protected void setAnimateChanges(boolean z) {
        animateChanges = z;
    }

}
