/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.COUIPanelFragment (the vendor UI
 * library's panel: the content of a bottom sheet, with a drag handle, a toolbar, a content area and
 * a button bar), built on an AndroidX Fragment whose view is made in code. A
 * COUIBottomSheetDialogFragment shows it and tells it when it is added, shown or abandoned. Only
 * the members that the code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garberex.appcompat.toolbar.COUIToolbar;

public class COUIPanelFragment extends Fragment {

    private DraggableLinearLayout draggableLinearLayout;
    private DialogInterface.OnKeyListener dialogOnKeyListener;
    private COUIBottomSheetDialog.OnBackInvokedLocalListener onBackInvokedLocalListener;
    private boolean showOnFirstPanel;

    /** The panel's layout: drag handle, toolbar, content and button bar, top to bottom. */
    public static class DraggableLinearLayout extends LinearLayout {
        private final View dragView;
        private final LinearLayout btnBarLayout;

        public DraggableLinearLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            float dp = context.getResources().getDisplayMetrics().density;
            dragView = new View(context);
            GradientDrawable handle = new GradientDrawable();
            handle.setColor(0x33000000);
            handle.setCornerRadius(2 * dp);
            dragView.setBackground(handle);
            LayoutParams handleParams = new LayoutParams((int) (32 * dp), (int) (4 * dp));
            handleParams.gravity = Gravity.CENTER_HORIZONTAL;
            handleParams.topMargin = (int) (8 * dp);
            handleParams.bottomMargin = (int) (8 * dp);
            addView(dragView, handleParams);
            btnBarLayout = new LinearLayout(context);
            btnBarLayout.setVisibility(GONE);
        }

        public View getDragView() {
            return dragView;
        }

        public LinearLayout getBtnBarLayout() {
            return btnBarLayout;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        DraggableLinearLayout layout = new DraggableLinearLayout(context);
        COUIToolbar toolbar = new COUIToolbar(context);
        toolbar.setId(com.support.toolbar.R.id.toolbar);
        TypedValue actionBarSize = new TypedValue();
        int toolbarHeight = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true)
                ? TypedValue.complexToDimensionPixelSize(actionBarSize.data, context.getResources().getDisplayMetrics())
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));
        FrameLayout content = new FrameLayout(context);
        content.setId(getContentResId());
        layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(layout.getBtnBarLayout(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        draggableLinearLayout = layout;
        return layout;
    }

    /**
     * After onViewCreated, which the panels override to read their arguments before they fill
     * themselves in initView.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        initView(getView());
    }

    /** Fills the panel; called once its view exists and onViewCreated has run. */
    public void initView(View panelView) {
    }

    /** Called when the bottom sheet adds this panel (firstPanel: it is the sheet's first panel). */
    public void onAdd(Boolean firstPanel) {
    }

    /** Called when the panel comes on screen. */
    public void onShow(Boolean firstPanel) {
    }

    /** Called when the bottom sheet goes away with this panel on it. */
    public void onAbandon(Boolean firstPanel) {
    }

    public DraggableLinearLayout getDraggableLinearLayout() {
        return draggableLinearLayout;
    }

    public View getDragView() {
        return draggableLinearLayout.getDragView();
    }

    public void hideDragView() {
        getDragView().setVisibility(View.GONE);
    }

    public COUIToolbar getToolbar() {
        return draggableLinearLayout.findViewById(com.support.toolbar.R.id.toolbar);
    }

    /** Puts the given toolbar in the place of the panel's toolbar (the panel's own one is kept as it is). */
    public void setToolbar(COUIToolbar toolbar) {
        COUIToolbar current = getToolbar();
        if (toolbar == null || toolbar == current || current == null) {
            return;
        }
        int index = draggableLinearLayout.indexOfChild(current);
        ViewGroup.LayoutParams params = current.getLayoutParams();
        draggableLinearLayout.removeView(current);
        toolbar.setId(com.support.toolbar.R.id.toolbar);
        draggableLinearLayout.addView(toolbar, index, params);
    }

    /** The container that child fragments and inflated content go into. */
    public View getContentView() {
        return draggableLinearLayout.findViewById(getContentResId());
    }

    public int getContentResId() {
        return com.support.panel.R.id.panel_container;
    }

    public void setShowOnFirstPanel(Boolean showOnFirstPanel) {
        this.showOnFirstPanel = showOnFirstPanel;
    }

    public Boolean getShowOnFirstPanel() {
        return showOnFirstPanel;
    }

    public void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialogOnKeyListener = listener;
        COUIBottomSheetDialog dialog = hostDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(listener);
        }
    }

    public DialogInterface.OnKeyListener getDialogOnKeyListener() {
        return dialogOnKeyListener;
    }

    public void setOnBackInvokedLocalListener(COUIBottomSheetDialog.OnBackInvokedLocalListener listener) {
        onBackInvokedLocalListener = listener;
        COUIBottomSheetDialog dialog = hostDialog();
        if (dialog != null) {
            dialog.setOnBackInvokedLocalListener(listener);
        }
    }

    public COUIBottomSheetDialog.OnBackInvokedLocalListener getOnBackInvokedLocalListener() {
        return onBackInvokedLocalListener;
    }

    @Nullable
    private COUIBottomSheetDialog hostDialog() {
        Fragment parent = getParentFragment();
        if (parent instanceof COUIBottomSheetDialogFragment) {
            return ((COUIBottomSheetDialogFragment) parent).getBottomSheetDialog();
        }
        return null;
    }
}
