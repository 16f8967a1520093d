/*
 * Animates toolbar items when the item list changes, in two phases: a linear gap animation that
 * widens or narrows item spacing, and a spring that scales added items in and removed items out.
 * setItemList compares the new list with the menu's cached views, tags each view as added,
 * unchanged or removed, and marks a gap animation pending, which onMenuViewWidthChanged starts
 * while idle. At the gap's peak the spring is pointed at its end and the gap eases back, and the
 * spring's end removes departed views. updateAllAnimatingViews reads the shared progress, gap and
 * view tags to place every view.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.dalreren.perftest.SpringAnimation;
import com.dalreren.perftest.SpringConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ToolbarItemAnimator implements ToolbarAnimationController{

    /**
     * Spring position on a 0 to 10000 scale, where 10000 means the change is complete; layout
     * divides it by 10000.
     */
    private float progress;
    /**
     * Last target given to the spring, so finishTransition can jump straight to it when
     * cancelling.
     */
    private float targetProgress;
    private SpringAnimation transitionAnimation;
    /**
     * Raw gap values from 0 to 7500; setGapScale divides by 10000, giving a gap scale from 0 to
     * 0.75.
     */
    private final ValueAnimator gapScaleAnimator = ValueAnimator.ofFloat(0, 7500);
    private final ArrayList<View> itemList = new ArrayList<>();
    /**
     * Views being laid out in list order, including removed ones still scaling out; emptied once
     * needsClear is set.
     */
    private ArrayList<View> animatingViews = new ArrayList<>();
    private Runnable layoutAnimation = null;
    private Runnable attachAnimation = null;
    /**
     * Per-view scales are applied only in state 2.
     */
    private int animationState = 0; // 0: idle, 1: pending, 2: running
    /**
     * Flipped when a new list arrives while views are animating; it decides which tagged views are
     * dropped at the end, added ones instead of removed ones.
     */
    private boolean reverse = false;
    /**
     * Set by setItemList and consumed by onMenuViewWidthChanged, which starts the gap animation
     * only then.
     */
    private boolean pendingGapAnimation = false;
    private HashMap<View, Integer> viewStates = new HashMap<>();  //1: addition, 0: unchanged, -1: deletion
    /**
     * Child count captured when the list is prepared; layout uses it to centre the extra gap
     * spacing.
     */
    private int childCount = 0;
    private float gapScale = 0;
    /**
     * True widens gaps and false narrows them, through the sign of baseGap in layout.
     */
    private boolean expanding = false;
    /**
     * Asks the next layout pass to empty animatingViews after positioning them once more.
     */
    private boolean needsClear = false;
    /**
     * Edge views of the old and new lists; a pair is nulled when old and new edge match, so only a
     * changed edge fades its outer spacing.
     */
    private View oldFirstView = null;
    private View newFirstView = null;
    private View oldLastView = null;
    private View newLastView = null;

    private COUIBottomFloatingToolbarMenuView menuView;


    /**
     * Wires the spring to progress through a property adapter and attaches the gap listeners;
     * nothing moves until setItemList and a width change.
     */
    public ToolbarItemAnimator(COUIBottomFloatingToolbarMenuView menuView) {
        this.menuView = menuView;

        // Lets the spring read and write progress; setProgress also invalidates the menu and its
        // parent so each step is redrawn.
        FloatPropertyCompat<ToolbarItemAnimator> floatProperty = new FloatPropertyCompat<ToolbarItemAnimator>("progress") {
            @Override
            public float getValue(ToolbarItemAnimator animator) {
                return progress;
            }

            @Override
            public void setValue(ToolbarItemAnimator animator, float value) {
                setProgress(value);
            }
        };

        SpringConfig config = new SpringConfig();
        config.setDampingRatio(0.5f);
        config.setStiffness(0.4f);

        transitionAnimation = new SpringAnimation(this, floatProperty);
        transitionAnimation.setSpringConfig(config);
        // When the spring ends, finish at whichever end it reached and report to the toolbar's
        // counter.
        transitionAnimation.addEndListener(((animation, canceled, finalValue, finalVelocity) -> {
            onTransitionProgress(finalValue);
            notifyGapAnimator(true, "TransitionAnimation");
        }));

        gapScaleAnimator.setInterpolator(new LinearInterpolator());
        gapScaleAnimator.setDuration(200);
        gapScaleAnimator.addUpdateListener(gapScaleAnimFrame -> {
            setGapScale((float) gapScaleAnimFrame.getAnimatedValue());
        });
        gapScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The end values 7500 and 0 divide to exactly 0.75 and 0, so these checks tell the
                // rising leg from the falling one.
                if (gapScale == 0.75f) {
                    // First peak of a pending animation: enter the running state so view scales
                    // start applying, and report the start to the toolbar.
                    if (animationState == 1) {
                        animationState = 2;

                        ViewParent parent = menuView.getParent();
                        if (parent instanceof COUIBottomFloatingToolbar) {
                            ((COUIBottomFloatingToolbar) parent).getAnimationCounter().onExpandStarted();
                        }
                    }
                    // The spring is pointed at its end only when items changed; either way the gap
                    // then eases back from 7500 to 0.
                    if (!menuView.itemsUnchanged) {
                        finishPendingAnimation();
                    }
                    restartFromGap();
                } else if (gapScale == 0) {
                    menuView.itemsUnchanged = false;
                    if (!transitionAnimation.isRunning()) {
                        needsClear = true;
                        animationState = 0;
                    }
                }
                // Syncs gapScale with the animator's final value, which also redraws the views.
                setGapScale((float) gapScaleAnimator.getAnimatedValue());
                notifyGapAnimator(false, "GapScaleAnimator");
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                // Android calls onAnimationEnd right after a cancel, so zeroing here sends a
                // cancelled run into the gapScale == 0 branch.
                gapScale = 0;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }

            private void restartFromGap() {
                notifyTransitionAnimator(false, "GapScaleAnimator from gapScaleAnimBack");
                restartAnimation();
            }

            private void restartAnimation() {
                gapScaleAnimator.setFloatValues(7500, 0);
                gapScaleAnimator.start();
            }
        });
    }

    /**
     * Shared finishing step for a settled or force-finished spring. At 10000 or 0 with no gap
     * running, the next layout pass empties animatingViews; otherwise the gap's zero branch can
     * set that later. A value between the ends finishes nothing.
     */
    private void onTransitionProgress(float finalProgress) {
        menuView.shouldAnimate = false;
        menuView.hasPendingChange = false;

        if((finalProgress == 10000 || finalProgress == 0) && !gapScaleAnimator.isRunning()) {
            needsClear = true;
        }

        if (finalProgress == 10000) {
            finishExpand();
            return;
        }
        if (finalProgress == 0) {
            finishCollapse();
        }
    }

    /**
     * Applies an added or removed view's scale and alpha while running and returns the unclamped
     * value layout uses. A progress of 1.1 would give a removed view 1 - 1.1 = -0.1: it is drawn
     * at scale 0 while layout gets -0.1 and pulls its neighbours in. Outside state 2, or for an
     * untagged view, the base scale comes back untouched.
     */
    private float applyViewScale(View view, float baseScale, float adjustedProgress) {
        if (animationState == 2) {
            Integer viewState = viewStates.get(view);
            if (viewState != null) {
                if (viewState == 0) {
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setAlpha(1);
                    return baseScale;
                }
                float transformedProgress = viewState != 1 ? (1.0f - adjustedProgress) : adjustedProgress;
                float clampedProgress = Math.max(0, transformedProgress);
                view.setScaleX(clampedProgress);
                view.setScaleY(clampedProgress);
                view.setAlpha(clampedProgress);
                return transformedProgress;
            }
        }
        return baseScale;
    }

    private void invalidateParent() {
        ViewParent parent = menuView.getParent();
        if (parent instanceof View parentView) {
            parentView.invalidate();
        }
    }

    /**
     * Points the spring from 0 toward 10000 and snapshots the visible items as the new cache; the
     * counter hears of it only when the spring was not already running.
     */
    private void finishPendingAnimation() {
        progress = 0;
        if(!transitionAnimation.isRunning()) {
            notifyTransitionAnimator(true, "TransitionAnimation from onPendingAnimationFinished");
        }
        targetProgress = 10000;
        transitionAnimation.setStartValue(progress);
        transitionAnimation.setTarget(10000);
        menuView.cachedAnimatingViews.clear();
        menuView.cachedAnimatingViews.addAll(menuView.visibleItems);
    }

    /**
     * Drops views that end the animation hidden, removed ones normally and added ones when reverse
     * is set, then snaps the menu's right edge to the controller bounds and records the cached
     * views as the last laid-out items.
     */
    private void finishCollapse() {
        animationState = 0;
        for (Map.Entry<View, Integer> entry : viewStates.entrySet()) {
            if ((entry.getValue() == 1 && reverse) ||
                    (entry.getValue() == -1 && !reverse)) {
                menuView.removeTransitioningView(entry.getKey());
            }
        }
        if (menuView.getRight() != menuView.controller.getBounds().right) {
            menuView.setRight((int) menuView.controller.getBounds().right);
        }
        menuView.lastLaidOutItems.clear();
        menuView.lastLaidOutItems.addAll(menuView.cachedAnimatingViews);
    }

    /**
     * Same cleanup as finishCollapse, reached when the spring ends at 10000.
     */
    private void finishExpand() {
        animationState = 0;
        for (Map.Entry<View, Integer> entry : viewStates.entrySet()) {
            if ((entry.getValue() == 1 && reverse) ||
                    (entry.getValue() == -1 && !reverse)) {
                menuView.removeTransitioningView(entry.getKey());
            }
        }
        if (menuView.getRight() != menuView.controller.getBounds().right) {
            menuView.setRight((int) menuView.controller.getBounds().right);
        }
        menuView.lastLaidOutItems.clear();
        menuView.lastLaidOutItems.addAll(menuView.cachedAnimatingViews);
    }

    /**
     * Snaps each tagged view to its end scale with no animation: unchanged views still in the
     * cache and added views go to 1, all others to 0. Acts only in state 2; centred pivots keep
     * each view's centre fixed.
     */
    private void resetScales() {
        int i = menuView.isRtlDirection() ? animatingViews.size() - 1 : 0;
        int step = menuView.isRtlDirection() ? -1 : 1;
        for (; i < animatingViews.size() && i >= 0; i += step) {
            View child = animatingViews.get(i);
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(child.getHeight() / 2f);

            if (animationState == 2) {
                Integer viewState = viewStates.get(child);
                if (menuView.cachedAnimatingViews.contains(child) && viewState != null && viewState == 0) {
                    child.setScaleX(1);
                    child.setScaleY(1);
                } else if (viewState != null) {
                    float scale = viewState == 1 ? 1 : 0;
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }
        }
    }

    /**
     * Absorbs a new list that arrives while views are animating and returns true so setItemList
     * skips its full comparison. While running, the spring is turned back and the lists refreshed;
     * while pending, only the list and edge views change, with old edges read from the menu's
     * current children.
     */
    private boolean applyPendingItems(ArrayList<View> itemViewList) {
        if(!animatingViews.isEmpty()) {
            if (animationState == 2) {
                // Runs before reverse flips, so with reverse false the spring is sent back toward
                // 0, undoing the forward run.
                animationRollBack();
                itemList.clear();
                itemList.addAll(itemViewList);
                menuView.cachedAnimatingViews.clear();
                menuView.cachedAnimatingViews.addAll(menuView.visibleItems);
            } else if (animationState == 1) {
                itemList.clear();
                itemList.addAll(itemViewList);
                oldFirstView = menuView.getChildAt(0);
                oldLastView = menuView.getChildAt(menuView.getChildCount() - 1);

                // An empty new list leaves newFirstView and newLastView as they were.
                if (!itemViewList.isEmpty()) {
                    newFirstView = itemViewList.get(0);
                    newLastView = itemViewList.get(itemViewList.size() - 1);
                }

                if (oldFirstView == newFirstView) {
                    oldFirstView = null;
                    newFirstView = null;
                }
                if (oldLastView == newLastView) {
                    oldLastView = null;
                    newLastView = null;
                }
            }

            // Toggle reverse state
            reverse = !reverse;
            return true;
        }
        return false;
    }

    /**
     * Forwards to the parent toolbar's animation counter and does nothing when the menu's parent
     * is any other type.
     */
    private void notifyGapAnimator(boolean should, String who) {
        ViewParent parent = menuView.getParent();
        if (parent instanceof COUIBottomFloatingToolbar) {
            ((COUIBottomFloatingToolbar) parent).getAnimationCounter().notifyGapAnimation(should, who);
        }
    }

    private void notifyTransitionAnimator(boolean should, String who) {
        ViewParent parent = menuView.getParent();
        if (parent instanceof COUIBottomFloatingToolbar) {
            ((COUIBottomFloatingToolbar) parent).getAnimationCounter().notifyTransitionAnimation(should, who);
        }
    }

    /**
     * Maps the raw animator value to a 0 to 0.75 scale, then redraws the menu and its parent so
     * layout picks up the new spacing.
     */
    private void setGapScale(float currentGapScale) {
        this.gapScale = currentGapScale / 10000;
        menuView.invalidate();
        invalidateParent();
    }

    /**
     * Resets progress and view tags for a fresh comparison and works out which edge views changed.
     * Example: old cache A B C and new list A B D give oldLastView C and newLastView D, while the
     * first views, both A, are nulled.
     */
    private void prepareItemList(ArrayList<View> itemViewList) {
        progress = 0;
        childCount = menuView.getChildCount();

        itemList.clear();
        itemList.addAll(itemViewList);
        clearViewStates();

        if (menuView.cachedAnimatingViews.isEmpty()) {
            oldFirstView = null;
            oldLastView = null;
        } else {
            oldFirstView = menuView.cachedAnimatingViews.get(0);
            oldLastView = menuView.cachedAnimatingViews.get(menuView.cachedAnimatingViews.size() - 1);
        }

        if (!itemViewList.isEmpty()) {
            newFirstView = itemViewList.get(0);
            newLastView = itemViewList.get(itemViewList.size() - 1);
        }
        if (oldFirstView == newFirstView) {
            oldFirstView = null;
            newFirstView = null;
        }
        if (oldLastView == newLastView) {
            oldLastView = null;
            newLastView = null;
        }
    }

    private void setProgress(float currentProgress) {
        progress = currentProgress;
        menuView.invalidate();
        invalidateParent();
    }

    /**
     * Inserts the view at position only if absent but always sets its tag, so a repeat call just
     * retags; a new view needs a valid index.
     */
    private void addViewWithState(int position, View view, int state) {
        if (!animatingViews.contains(view)) {
            animatingViews.add(position, view);
        }
        viewStates.put(view, state);
    }

    private void clearViewStates() {
        viewStates.clear();
        animatingViews.clear();
    }

    /**
     * Both start methods run the gap forward from 0 to 7500 in the pending state and differ only
     * in the gap's sign.
     */
    private void startExpandAnimation() {
        animationState = 1;
        reverse = false;
        expanding = true;
        gapScaleAnimator.setFloatValues(0, 7500);
        gapScaleAnimator.start();
    }

    private void startCollapseAnimation() {
        animationState = 1;
        reverse = false;
        expanding = false;
        gapScaleAnimator.setFloatValues(0, 7500);
        gapScaleAnimator.start();
    }

    /**
     * Runs the layout animation if one is pending
     */
    void runLayoutAnimation() {
        // Cleared after running, so each stored animation runs once.
        if (layoutAnimation != null) {
            layoutAnimation.run();
            layoutAnimation = null;
        }
    }

    int getAnimationState() {
        return animationState;
    }

    @Override
    public void updateAllAnimatingViews() {
        // In RTL the list is walked backwards, so the list's last view is the visual first and the
        // edge roles swap.
        boolean isRtl = menuView.isRtlDirection();
        View realNewFirstView = isRtl ? newLastView : newFirstView;
        View realOldFirstView = isRtl ? oldLastView : oldFirstView;
        View realNewLastView = isRtl ? newFirstView : newLastView;
        View realOldLastView = isRtl ? oldFirstView : oldLastView;

        // Spacing scales by 1 plus or minus gapScale, and the start shifts by half the added
        // spacing over childCount - 1 gaps, keeping the row centred. Example: itemSpacing 20,
        // gapScale 0.75, expanding, 4 children give spacing 35 and a start 20 * 0.75 * 3 / 2 =
        // 22.5 left of the padding.
        float baseGap = (expanding ? 1 : -1) * gapScale;
        float scaledItemSpacing = menuView.itemSpacing * (1 + baseGap);
        float currentX = menuView.getPaddingLeft() - (menuView.itemSpacing * baseGap * (childCount - 1)) / 2f;

        int start = isRtl ? animatingViews.size() - 1 : 0;
        int step = isRtl ? -1 : 1;
        int end = isRtl ? 0 : animatingViews.size() - 1;

        for (int i = start; i < animatingViews.size() && i >= 0; i += step) {
            View child = animatingViews.get(i);
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(child.getHeight() / 2f);
            float adjustedProgress = progress / 10000f;
            float baseResult = 1;
            float result = applyViewScale(child, baseResult, adjustedProgress);
            // Each view owns half a gap on each side, shrunk with its own scale, so a view at
            // scale 0 takes no space.
            float sideSpacing = scaledItemSpacing * child.getScaleX() / 2f;
            float gapOffset = scaledItemSpacing * child.getScaleX() / 2f;
            // A negative result turns both half-gaps negative at five times the rate, drawing the
            // neighbours in.
            if (result < 0) {
                gapOffset = 5 * (result * scaledItemSpacing);
                sideSpacing = 5 * (result * scaledItemSpacing);
            }
            // Changed edge views fade their outer half-gap, a new edge's shrinking and an old
            // edge's growing as progress reaches 1; clamping keeps the factor within 0 to 1.
            float clampedGapProgress = Math.max(0, Math.min(adjustedProgress, 1));

            if (child == realNewFirstView) {
                sideSpacing *= (1.0f - clampedGapProgress);
            } else if (child == realOldFirstView) {
                sideSpacing *= clampedGapProgress;
            } else if (child == realNewLastView) {
                gapOffset *= (1.0f - clampedGapProgress);
            } else if (child == realOldLastView) {
                gapOffset *= clampedGapProgress;
            }

            currentX += sideSpacing;
            // The first visual view starts exactly at currentX, with no leading half-gap.
            if (i == start) {
                currentX -= sideSpacing;
            }

            // Scaling is about the centre, so setX places the unscaled bounds; subtracting half
            // the lost width puts the visible left edge at currentX. Example: width 100 at scale
            // 0.5 gives setX of currentX - 25.
            float baseScaleOffset = child.getMeasuredWidth() * (1 - child.getScaleX()) / 2f;
            float xPos = currentX - baseScaleOffset;
            child.setX(xPos);
            currentX += child.getMeasuredWidth() * child.getScaleX();
            currentX += gapOffset;

            // The last visual view with a negative result also moves by its negative trailing
            // offset.
            if (i == end && result < 0) {
                child.setX(xPos + gapOffset);
            }
        }
        // Cleared only after this pass, so the final frame is still laid out.
        if (needsClear) {
            animatingViews.clear();
            needsClear = false;
        }
    }

    @Override
    public boolean isRunningAnimation() {
        // True while either the spring or the gap animator runs.
        return (transitionAnimation != null && transitionAnimation.isRunning()) || (gapScaleAnimator != null && gapScaleAnimator.isRunning());
    }

    @Override
    public List<View> getAnimatingViews() {
        // Returns the live list, which the next layout pass may empty.
        return animatingViews;
    }

    @Override
    public void onMenuViewWidthChanged(int oldWidth, int newWidth) {
        // Only an idle menu with a pending comparison starts the gap, once per setItemList. A
        // narrower width takes the gap-widening expand path, and an equal or wider one narrows the
        // gaps.
        if(animationState == 0 && pendingGapAnimation) {
            pendingGapAnimation = false;
            ViewParent parent = menuView.getParent();
            if (parent instanceof COUIBottomFloatingToolbar) {
                ((COUIBottomFloatingToolbar) parent).getAnimationCounter().resetCounter();
            }
            notifyTransitionAnimator(false, "GapScaleAnimator from onMenuViewWidthChanged");
            boolean expand = newWidth < oldWidth;
            if(!expand) {
                startCollapseAnimation();
            } else {
                startExpandAnimation();
            }
        }
    }

    @Override
    public void setAttachAnimation(Runnable anim) {
        // While pending, a forward run drops any stored attach animation and a reversed one stores
        // the new one; while running it runs at once; while idle it is stored for
        // runAttachAnimation. The stored wrapper clears the field after running.
        switch (animationState){
            case 1:
                if(reverse) {
                    attachAnimation = () -> {
                        anim.run();
                        attachAnimation = null;
                    };
                }
                else {
                    menuView.removeCallbacks(attachAnimation);
                    attachAnimation = null;
                }
                break;

            case 2:
                anim.run();
                break;

            case 0:
                attachAnimation = () -> {
                    anim.run();
                    attachAnimation = null;
                };
                break;
        }
    }

    @Override
    public void setItemList(ArrayList<View> itemViewList) {
        // A list arriving while views are animating is absorbed by applyPendingItems; otherwise
        // the full comparison below is built.
        if (!applyPendingItems(itemViewList)) {
            prepareItemList(itemViewList);
            // Every new item is first tagged as added; kept items are retagged below.
            for (int i = 0; i < itemViewList.size(); i++) {
                addViewWithState(i, itemViewList.get(i), 1);
            }
            LinkedList<Map.Entry<View, View>> cachedItems = new LinkedList<>();
            View previousView = null;
            for (int i = 0; i < menuView.cachedAnimatingViews.size(); i++) {
                View view = menuView.cachedAnimatingViews.get(i);
                if (!itemViewList.contains(view)) {
                    // Each removed view is paired with the kept view before it in the old order,
                    // or with null if there is none.
                    final View removedView = menuView.cachedAnimatingViews.get(i);
                    final View precedingView = previousView;
                    cachedItems.addLast(new Map.Entry<View, View>() {
                        @Override
                        public View getKey() {
                            return removedView;
                        }

                        @Override
                        public View getValue() {
                            return precedingView;
                        }

                        @Override
                        public View setValue(View value) {
                            throw new UnsupportedOperationException("This entry is immutable");
                        }
                    });
                } else {
                    // Kept views were already inserted above, so position -1 is never used and
                    // only the tag changes to unchanged.
                    addViewWithState(-1, view, 0);
                    previousView = view;
                }
            }
            // Removed views go back right after their preceding kept view; indexOf(null) is -1,
            // giving index 0. Walking backwards keeps a run of removed views in old order: A and B
            // after P become P A B.
            for (int i = cachedItems.size() - 1; i >= 0; i--) {
                Map.Entry<View, View> entry = cachedItems.get(i);
                addViewWithState(animatingViews.indexOf(entry.getValue()) + 1, entry.getKey(), -1);
            }
            // The overflow item, if present, is moved to the end.
            if (animatingViews.remove(menuView.moreItemView)) {
                animatingViews.add(menuView.moreItemView);
            }
            // Added views start at scale 0 so the spring grows them in.
            for (Map.Entry<View, Integer> entry : viewStates.entrySet()) {
                if (entry.getValue() == 1) {
                    entry.getKey().setScaleX(0);
                    entry.getKey().setScaleY(0);
                }
            }
            // The gap is queued only when the menu is attached and has something to animate.
            if(menuView.isAttachedToWindow() && !animatingViews.isEmpty()) {
                pendingGapAnimation = true;
            }
        }
    }

    @Override
    public void setLayoutAnimation(Runnable anim) {
        layoutAnimation = anim;
    }

    @Override
    public void skipAnimation() {
        if (transitionAnimation.canSkip()) {
            transitionAnimation.skip();
        }
        // The gap animator is cancelled whether or not the spring could be skipped.
        cancelGapAnimation();
    }

    void cancelGapAnimation() {
        if(gapScaleAnimator.isRunning()) {
            gapScaleAnimator.cancel();
            // Resets the gap right after cancelling, replacing the value the end callback left.
            setGapScale(0);
        }
    }

    void resetAnimation() {
        // The gap goes first because its end callback can change animationState, which resetScales
        // then reads before the spring is finished.
        cancelGapAnimation();
        resetScales();
        finishTransition();
    }

    void finishTransition() {
        // Jumps a running spring to its target and applies the same finishing as a natural end.
        if(transitionAnimation.isRunning()) {
            transitionAnimation.cancel();
            setProgress(targetProgress);
            onTransitionProgress(targetProgress);
        }
    }

    void runAttachAnimation() {
        if(attachAnimation != null) {
            attachAnimation.run();
            attachAnimation = null;
        }
    }

    @Override
    public void animationRollBack() {
        // Reports the spring to the counter only if it was not already running.
        if(!transitionAnimation.isRunning()) {
            notifyTransitionAnimator(true, "TransitionAnimation from animationRollBack");
        }
        // With reverse set, progress heads back to 10000; otherwise to 0.
        if(reverse) {
            targetProgress = 10000;
            transitionAnimation.setTarget(10000);
        } else {
            targetProgress = 0;
            transitionAnimation.setTarget(0);
        }
    }

    @Override
    public void handleOverflowItem(COUIBottomFloatingToolbarItemView moreItemView, boolean hasOverflow) {
        // The overflow item is appended last: unchanged if already cached, added if new, or
        // removed when there is no overflow.
        int viewState = menuView.cachedAnimatingViews.contains(moreItemView) ? 0 : 1;
        addViewWithState(animatingViews.size(), moreItemView, hasOverflow ? viewState : -1);
    }
}
