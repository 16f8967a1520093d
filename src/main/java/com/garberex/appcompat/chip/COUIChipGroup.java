package com.garberex.appcompat.chip;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.garberex.appcompat.edittext.COUIEditText;
import com.dalreren.perftest.CouiLog;
import com.dalreren.perftest.MarginHelper;
import com.dalreren.perftest.SpringAnimator;
import com.dalreren.perftest.SpringConfig;
import com.dalreren.perftest.ViewHelper;
import com.support.chip.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class COUIChipGroup extends ViewGroup {

    private static final int DEFAULT_STYLE = R.style.Widget_COUI_COUIChipGroup;

    private static final String TAG = "COUIChipGroup";

    private static final boolean DEBUG = CouiLog.DEBUG
            || CouiLog.isLoggable(TAG, Log.DEBUG);

    /**
     * Icon tint color set by setCollapsableButtonIconTint
     */
    private int collapsableIconTint = Integer.MAX_VALUE;

    /**
     * Background color set by setCollapsableButtonBackgroundColor
     */
    private int collapsableBackgroundColor = Integer.MAX_VALUE;

    /**
     * Set when the width animator requests a layout for a changed width
     */
    private boolean widthChanged = false;

    /**
     * Set when the height animator requests a layout for a changed height
     */
    private boolean heightChanged = false;

    /**
     * Whether the collapse button is attached
     */
    private boolean collapseButtonAttached = false;

    /**
     * Whether the expand button is attached
     */
    private boolean expandButtonAttached = false;

    /**
     * Used to add EditText to the new line
     */
    private boolean editTextOnNewLine = false;

    /**
     * EditText exists or not
     */
    private boolean hasEditText = false;

    private COUIEditText editText = null;

    /**
     * Listener for collapse and expand button clicks
     */
    private CollapseButtonListener collapseButtonListener;

    /**
     * Last seen configuration
     */
    private Configuration lastConfiguration = null;

    /**
     * Chooses the measured size from the parent's constraint and the content size
     *
     * @param size        Size given by the parent
     * @param mode        Spec mode of the parent
     * @param desiredSize Size of the content
     * @return int
     */
    private static int chooseSize(int size, int mode, int desiredSize) {
        // AT_MOST caps the content size at the parent's size, EXACTLY takes the parent's size, and
        // any other mode uses the content size.
        final int result;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = desiredSize;
                break;
        }
        return result;
    }

    /**
     * Indicates whether this view is in RTL mode
     */
    private boolean isRtl() {
        return ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Horizontal space between consecutive chips in RTL and LTR
     */
    private int chipSpacingHorizontal;

    /**
     * Vertical space between rows of chips
     */
    private int chipSpacingVertical;

    private boolean singleLine;

    /**
     * Whether only one chip can be checked at a time
     */
    private boolean singleSelection;

    /**
     * Whether the view is collapsable
     */
    private boolean collapsable;

    /**
     * Whether it is currently expanded or collapsed
     */
    private boolean collapsed;

    private int rowCount;

    private int collapsedMaxRows;

    /**
     * Chip id from the checkedChip attribute, checked once inflation finishes
     */
    private int pendingCheckedChipId;

    private int lastMeasuredHeight, lastMeasuredWidth;

    private boolean animationsEnabled = true;

    /**
     * Marks when configChanged happens
     */
    private boolean configChanged = false;

    @Nullable
    private CheckedChangeListener checkedChangeListener;

    @NonNull
    private final HierarchyChangeDelegate hierarchyListener = new HierarchyChangeDelegate();

    /**
     * Index of the last chip kept in the collapsed state, -1 when none
     */
    private int collapseIndex = -1;

    /**
     * The collapse button displayed when the group is collapsable and expanded
     */
    private COUIChip collapseButton;

    /**
     * The expand button displayed when the group is collapsable and collapsed
     */
    private COUIChip expandButton;

    /**
     * Buffer filled by the chip drawable when measuring chip width
     */
    private final int[] location = new int[2];

    private SpringAnimator heightAnimator;

    private SpringAnimator widthAnimator;

    /**
     * Current animated height, -1 before the first measure
     */
    private int animatingHeight = -1;

    /**
     * Current animated width, -1 before the first measure
     */
    private int animatingWidth = -1;

    private LayoutAnimationCallback layoutAnimationCallback;

    /**
     * Chips kept drawn through startViewTransition
     */
    private ArrayList<View> transitioningViews;

    /**
     * All chips of the group, attached or hidden
     */
    private final ArrayList<COUIChip> chips = new ArrayList<>();

    /**
     * Chips that are not currently attached to this view
     */
    private final HashSet<COUIChip> hiddenChips = new HashSet<>();

    /**
     * Chips to be removed from the layout in the next onLayout
     */
    private final ArrayList<COUIChip> pendingRemoveChips = new ArrayList<>();

    /**
     * Chips to be added back to the layout in the next onLayout
     */
    private final ArrayList<COUIChip> pendingAddChips = new ArrayList<>();

    /**
     * A helper class that maintains chip checked state
     */
    private final CheckedStateTracker<COUIChip> checkedStateTracker =
            new CheckedStateTracker<>();

    /**
     * CollapseButtonSize cache
     */
    private final int collapseButtonSize;

    /**
     * Min height of Suggest style
     */
    private int editTextMinHeight = 0;

    private void applyAttributes(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.COUIChipGroup, defStyleAttr, defStyleRes);

        final int chipSpacing = a.getDimensionPixelSize(R.styleable.COUIChipGroup_chipSpacing, 0);
        setChipSpacingVertical(
                a.getDimensionPixelSize(R.styleable.COUIChipGroup_chipSpacingVertical, chipSpacing));
        setChipSpacingHorizontal(
                a.getDimensionPixelSize(R.styleable.COUIChipGroup_chipSpacingHorizontal, chipSpacing));

        setSingleLine(a.getBoolean(R.styleable.COUIChipGroup_singleLine, false));
        setSingleSelection(a.getBoolean(R.styleable.COUIChipGroup_singleSelection, false));
        setSelectionRequired(a.getBoolean(R.styleable.COUIChipGroup_selectionRequired, false));

        pendingCheckedChipId = a.getResourceId(R.styleable.COUIChipGroup_checkedChip, View.NO_ID);
        setIsCollapsable(a.getBoolean(R.styleable.COUIChipGroup_isCollapsable, false));
        setIsCollapsed(a.getBoolean(R.styleable.COUIChipGroup_isCollapsed, false));
        setCollapsedMaxRows(a.getInteger(R.styleable.COUIChipGroup_collapsedMaxRows, 3));

        a.recycle();
    }

    /**
     * Sets whether to dispatch height and width animation
     */
    public void setChipGroupAnimationsEnabled(boolean animated) {
        this.animationsEnabled = animated;
    }

    /**
     * Collapses the group and notifies the button listener
     */
    private void collapse() {
        collapsed = true;

        if (collapseButtonListener != null) {
            collapseButtonListener.onCollapseButtonClicked();
        }

        requestLayout();
    }

    /**
     * Expands the group and notifies the button listener
     */
    private void expand() {
        collapsed = false;

        if (collapseButtonListener != null) {
            collapseButtonListener.onExpandButtonClicked();
        }

        requestLayout();
    }

    private int measureChipWidth(View chipView) {
        if (chipView instanceof COUIChip) {
            COUIChip chip = (COUIChip) chipView;
            ViewGroup.LayoutParams lp = chipView.getLayoutParams();
            if (lp != null && lp.width >= 0) {
                // If chip layout params width is set, return it as measured width
                return chipView.getMeasuredWidth();
            }

            ChipDrawable chipDrawable = chip.getChipDrawable();
            if (chipDrawable != null) {
                // Width reported by the chip drawable
                chipDrawable.getLocation(location);
            }
            // When the drawable is null, location keeps whatever the last drawable wrote into it.
            return location[0];
        }
        return chipView.getMeasuredWidth();
    }

    public boolean isCollapsable() {
        return collapsable;
    }

    /***
     * Returns whether the group is collapsable and currently collapsed
     *
     * @return isCollapsed
     */
    public boolean isCollapsed() {
        return collapsable && collapsed;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public boolean hasCheckedChips() {
        return checkedStateTracker.isAnyChecked();
    }

    public int getRowIndex(@NonNull View view) {
        Object tag = view.getTag(R.id.row_index_key);
        if (!(tag instanceof Integer)) {
            return -1;
        } else {
            return (Integer) tag;
        }
    }

    /**
     * Returns the index of {@param chip} in the list of {@link #chips}
     */
    public int indexOfChip(COUIChip chip) {
        return chips.indexOf(chip);
    }

    /**
     * Ends the chip's transition, stops its animations and unbinds it once it left the group
     */
    void finishChipTransition(ChipHost chip) {
        if (chip instanceof COUIChip) {
            endChipTransition((COUIChip) chip);
            chip.forceFinishAllAnimation();
            // A chip that has left the group is unbound only after its animations are forced to
            // finish.
            if (!chips.contains(chip)) {
                chip.unbindController();
            }
        }
    }

    /**
     * Ends the chip's transition when no chip animation is running anymore
     */
    void onChipAnimationEnd(ChipHost chip) {
        if (!chip.isChipAnimationRunning() && chip instanceof COUIChip) {
            endChipTransition((COUIChip) chip);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Hidden chips stay in chips while they are detached; only a real removal drops them.
        if (child instanceof COUIChip) {
            if (!hiddenChips.contains(child)) {
                chips.remove(child);
            }
        }

        if (child == collapseButton) {
            collapseButtonAttached = false;
        }

        if (child == expandButton) {
            expandButtonAttached = false;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        if (child == collapseButton) {
            collapseButtonAttached = true;
        }

        if (child == expandButton) {
            expandButtonAttached = true;
        }
    }

    protected ViewGroup.LayoutParams createButtonLayoutParams() {
        return new LayoutParams(collapseButtonSize, collapseButtonSize);
    }

    /**
     * Keeps the chip drawn while it transitions out
     */
    private void beginChipTransition(COUIChip chip) {
        if (transitioningViews == null) {
            transitioningViews = new ArrayList<>();
        }

        if (!transitioningViews.contains(chip)) {
            transitioningViews.add(chip);
            startViewTransition(chip);
        }
    }

    private void updateChipBounds(COUIChip chip) {
        if (chip != null) {
            chip.updateChipRealBounds(
                    chip.getLeft(),
                    chip.getTop(),
                    chip.getRight(),
                    chip.getBottom(),
                    shouldAnimate());
        }
    }

    public COUIChip getChipAt(int index) {
        return chips.get(index);
    }

    /**
     * Removes the chip from the layout and marks it as hidden
     */
    private boolean removeChipInLayout(COUIChip chip) {
        // Toggle buttons are tracked by their attached flags instead of hiddenChips. For ordinary
        // chips, hiddenChips.add returns false when the chip is already hidden, which makes this a
        // no-op.
        if (chip == collapseButton && collapseButtonAttached
                || chip == expandButton && expandButtonAttached
                || hiddenChips.add(chip)) {
            beginChipTransition(chip);
            removeViewInLayout(chip);
            return true;
        }
        return false;
    }

    /**
     * Adds a hidden chip back to the layout
     */
    private boolean restoreChipInLayout(COUIChip chip, int index, ViewGroup.LayoutParams params) {
        // Mirror of removeChipInLayout. hiddenChips.remove returns false when the chip is not
        // hidden, so a chip is never added twice.
        if (chip == collapseButton && !collapseButtonAttached
                || chip == expandButton && !expandButtonAttached
                || hiddenChips.remove(chip)) {
            endChipTransition(chip);
            addViewInLayout(chip, index, params, true);
            return true;
        }
        return false;
    }

    /**
     * Called when the disappearing animation ends
     */
    private void endChipTransition(COUIChip chip) {
        if (transitioningViews == null) {
            transitioningViews = new ArrayList<>();
        }

        transitioningViews.remove(chip);
        endViewTransition(chip);
    }

    /**
     * Whether chips should trigger the bounce animation
     */
    private boolean shouldAnimate() {
        // Bounce animations stay off from an orientation or screen-size change until the next
        // draw, where draw() clears the flag.
        if (configChanged) {
            return false;
        }
        return animationsEnabled;
    }

    /**
     * Returns the current animated height
     */
    private float getAnimatingHeight() {
        return animatingHeight;
    }

    /**
     * Returns the current animated width
     */
    private float getAnimatingWidth() {
        return animatingWidth;
    }

    /**
     * Returns -1 in RTL, for use in animations
     */
    private int getRtlCoefficient() {
        return isRtl() ? -1 : 1;
    }

    /**
     * Collapses the group if it is collapsable and expanded
     */
    private void tryCollapse() {
        if (collapsable && !collapsed) {
            collapse();
        } else {
            CouiLog.warn(TAG, "ChipGroup can not collapse: "
                    + (collapsable ? "Already collapse!" : "Not collapsable!"));
        }
    }

    /**
     * Expands the chipgroup if it is in collapsed state and allowed to expand.
     */
    private void tryExpand() {
        if (collapsable && collapsed) {
            expand();
        } else {
            CouiLog.warn(TAG, "ChipGroup can not expand: "
                    + (collapsable ? "Already expanded!" : "Not collapsable!"));
        }
    }

    private COUIChip createToggleChip(boolean isCollapseButton) {
        COUIChip chip = new COUIChip(getContext(), null,
                R.attr.couiChipStyle, R.style.Widget_COUI_Chip_Suggestion_Collapsable);
        chip.setId(isCollapseButton ? R.id.coui_chip_group_collapse_button
                : R.id.coui_chip_group_expand_button);
        Drawable icon = ResourcesCompat.getDrawable(getResources(),
                isCollapseButton ? R.drawable.ic_chip_collapse : R.drawable.ic_chip_expand, getContext().getTheme());
        if (icon != null && collapsableIconTint != Integer.MAX_VALUE) {
            icon.setColorFilter(collapsableIconTint, PorterDuff.Mode.SRC_IN);
        }

        if (collapsableBackgroundColor != Integer.MAX_VALUE) {
            chip.setUncheckedBackgroundColor(collapsableBackgroundColor);
        }
        chip.setChipIcon(icon);
        chip.setChipIconVisible(true);

        chip.bindController(this);

        chip.setOnClickListener(isCollapseButton ? v -> COUIChipGroup.this.collapse()
                : v -> COUIChipGroup.this.expand());

        return chip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The checkedChip attribute is applied only after inflation, when the child chips exist.
        if (pendingCheckedChipId != View.NO_ID) {
            checkedStateTracker.check(pendingCheckedChipId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (hasEditText && child == editText) {
            super.addView(editText, index, params);
        }

        if (!(child instanceof COUIChip)) {
            CouiLog.error(TAG, "Child must be a COUIChip!");
            return;
        }

        if (chips.contains(child)) {
            CouiLog.error(TAG, "addView: chip already exists!");
            return;
        }

        // An index outside 0..chips.size() is clamped so the chip is appended.
        if (index > chips.size() || index < 0) {
            index = chips.size();
        }
        chips.add(index, (COUIChip) child);
        ((COUIChip) child).bindController(this);

        if (hiddenChips.contains(child)) {
            index = adjustAddIndex(index);
        }

        // In a collapsed group, chips added after the collapse point are only recorded as hidden
        // and keep their params, to be attached later.
        if (collapseIndex != -1 && index > collapseIndex) {
            hiddenChips.add((COUIChip) child);
            child.setLayoutParams(params);
        } else {
            super.addView(child, index, params);
            if (hasEditText) {
                bringChildToFront(editText);
            }
        }
    }

    /**
     * Clears the configuration change mark after drawing
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        // Reset config changed mark
        configChanged = false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p) && p instanceof LayoutParams;
    }

    @NonNull
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @NonNull
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public int getCheckedChipId() {
        return this.checkedStateTracker.getCheckedId();
    }

    @NonNull
    public List<Integer> getCheckedChipIds() {
        return this.checkedStateTracker.getCheckedChips(this);
    }

    /**
     * Returns the total count of chips in this entire view
     */
    public int getChipCount() {
        return this.chips.size();
    }

    public int getChipSpacingHorizontal() {
        return this.chipSpacingHorizontal;
    }

    public int getChipSpacingVertical() {
        return this.chipSpacingVertical;
    }

    public int getCollapsedMaxRows() {
        return this.collapsedMaxRows;
    }

    @Nullable
    public EditText getEdittext() {
        return this.editText;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    /**
     * Marks orientation or screen size changes so chip animations are skipped until the next draw
     *
     * @param newConfig
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        int diff = 0;

        if (lastConfiguration != null) {
            diff = lastConfiguration.diff(newConfig);
        }

        // Only orientation and screen-size changes suppress animation. The first call has no
        // earlier configuration, so diff stays 0.
        if ((diff & ActivityInfo.CONFIG_ORIENTATION) != 0
                || (diff & ActivityInfo.CONFIG_SCREEN_SIZE) != 0) {
            configChanged = true;
        }

        super.onConfigurationChanged(newConfig);
        lastConfiguration = new Configuration(newConfig);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        AccessibilityNodeInfoCompat nodeInfo = AccessibilityNodeInfoCompat.wrap(info);
        int columnCount = isSingleLine() ? getChipCount() : -1;
        nodeInfo.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                getRowCount(),
                columnCount,
                false,
                singleSelection ? 1 : 2));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        heightChanged = false;
        widthChanged = false;
        if (getChildCount() == 0) {
            rowCount = 0;
        } else {
            rowCount = 1;
        }

        final boolean rtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;

        //If chip in pending add chips list, should add the chips to hierarchy
        if (pendingAddChips != null && !pendingAddChips.isEmpty()) {
            Iterator<COUIChip> addIterator = pendingAddChips.iterator();
            while (addIterator.hasNext()) {
                COUIChip chip = addIterator.next();
                if (!restoreChipInLayout(chip, indexOfChip(chip), chip.getLayoutParams())) {
                    addIterator.remove();
                }
            }
        }

        // Chips queued for removal are first laid out at their chip width so their exit transition
        // starts from the right bounds, and only then detached. Entries that were not detached are
        // dropped.
        if (pendingRemoveChips != null && !pendingRemoveChips.isEmpty()) {
            Iterator<COUIChip> iterator = pendingRemoveChips.iterator();
            while (iterator.hasNext()) {
                COUIChip chip = iterator.next();

                if (rtl) {
                    chip.layout(chip.getRight() - measureChipWidth(chip),
                            chip.getTop(),
                            chip.getRight(),
                            chip.getBottom());
                } else {
                    chip.layout(chip.getLeft(),
                            chip.getTop(),
                            chip.getLeft() + measureChipWidth(chip),
                            chip.getBottom());
                }

                //Detach the chips scheduled for removal
                if (!removeChipInLayout(chip)) {
                    iterator.remove();
                }
            }
        }

        //Initialize the left border with the right side of the padding value
        final int startPoint = rtl ? getPaddingRight() : getPaddingLeft();
        final int endPoint = rtl ? getPaddingLeft() : getPaddingRight(); //The right boundary
        int topAnchor = getPaddingTop();
        int leftAnchor = startPoint;
        int topBoundary = topAnchor;
        final int actualRight = right - left - endPoint;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child == editText) {
                continue;
            }

            if (child.getVisibility() == GONE) {
                // Save line number to chip tag
                child.setTag(R.id.row_index_key, -1);
                continue;
            }

            int childRightMargin = 0;
            int childLeftMargin = 0;
            final ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams) {
                LayoutParams mlp = (LayoutParams) lp;
                childLeftMargin = MarginHelper.getLeftMargin(mlp);
                childRightMargin = MarginHelper.getRightMargin(mlp);
            }

            // Wrap to a new row when the next chip would pass the right edge. Single-line mode
            // never wraps.
            if (!isSingleLine() && leftAnchor + childLeftMargin + measureChipWidth(child) > actualRight) {
                // New row starts below the last laid out chip
                topAnchor = topBoundary + chipSpacingVertical;
                leftAnchor = startPoint;
                rowCount++;
            }

            // Save line number to chip tag
            child.setTag(R.id.row_index_key, rowCount - 1);

            leftAnchor = leftAnchor + childLeftMargin;

            int childLeft, childRight;
            if (rtl) {
                childRight = actualRight - leftAnchor;
                childLeft = childRight - child.getMeasuredWidth();
            } else {
                childLeft = leftAnchor;
                childRight = leftAnchor + child.getMeasuredWidth();
            }

            topBoundary = topAnchor + child.getMeasuredHeight();
            child.layout(childLeft, topAnchor, childRight, topBoundary);

            leftAnchor =
                    leftAnchor + measureChipWidth(child) + chipSpacingHorizontal + childRightMargin;

            if (child instanceof COUIChip) {
                updateChipBounds((COUIChip) child);
            }
        }

        //The collapse button needs its own row when it does not fit
        if (isCollapsable() && collapseButtonSize + leftAnchor > actualRight) {
            rowCount++;
        }

        if (hasEditText) {
            if (rtl) {
                if (editTextOnNewLine) {
                    editText.layout(endPoint,
                            topBoundary + chipSpacingVertical,
                            endPoint - editText.getMeasuredWidth(),
                            topAnchor + editText.getMeasuredHeight());
                } else {
                    editText.layout(actualRight - leftAnchor,
                            topAnchor,
                            actualRight - leftAnchor + editText.getMeasuredWidth(),
                            topAnchor + editText.getMeasuredHeight());

                }
            } else {
                if (editTextOnNewLine) {
                    editText.layout(startPoint,
                            topBoundary + chipSpacingVertical,
                            startPoint + editText.getMeasuredWidth(),
                            topBoundary + chipSpacingVertical + editText.getMeasuredHeight());
                } else {
                    editText.layout(leftAnchor,
                            topAnchor,
                            leftAnchor + editText.getMeasuredWidth(),
                            topAnchor + editText.getMeasuredHeight());

                }
                ((COUIChipGroupEditText) editText).updateChipRealBounds(
                        editText.getLeft(),
                        editText.getTop(),
                        editText.getRight(),
                        editText.getBottom(),
                        shouldAnimate());
            }
        }

        // Attach-state callbacks run only after every child has its final bounds. Both queues are
        // cleared here, so each queued chip is processed exactly once.
        if (pendingAddChips != null && !pendingAddChips.isEmpty()) {
            for (COUIChip child : pendingAddChips) {
                child.updateAttachState(true, shouldAnimate());
            }
            pendingAddChips.clear();
        }

        if (pendingRemoveChips != null && !pendingRemoveChips.isEmpty()) {
            for (COUIChip child : pendingRemoveChips) {
                child.updateAttachState(false, shouldAnimate());
            }
            pendingRemoveChips.clear();
        }
    }

    /**
     * Measures the chips row by row, applies the collapse limit and places the EditText
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        final int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        final int size = MeasureSpec.getSize(widthMeasureSpec);

        final int parentWidth = widthMeasureMode == MeasureSpec.EXACTLY
                || widthMeasureMode == MeasureSpec.AT_MOST ? size : Integer.MAX_VALUE;

        int computedWidth = 0;
        int computedHeight = getPaddingTop();

        //The maximum width is allowed by the window
        final int childRight = parentWidth - getPaddingRight();
        int widthUsed = getPaddingLeft();
        int heightUsed = getPaddingTop();

        //Calculate the location of the expand button,1 row in default state
        collapseIndex = -1;
        int expandWidth = 0;
        int allRows = 1;
        boolean needCollapse = false;

        // First find the last visible child for cases in which child.getVisibility() == GONE
        View lastVisibleChild = null;
        for (int i = getChipCount() - 1; i >= 0; i--) {
            View child = getChipAt(i);
            if (child.getVisibility() != GONE) {
                lastVisibleChild = child;
                break;
            }
        }

        int index = 0;
        for (; index < getChipCount(); index++) {
            View child = getChipAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }

            child.forceLayout();

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int childRightMargin = 0;
            int childLeftMargin = 0;
            final ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof LayoutParams) {
                LayoutParams mlp = (LayoutParams) lp;
                childLeftMargin = mlp.leftMargin;
                childRightMargin = mlp.rightMargin;
            }

            // On the last allowed row of a collapsed group, each chip must leave room for the
            // expand button unless it is the last visible chip. The first chip that does not fit
            // ends the loop, and room for the button is reserved in its place.
            if (isCollapsable()
                    && isCollapsed()
                    && allRows == collapsedMaxRows) {
                //Trigger collapse strategy when the default row is exceeded
                if (!fitsInRow(widthUsed + childLeftMargin, childRightMargin, childRight,
                        child,
                        lastVisibleChild)) {
                    needCollapse = true;
                    widthUsed = widthUsed + collapseButtonSize + chipSpacingHorizontal;
                    break;
                } else {
                    // Remember the last chip that fits beside the expand button, and the width the
                    // row needs once the button follows it.
                    collapseIndex = index;
                    expandWidth = widthUsed + childLeftMargin + measureChipWidth(child)
                            + childRightMargin + chipSpacingHorizontal + collapseButtonSize;
                }
            }

            //If the length of the currently used width
            // plus the width of the View is greater than the allowed width
            if (widthUsed + childLeftMargin + measureChipWidth(child) > childRight && !isSingleLine()) {
                allRows++;
                if (allRows > collapsedMaxRows) {
                    needCollapse = true;
                }

                widthUsed = getPaddingLeft();
                heightUsed = computedHeight + chipSpacingVertical;
            }

            int childRightExtent = widthUsed + childLeftMargin + measureChipWidth(child);
            computedHeight = Math.max(heightUsed + child.getMeasuredHeight(), computedHeight);
            if (childRightExtent > computedWidth) {
                computedWidth = childRightExtent;
            }

            widthUsed =
                    widthUsed + childLeftMargin + childRightMargin + measureChipWidth(child)
                            + chipSpacingHorizontal;

            //Reserve room for the collapse button after the last chip
            if (index == getChipCount() - 1) {
                // Only the last chip reserves room for the collapse button in an expanded group.
                // The button goes on the same row if it fits, otherwise it starts a new row of its
                // own.
                if (isCollapsable() && !isCollapsed() && needCollapse) {
                    //collapseButton directly after the last chip
                    if (widthUsed + collapseButtonSize <= childRight) {
                        computedWidth = widthUsed + collapseButtonSize;
                        widthUsed += chipSpacingHorizontal + collapseButtonSize;
                    } else { //collapseButton moves to new line
                        computedWidth =
                                Math.max(computedWidth + childRightMargin, collapseButtonSize);
                        computedHeight += chipSpacingVertical + collapseButtonSize;
                        widthUsed = getPaddingLeft() + collapseButtonSize + chipSpacingHorizontal;
                    }
                } else {
                    computedWidth += childRightMargin;
                }
            }

            // A hidden chip that is inside the measured range is queued to be attached again in
            // the next onLayout.
            if (indexOfChild(child) == -1 && hiddenChips.contains(child)
                    && !pendingAddChips.contains(child)) {
                pendingAddChips.add((COUIChip) child);
            }
        }

        //Attach or detach the collapse and expand buttons
        if (isCollapsable() && !isCollapsed() && needCollapse) {
            if (collapseButton.getLayoutParams() == null) {
                collapseButton.setLayoutParams(createButtonLayoutParams());
            }
            measureChild(collapseButton, widthMeasureSpec, heightMeasureSpec);

            if (expandButtonAttached && !pendingRemoveChips.contains(expandButton)) {
                pendingRemoveChips.add(expandButton);
            }
            if (!collapseButtonAttached && !pendingAddChips.contains(collapseButton)) {
                pendingAddChips.add(collapseButton);
            }
        } else if (isCollapsable() && isCollapsed() && needCollapse) {
            if (expandButton.getLayoutParams() == null) {
                expandButton.setLayoutParams(createButtonLayoutParams());
            }
            measureChild(expandButton, widthMeasureSpec, heightMeasureSpec);

            if (!expandButtonAttached && !pendingAddChips.contains(expandButton)) {
                pendingAddChips.add(expandButton);
            }

            if (collapseButtonAttached && !pendingRemoveChips.contains(collapseButton)) {
                pendingRemoveChips.add(collapseButton);
            }
        } else {
            if (expandButtonAttached && !pendingRemoveChips.contains(expandButton)) {
                pendingRemoveChips.add(expandButton);
            }
            if (collapseButtonAttached && !pendingRemoveChips.contains(collapseButton)) {
                pendingRemoveChips.add(collapseButton);
            }
        }

        // The chips we intend to keep
        final int keepCount =
                collapseIndex == -1 ? index : collapseIndex + 1;

        //Account for the expand button when collapsed
        computedWidth = Math.max(computedWidth, expandWidth);

        computedWidth += getPaddingRight();
        computedHeight += getPaddingBottom();

        //Determine if the measured value needs to be adjusted according to the spec
        computedWidth = chooseSize(size, widthMeasureMode, computedWidth);

        //EditText exists
        boolean needMeasure = false;//Whether the EditText width changed
        if (hasEditText && editText.isAttachedToWindow()) {
            int formerWidth = editText.getWidth();
            editTextOnNewLine = false;
            ((COUIChipGroupEditText) editText).prepareMeasure();
            editText.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));

            if (isSingleLine()) {
                computedWidth += chipSpacingHorizontal + editText.getMeasuredWidth();
                if (chips.isEmpty()) {
                    computedHeight += editText.getMeasuredHeight();
                }
            } else {
                // The EditText follows the last chip only if it fits in the space left on that
                // row, keeping its minimum width free. Otherwise it gets a full row below the
                // chips.
                if (editText.getMeasuredWidth() <= computedWidth - getPaddingRight() - widthUsed
                        - ((COUIChipGroupEditText) editText).getEdittextMinWidth()) {

                    //editText comes after the last chip in a line
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !editText.isSingleLine()) {
                        editText.setSingleLine(true);
                        editText.setMinHeight(editTextMinHeight);
                    }

                    editText.measure(
                            MeasureSpec.makeMeasureSpec(computedWidth - getPaddingRight() - widthUsed, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
                } else {//editText occupies the entire width of a row

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && editText.isSingleLine()) {
                        editText.setSingleLine(false);
                        editText.setMinHeight(editTextMinHeight);
                    }

                    editText.measure(
                            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));

                    editTextOnNewLine = true;
                    computedHeight += editText.getMeasuredHeight() + chipSpacingVertical;
                }
            }
            // A changed EditText width means the width animation is skipped for this measure.
            if (editText.getMeasuredWidth() != formerWidth) {
                needMeasure = true;
            }
        }

        computedHeight = chooseSize(parentHeight, heightMeasureMode, computedHeight);

        // The first measure sets the size directly because the animated value is still -1. Later
        // measures spring toward the new size.
        if (shouldAnimate()) {
            if (getAnimatingHeight() == -1) {
                // First measure: set the height without animating
                setAnimatingHeight(computedHeight);
            } else if (lastMeasuredHeight != computedHeight) {
                heightAnimator.animateTo(computedHeight);
                if (layoutAnimationCallback != null
                        && computedHeight > getAnimatingHeight()) {
                    //Expand animating
                    layoutAnimationCallback.onAnimatingHeightUpdate(animatingHeight,
                            computedHeight,
                            animatingHeight - Math.max(animatingHeight, computedHeight)
                    );
                }
            }
            lastMeasuredHeight = computedHeight;

            // When the EditText width changed during this measure, the width is set at once rather
            // than animated.
            if (getAnimatingWidth() != -1 && !needMeasure) {
                if (lastMeasuredWidth != computedWidth) {
                    widthAnimator.animateTo(computedWidth);
                    if (layoutAnimationCallback != null
                            && computedWidth > getAnimatingWidth()) {
                        //Expand animating
                        layoutAnimationCallback.onAnimatingWidthUpdate(animatingWidth,
                                computedWidth,
                                getRtlCoefficient() * (animatingWidth - Math.max(animatingWidth, computedWidth)));
                    }
                }
            } else {
                setAnimatingWidth(computedWidth);
            }
            lastMeasuredWidth = computedWidth;
        }

        // While a spring animator drives a relayout, keep the chip set as it is and only report
        // the new size, so the animation does not add or remove chips.
        if (heightChanged || widthChanged) {
            setMeasuredDimension(computedWidth, computedHeight);
            return;
        }

        // Remove extra chips from the view when they're hidden.
        for (int i = getChipCount() - 1; i >= keepCount; i--) {
            View child = getChipAt(i);
            if (child.getVisibility() != GONE && !hiddenChips.contains(child)) {
                // Schedule the chip for removal unless it is already hidden
                pendingRemoveChips.add(0, (COUIChip) child);
            }
        }

        if (!shouldAnimate()) {
            setMeasuredDimension(computedWidth, computedHeight);
        } else {
            // Do not shrink below the current size while animating
            int measuredHeight = computedHeight < getHeight() ? getHeight() : computedHeight;
            int measuredWidth = computedWidth < getWidth() ? getWidth() : computedWidth;

            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    /**
     * Called when the desired height changes
     */
    private void setAnimatingHeight(float value) {
        animatingHeight = (int) value;
        if (layoutAnimationCallback != null) {
            layoutAnimationCallback.onAnimatingHeightUpdate(animatingHeight,
                    lastMeasuredHeight,
                    animatingHeight - Math.max(animatingHeight, getHeight()));
        }
        invalidate();
    }

    /**
     * Called when the desired width changes
     */
    private void setAnimatingWidth(float value) {
        animatingWidth = (int) value;
        if (layoutAnimationCallback != null) {
            layoutAnimationCallback.onAnimatingWidthUpdate(animatingWidth,
                    lastMeasuredWidth,
                    getRtlCoefficient() * (animatingWidth - Math.max(animatingWidth, getWidth()))
            );
        }
        invalidate();
    }

    /**
     * The last visible chip needs only its own width, because no expand button follows it. Any
     * other chip must also leave its right margin, one horizontal gap and the collapse button
     * size. Example: widthUsed 100, chip 80, margin 0, gap 8, button 40 needs 228 <= childRight.
     */
    private boolean fitsInRow(int widthUsed, int margin, int childRight, View child, View lastVisibleChild) {
        return ((child == lastVisibleChild)
                ? (widthUsed + measureChipWidth(child) <= childRight)
                : (widthUsed + measureChipWidth(child) + margin + chipSpacingHorizontal + collapseButtonSize <= childRight));
    }

    private int adjustAddIndex(int index) {

        // This applies only to a collapsed collapsable group with hidden chips. The index is moved
        // forward to the next chip that is actually attached, so the child index matches the chip
        // order.
        if (!(isCollapsable() && isCollapsed() && !hiddenChips.isEmpty())) return index;

        int childIndex;
        int chipIndex = 0;

        for (childIndex = 0; childIndex < getChildCount(); childIndex++) {
            while (chipIndex < chips.size() && chips.get(chipIndex) != getChildAt(childIndex)) {
                chipIndex++;
            }
            if (chipIndex == chips.size()) {
                return chipIndex;
            } else if (chipIndex >= index) {
                if (chipIndex != index) {
                    CouiLog.warn(TAG, "addView index changed from " + index + " to " + chipIndex);
                }
                return chipIndex;
            }
        }

        if (chipIndex != index) {
            CouiLog.warn(TAG, "addView index changed from " + index + " to " + chipIndex);
        }
        return chipIndex;
    }

    /**
     * Sets both the horizontal and the vertical spacing between chips.
     */
    public void setChipSpacing(@Dimension int spacing) {
        setChipSpacingHorizontal(spacing);
        setChipSpacingVertical(spacing);
    }

    /**
     * Sets the standard horizontal spacing between chips.
     */
    public void setChipSpacingHorizontal(@Dimension int spacingPx) {
        if (chipSpacingHorizontal != spacingPx) {
            chipSpacingHorizontal = spacingPx;
            requestLayout();
        }
    }

    public void setChipSpacingHorizontalResource(@DimenRes int spacingId) {
        setChipSpacingHorizontal(getResources().getDimensionPixelOffset(spacingId));
    }

    /**
     * Sets the standard spacing between chips.
     */
    public void setChipSpacingResource(@DimenRes int spacingId) {
        setChipSpacing(getResources().getDimensionPixelOffset(spacingId));
    }

    /**
     * Sets the standard vertical spacing between chips.
     */
    public void setChipSpacingVertical(@Dimension int spacingPx) {
        if (chipSpacingVertical != spacingPx) {
            chipSpacingVertical = spacingPx;
            requestLayout();
        }
    }

    public void setChipSpacingVerticalResource(@DimenRes int spacingId) {
        setChipSpacingVertical(getResources().getDimensionPixelOffset(spacingId));
    }

    /**
     * Set the background color of the collapse and expand buttons.
     */
    public void setCollapsableButtonBackgroundColor(@ColorInt int color) {
        collapsableBackgroundColor = color;
        if (expandButton != null) {
            expandButton.setUncheckedBackgroundColor(color);
        }

        if (collapseButton != null) {
            collapseButton.setUncheckedBackgroundColor(collapsableBackgroundColor);
        }
    }

    /**
     * Set color tint for the icons of the collapse and expand buttons.
     *
     * @param color the button icon tint
     */
    public void setCollapsableButtonIconTint(@ColorInt int color) {
        collapsableIconTint = color;
        if (expandButton != null && expandButton.getChipIcon() != null) {
            expandButton.getChipIcon().setColorFilter(collapsableIconTint, PorterDuff.Mode.SRC_IN);
        }
        if (collapseButton != null && collapseButton.getChipIcon() != null) {
            collapseButton.getChipIcon().setColorFilter(collapsableIconTint, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setCollapsedMaxRows(@IntRange(from = 1) int rows) {
        // Zero or negative rows are rejected because the collapse logic compares against at least
        // one row.
        if (rows <= 0) {
            throw new IllegalArgumentException("collapsedMaxRows must be greater than 0");
        }

        if (collapsedMaxRows != rows) {
            collapsedMaxRows = rows;
            if (isCollapsable()) {
                requestLayout();
            }
        }
    }

    /**
     * Set whether chipgroup is collapsed
     *
     * @param collapsed
     */
    public void setIsCollapsed(boolean collapsed) {
        if (collapsed != this.collapsed) {
            if (collapsed) {
                tryCollapse();
            } else {
                tryExpand();
            }
        } else {
            CouiLog.warn(TAG,
                    "ChipGroup already " + (this.collapsed ? "collapsed!" : "expanded"));
        }
    }

    /**
     * Set whether chipgroup can collapse
     *
     * @param collapsable
     */
    public void setIsCollapsable(boolean collapsable) {

        // Single-line and collapsable modes exclude each other. Whichever mode is set first wins,
        // and setSingleLine has the matching check.
        if (isSingleLine()) {
            CouiLog.error(TAG, "Single line mode! Cannot set collapsable mode!");
            return;
        }

        if (this.collapsable != collapsable) {
            this.collapsable = collapsable;
            // Toggle buttons are created lazily and kept, so turning collapsable mode off and on
            // again reuses them.
            if (collapsable) {
                if (expandButton == null) {
                    expandButton = createToggleChip(false);
                }
                if (collapseButton == null) {
                    collapseButton = createToggleChip(true);
                }
            }

            requestLayout();
        }
    }

    /**
     * Set the callback when collapse or expand button being clicked.
     *
     * @param callback
     */
    public void setOnChipGroupCollapsableButtonClickListener(CollapseButtonListener callback) {
        collapseButtonListener = callback;
    }

    /**
     * Register a callback to be invoked when the checked chip changes in this group.
     */
    public void setOnCheckedStateChangeListener(@Nullable CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.listener = listener;
    }

    public void setSelectionRequired(boolean selectionRequired) {
        this.checkedStateTracker.setSelectionRequired(selectionRequired);
    }

    /**
     * Set whether internal views are arranged in a single horizontal line or not
     */
    public void setSingleLine(boolean singleLine) {
        if (isCollapsable()) {
            CouiLog.error(TAG, "collapsable mode!");
            return;
        }

        if (this.singleLine != singleLine) {
            this.singleLine = singleLine;
            requestLayout();
        }
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
        this.checkedStateTracker.setSingleSelection(singleSelection);
    }

    public COUIChipGroup(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.couiChipGroupStyle);
    }


    public COUIChipGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, DEFAULT_STYLE);
    }

    public COUIChipGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
        initAnimators();
        collapseButtonSize = getResources().getDimensionPixelSize(R.dimen.coui_chip_group_collapsable_button_size);

        checkedStateTracker.setOnCheckedChangeListener(selectedChip -> {
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, checkedStateTracker.getCheckedChips(this));
            }
        });

        super.setOnHierarchyChangeListener(hierarchyListener);
        ViewCompat.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewHelper.setHardwareLayerEnabled(this, false);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        if (hasEditText) {
            editText = new COUIChipGroupEditText(context);
            editTextMinHeight = context.getResources().getDimensionPixelOffset(R.dimen.coui_chip_suggest_style_height);
            editText.setMinHeight(editTextMinHeight);

            addView(editText);
        }
        lastConfiguration = new Configuration(getResources().getConfiguration());
    }

    private void initAnimators() {
        // Create animator for height change
        FloatPropertyCompat<COUIChipGroup> heightArgument =
                new FloatPropertyCompat<COUIChipGroup>("ChipGroupAnimatorImpl") {

                    @Override
                    public float getValue(COUIChipGroup chipGroup) {
                        return chipGroup.getAnimatingHeight();
                    }

                    @Override
                    public void setValue(COUIChipGroup chipGroup, float value) {
                        chipGroup.setAnimatingHeight(value);
                    }
                };
        SpringConfig configHeight = new SpringConfig();
        configHeight.setDampingRatio(0.35f);
        configHeight.setStartVelocity(0.0f);

        heightAnimator = new SpringAnimator(this, heightArgument);
        heightAnimator.setSpring(configHeight);
        // Each spring step that moves away from the current size marks the size as changed and
        // asks for a layout. onMeasure then reports the new size without touching chips.
        heightAnimator.addUpdateListener((animator, canceled, val, prevVal) -> {
            if (getAnimatingHeight() != getHeight()) {
                heightChanged = true;
                if (layoutAnimationCallback != null) {
                    layoutAnimationCallback.onAnimatingHeightUpdate(animatingHeight,
                            lastMeasuredHeight,
                            0);
                }
                requestLayout();
            }
        });

        // Create animator for width change
        FloatPropertyCompat<COUIChipGroup> widthArgument =
                new FloatPropertyCompat<COUIChipGroup>("ChipGroupAnimatorImpl") {
                    @Override
                    public float getValue(COUIChipGroup chipGroup) {
                        return chipGroup.getAnimatingWidth();
                    }

                    @Override
                    public void setValue(COUIChipGroup chipGroup, float value) {
                        chipGroup.setAnimatingWidth(value);
                    }
                };
        SpringConfig configWidth = new SpringConfig();
        configWidth.setDampingRatio(0.35f);
        configWidth.setStartVelocity(0.0f);

        widthAnimator = new SpringAnimator(this, widthArgument);
        widthAnimator.setSpring(configWidth);
        widthAnimator.addUpdateListener((animator, canceled, val, prevVal) -> {
            if (getAnimatingWidth() != getWidth()) {
                widthChanged = true;
                if (layoutAnimationCallback != null) {
                    layoutAnimationCallback.onAnimatingWidthUpdate(animatingWidth,
                            lastMeasuredWidth,
                            0);
                }
                requestLayout();
            }
        });
    }

    public void setChipGroupLayoutAnimationCallback(LayoutAnimationCallback callback) {
        layoutAnimationCallback = callback;
    }

    public interface LayoutAnimationCallback {
        /**
         * Call when height value change
         *
         * @param value  update value
         * @param target target value
         * @param offset value minus the larger of value and the reference height
         */
        default void onAnimatingHeightUpdate(int value, int target, int offset) {
        }

        /**
         * Call when width value change
         *
         * @param value  update value
         * @param target target value
         * @param offset value minus the larger of value and the reference width, mirrored in RTL
         */
        default void onAnimatingWidthUpdate(int value, int target, int offset) {
        }
    }

    /**
     * Interface for responding to changes collapse and expand buttons are clicked
     */
    public interface CollapseButtonListener {
        /**
         * A callback function that runs when the collapse button is clicked
         */
        default void onCollapseButtonClicked() {
        }

        /**
         * A callback function that runs when the expand button is clicked
         */
        default void onExpandButtonClicked() {
        }
    }

    /**
     * Interface for responding to changes in chip checked state.
     */
    public interface CheckedChangeListener {

        /**
         * @param group      the group in which the checked state of a chip has changed.
         * @param checkedIds a list of the ids of the current checked chips.
         */
        void onCheckedChanged(@NonNull COUIChipGroup group, @NonNull List<Integer> checkedIds);
    }

    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {

        private ViewGroup.OnHierarchyChangeListener listener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Toggle buttons are kept out of checked-state tracking. Chips without an id get a
            // generated one so the tracker can refer to them.
            if (parent == COUIChipGroup.this && child instanceof COUIChip) {
                if (child != collapseButton && child != expandButton) {
                    if (child.getId() == NO_ID) {
                        child.setId(ViewCompat.generateViewId());
                    }

                    COUIChipGroup.this.checkedStateTracker.addChip((COUIChip) child);
                }
            }

            if (listener != null) {
                listener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == COUIChipGroup.this && child instanceof COUIChip) {
                if (child != collapseButton && child != expandButton) {

                    COUIChipGroup.this.checkedStateTracker.removeChip((COUIChip) child);
                }
            }

            if (listener != null) {
                listener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * LayoutParams for {@link COUIChipGroup}.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    interface ChipHost {

        float DEFAULT_CHIP_SPRING_ANIMATION_BOUNCE = 0.0f;

        float DEFAULT_CHIP_SPRING_ANIMATION_RANGE = 10000.0f;

        float DEFAULT_CHIP_SPRING_ANIMATION_RESPONSE = 0.3f;

        void bindController(
                COUIChipGroup chipGroup);

        boolean isChipAnimationRunning();

        void unbindController();

        /**
         * @param animate Indicates whether should perform animation.
         */
        void updateAttachState(boolean isAttach, boolean animate);

        void getDrawingBounds(RectF outBounds);

        void updateChipRealBounds(int left, int top, int right, int bottom, boolean animate);

        void forceFinishAllAnimation();

        void resetChipGroupAnimations();

        float DEFAULT_CHIP_ALPHA_SPRING_ANIMATION_RESPONSE = 0.2f;

        float DEFAULT_CHIP_SCALE_START = 0.8f;
    }
}
