package com.dalreren.perftest;

import androidx.annotation.NonNull;

import com.oplus.community.publisher.ui.entry.FocusInfo;

/**
 * Where the publisher's editor has its focus: the row index and the selection in it (FocusInfo;
 * index -1 while no row has focus), whether the focus is locked, and whether the keyboard is to be
 * shown with it. Written in Java so that Kotlin callers read {@code focusInfo} and {@code isLocked}
 * as properties and may also call {@code getFocusInfo()}.
 */
public class PublisherFocusInfoHelper {

    @NonNull
    private final FocusInfo focusInfo = new FocusInfo(-1, 0, 0);

    private boolean locked = false;

    private boolean showSoftInput = false;

    @NonNull
    public FocusInfo getFocusInfo() {
        return focusInfo;
    }

    /**
     * The focus as it is now, for saving: a copy, so that later moves of the focus don't change it.
     */
    @NonNull
    public FocusInfo currentFocusInfo() {
        return new FocusInfo(focusInfo.getIndex(), focusInfo.getStart(), focusInfo.getEnd());
    }

    /**
     * While locked, selection changes in the rows don't overwrite the focus info.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isFocusPosition(int position) {
        return focusInfo.getIndex() == position;
    }

    public boolean isFocusedPosition(int position) {
        return isFocusPosition(position);
    }

    /**
     * No row has the focus yet.
     */
    public boolean needsFocus() {
        return focusInfo.getIndex() == -1;
    }

    /**
     * Moves the selection inside the focused row; the row stays the same.
     */
    public void updateFocusInfo(int start, int end) {
        focusInfo.updateCursorPos(start, end);
    }

    public void updateFocusInfo(int index, int start, int end) {
        focusInfo.updateInfo(index, start, end);
    }

    public void updateFocus(int index, int start, int end) {
        focusInfo.updateInfo(index, start, end);
    }

    public void setFocusPosition(int index, int start, int end) {
        focusInfo.updateInfo(index, start, end);
    }

    /**
     * Whether the row taking the focus is to show the keyboard too.
     */
    public boolean needShowSoftInput() {
        return showSoftInput;
    }

    public void setNeedShowSoftInput(boolean showSoftInput) {
        this.showSoftInput = showSoftInput;
    }
}
