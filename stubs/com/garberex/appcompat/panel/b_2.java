/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.b_2 (the vendor UI library's bottom
 * sheet dialog, under the shortened names the code calls it and its members by), built on the
 * COUIBottomSheetDialog stand-in. Only the members that the code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class b_2 extends COUIBottomSheetDialog {

    /** The calls made on the sheet's behavior. */
    public final class Behavior {
        private Behavior() {
        }

        /** setDraggable: whether the sheet can be dragged (and so dragged away). */
        public void c0(boolean draggable) {
            getBehavior().setDraggable(draggable);
        }
    }

    private final COUIPanelFragment.DraggableLinearLayout dragableLinearLayout;

    public b_2(@NonNull Context context, int theme) {
        super(context, theme);
        dragableLinearLayout = new COUIPanelFragment.DraggableLinearLayout(getContext());
    }

    /** The content goes below the drag handle, above the button bar. */
    @Override
    public void setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dragableLinearLayout.addView(view, 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dragableLinearLayout.getBtnBarLayout().getParent() == null) {
            dragableLinearLayout.addView(dragableLinearLayout.getBtnBarLayout(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        super.setContentView(dragableLinearLayout);
    }

    /** getBehavior */
    public Behavior l() {
        return new Behavior();
    }

    /** setShowDragView: false hides the drag handle. */
    public void R1(boolean show) {
        dragableLinearLayout.getDragView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** getDragableLinearLayout */
    public COUIPanelFragment.DraggableLinearLayout W0() {
        return dragableLinearLayout;
    }
}
