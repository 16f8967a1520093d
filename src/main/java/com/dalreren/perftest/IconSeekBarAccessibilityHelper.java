/*
 * Makes a seek bar accessible as an ExploreByTouchHelper with one virtual child, id 0, covering
 * the whole bar. The host node reports a float range from 0 to the seek bar's max, and scroll
 * forward/backward requests move progress by one increment and announce the new progress
 * description. The seek bar is reached only through a weak reference, which every method reads
 * again on each call.
 */
package com.dalreren.perftest;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.garberex.appcompat.seekbar.COUIIconSeekBar;

import java.lang.ref.WeakReference;
import java.util.List;

public class IconSeekBarAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * Weak, so the helper does not keep the seek bar alive; get() returns null once the bar has
     * been collected.
     */
    private WeakReference<COUIIconSeekBar> seekBarRef;

    public IconSeekBarAccessibilityHelper(COUIIconSeekBar seekBar) {
        super(seekBar);
        this.seekBarRef = new WeakReference<>(seekBar);
    }

    private COUIIconSeekBar getSeekBar() {
        return this.seekBarRef.get();
    }

    /**
     * Ignores the id and returns (0, 0, width, height), since the single virtual view spans the
     * full bar.
     */
    private Rect getBoundsInSeekBar(int virtualViewId) {
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = getSeekBar().getWidth();
        rect.bottom = getSeekBar().getHeight();
        return rect;
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        node.setContentDescription("");
        node.setClassName(COUIIconSeekBar.class.getName());
        node.setBoundsInParent(getBoundsInSeekBar(virtualViewId));
    }

    /**
     * Any touch inside the bar, edges included, maps to virtual view 0.
     */
    @Override
    protected int getVirtualViewAt(float x, float y) {
        if (x >= 0.0f && x <= getSeekBar().getWidth() && y >= 0.0f && y <= getSeekBar().getHeight()) {
            return 0;
        }
        // -1 is the id ExploreByTouchHelper uses for the host view itself.
        return -1;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> list) {
        list.add(0);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat node) {
        super.onInitializeAccessibilityNodeInfo(view, node);
        node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS);
        // A float range from 0 to the seek bar's max, with progress as the current value.
        node.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(AccessibilityNodeInfoCompat.RangeInfoCompat.RANGE_TYPE_FLOAT, 0.0f, getSeekBar().getMax(), getSeekBar().getProgress()));
        if (this.seekBarRef.get().isEnabled()) {
            int progress = getSeekBar().getProgress();
            // Each scroll action is offered only while progress can still move that way.
            if (progress > 0) {
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
            }
            if (progress < getSeekBar().getMax()) {
                node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
            }
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    /**
     * Lets the base helper handle the action first. Only while the seek bar is enabled are scroll
     * forward and backward handled here, by passing progress plus or minus getIncrement() to y.
     * For example, progress 40 with increment 5 passes 45 forward or 35 backward. After that the
     * progress description is announced and the method returns true. Any other action returns
     * false.
     */
    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        if (!getSeekBar().isEnabled()) {
            return false;
        }
        if (action != AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
            if (action != AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
                return false;
            }
            getSeekBar().y(getSeekBar().getProgress() - getSeekBar().getIncrement(), false, true);
            getSeekBar().announceForAccessibility(getSeekBar().getProgressContentDescription());
            return true;
        }
        getSeekBar().y(getSeekBar().getProgress() + getSeekBar().getIncrement(), false, true);
        getSeekBar().announceForAccessibility(getSeekBar().getProgressContentDescription());
        return true;
    }

    /**
     * Sends event type 4 for the virtual view, then returns false, so the action counts as not
     * performed.
     */
    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle bundle) {
        sendEventForVirtualView(virtualViewId, 4);
        return false;
    }

    /**
     * Events for the virtual view carry the helper class's simple name as text, max as item count
     * and progress as current index.
     */
    @Override
    protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent accessibilityEvent) {
        accessibilityEvent.getText().add(getClass().getSimpleName());
        accessibilityEvent.setItemCount(getSeekBar().getMax());
        accessibilityEvent.setCurrentItemIndex(getSeekBar().getProgress());
    }
}
