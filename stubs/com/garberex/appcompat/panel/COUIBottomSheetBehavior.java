/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.COUIBottomSheetBehavior (the vendor UI
 * library's bottom sheet behavior), built on Material's BottomSheetBehavior. Only the members that
 * the code calls.
 */
package com.garberex.appcompat.panel;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class COUIBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private boolean canHideKeyboard = true;
    private COUIPanelDragListener panelDragListener;

    /** Whether a drag anywhere on the sheet moves it; Material's sheet is dragged anywhere already. */
    public void setGlobalDrag(boolean globalDrag) {
    }

    public void setPanelDragListener(COUIPanelDragListener listener) {
        panelDragListener = listener;
    }

    /** Whether the keyboard is hidden when the sheet starts to settle. */
    public boolean isCanHideKeyboard() {
        return canHideKeyboard;
    }
}
