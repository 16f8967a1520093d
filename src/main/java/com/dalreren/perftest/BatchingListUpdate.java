/*
 * Buffers at most one pending insert, remove or change range and folds each new event of the same
 * kind into it when the ranges line up, and for changes only when the payload matches. Any other
 * event, and every move, first flushes the buffer to the delegate. Callers must call
 * dispatchPending after their last event, or the final batch is never delivered.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

/**
 * A ListUpdateCallback implementation that can batch notify events. Consecutive events of the
 * same kind that touch adjacent ranges are merged before they are passed to the delegate.
 */
public class BatchingListUpdate implements ListUpdateCallback {
    final ListUpdateCallback delegate;

    /**
     * Kind of the buffered event: 0 none, 1 insert, 2 remove, 3 change; the other pending fields
     * matter only when it is non-zero.
     */
    int pendingOp = 0;
    int pendingPosition = -1;
    int pendingCount = -1;
    Object pendingPayload = null;

    public BatchingListUpdate(@NonNull ListUpdateCallback delegate) {
        this.delegate = delegate;
    }

    public void dispatchPending() {
        if (pendingOp == 0) {
            return;
        }
        switch (pendingOp) {
            case 1:
                delegate.onInserted(pendingPosition, pendingCount);
                break;
            case 2:
                delegate.onRemoved(pendingPosition, pendingCount);
                break;
            case 3:
                delegate.onChanged(pendingPosition, pendingCount, pendingPayload);
                break;
        }
        pendingPayload = null;
        // Resetting to 0 makes a second call a no-op, so flushing twice never repeats an event.
        pendingOp = 0;
    }

    @Override
    @SuppressLint("UnknownNullness")
    public void onChanged(int position, int count, Object payload) {
        // Ranges must touch or overlap and the payload must be the same object: pending 5+3
        // (ending at 8) and a change at 8 for 2 give position 5, count max(8, 10) - 5 = 5.
        if (pendingOp == 3 && position <= pendingPosition + pendingCount
                && (position + count >= pendingPosition) && pendingPayload == payload) {
            final int previousEnd = pendingPosition + pendingCount;
            pendingPosition = Math.min(position, pendingPosition);
            pendingCount = Math.max(previousEnd, position + count) - pendingPosition;
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            pendingPayload = payload;
            pendingOp = 3;
        }
    }

    @Override
    public void onInserted(int position, int count) {
        // An insert inside or right after the pending block grows it: pending 5+3 plus an insert
        // of 2 at 6 gives count 5 at position 5.
        if (pendingOp == 1 && position >= pendingPosition && position <= pendingPosition
                + pendingCount) {
            pendingCount += count;
            pendingPosition = Math.min(position, pendingPosition);
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            pendingOp = 1;
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves are never merged, so the buffer is flushed first to keep events in order.
        dispatchPending();
        delegate.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onRemoved(int position, int count) {
        // A remove whose range reaches the pending start absorbs it: pending 5+2 then a remove at
        // 3 for 2 gives position 3, count 4.
        if (pendingOp == 2 && pendingPosition >= position && pendingPosition <= position
                + count) {
            pendingCount += count;
            pendingPosition = position;
        } else {
            dispatchPending();
            pendingPosition = position;
            pendingCount = count;
            pendingOp = 2;
        }
    }
}
