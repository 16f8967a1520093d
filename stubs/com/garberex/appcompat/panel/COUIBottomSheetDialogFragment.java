/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.COUIBottomSheetDialogFragment (the
 * vendor UI library's bottom sheet that shows a COUIPanelFragment), built on Material's
 * BottomSheetDialogFragment: the panel goes into the sheet as a child fragment and is told when it
 * is added and shown; its key and back listeners are set on the dialog. Only the members that the
 * code calls.
 */
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /** Told when the sheet goes away. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private COUIPanelFragment mainPanelFragment;
    private OnDismissListener onDismissListener;
    private boolean draggable = true;
    private boolean firstShowCollapsed;
    private boolean showInMaxHeight;
    private int peekHeight;
    private int height;
    private int preferWidth;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(requireContext(), getTheme());
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        behavior.setDraggable(draggable);
        if (preferWidth > 0) {
            behavior.setMaxWidth(preferWidth);
        }
        if (peekHeight > 0) {
            behavior.setPeekHeight(peekHeight);
        }
        behavior.setSkipCollapsed(!firstShowCollapsed);
        behavior.setState(firstShowCollapsed ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout panelContainer = new FrameLayout(inflater.getContext());
        panelContainer.setId(com.support.panel.R.id.first_panel_container);
        int containerHeight = height > 0 ? height
                : showInMaxHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        panelContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight));
        return panelContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && mainPanelFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(com.support.panel.R.id.first_panel_container, mainPanelFragment)
                    .commitNow();
        }
        Fragment current = getChildFragmentManager().findFragmentById(com.support.panel.R.id.first_panel_container);
        if (current instanceof COUIPanelFragment) {
            COUIPanelFragment panel = (COUIPanelFragment) current;
            mainPanelFragment = panel;
            panel.setShowOnFirstPanel(true);
            panel.onAdd(true);
            view.post(() -> {
                COUIBottomSheetDialog dialog = getBottomSheetDialog();
                if (dialog == null || !panel.isAdded()) {
                    return;
                }
                dialog.setOnKeyListener(panel.getDialogOnKeyListener());
                dialog.setOnBackInvokedLocalListener(panel.getOnBackInvokedLocalListener());
                panel.onShow(true);
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View sheet = getDialog() == null ? null : getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null && (height > 0 || showInMaxHeight)) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.setLayoutParams(params);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mainPanelFragment != null && mainPanelFragment.isAdded()) {
            mainPanelFragment.onAbandon(mainPanelFragment.getShowOnFirstPanel());
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Nullable
    public COUIBottomSheetDialog getBottomSheetDialog() {
        Dialog dialog = getDialog();
        return dialog instanceof COUIBottomSheetDialog ? (COUIBottomSheetDialog) dialog : null;
    }

    public void setMainPanelFragment(COUIPanelFragment panelFragment) {
        mainPanelFragment = panelFragment;
    }

    public COUIPanelFragment getMainPanelFragment() {
        return mainPanelFragment;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** setOnDismissListener */
    public void z(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        COUIBottomSheetDialog dialog = getBottomSheetDialog();
        if (dialog != null) {
            dialog.getBehavior().setDraggable(draggable);
        }
    }

    /** Whether the sheet may be pulled up past its height; this stand-in's sheet never is. */
    public void setCanPullUp(boolean canPullUp) {
    }

    /** Whether the sheet first opens collapsed at its peek height rather than expanded. */
    public void setFirstShowCollapsed(boolean firstShowCollapsed) {
        this.firstShowCollapsed = firstShowCollapsed;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        COUIBottomSheetDialog dialog = getBottomSheetDialog();
        if (dialog != null) {
            dialog.getBehavior().setPeekHeight(peekHeight);
        }
    }

    /** A fixed height for the sheet, in pixels. */
    public void setHeight(int height) {
        this.height = height;
    }

    /** Whether the sheet takes the window's whole height. */
    public void setIsShowInMaxHeight(boolean showInMaxHeight) {
        this.showInMaxHeight = showInMaxHeight;
    }

    /** The widest the sheet may be, in pixels (a panel on a wide screen). */
    public void setPreferWidth(int preferWidth) {
        this.preferWidth = preferWidth;
    }

    /** Drops the width that setPreferWidth set. */
    public void delPreferWidth() {
        preferWidth = 0;
    }
}
