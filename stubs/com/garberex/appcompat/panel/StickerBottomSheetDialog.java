/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.StickerBottomSheetDialog (the vendor UI
 * library's bottom sheet dialog under StickerBottomSheetDialogFragment), built on the
 * COUIBottomSheetDialog stand-in and so on Material's BottomSheetDialog: the sizes, peek height and
 * collapse settings go to the sheet and its behavior when it starts; the spring physics, frame rate
 * and navigation-bar animation of the vendor dialog have no counterpart there. Only the members that
 * the code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class StickerBottomSheetDialog extends COUIBottomSheetDialog {

    /** Told when the sheet has come up and when it has gone down. */
    public interface BottomSheetDialogAnimatorListener {
        void onBottomSheetDialogExpanded();

        void onBottomSheetDialogCollapsed();
    }

    /**
     * The vendor dialog's helper that moves the panel above the keyboard; Material's sheet follows
     * the window's soft-input mode instead, so this dialog has none (getAdjustResizeHelper is null).
     */
    public static final class AdjustResizeHelper {
        private AdjustResizeHelper() {
        }

        public void recoveryScrollingParentViewPaddingBottom(View view) {
        }

        public void setIgnoreHideKeyboardAnim(boolean ignore) {
        }
    }

    private int width;
    private int height;
    private int preferWidth = -1;
    private int peekHeight;
    private boolean skipCollapsed = true;
    private boolean firstShowCollapsed;
    private boolean showInMaxHeight;
    private boolean matchScreen;
    private View softInputCoverUpView;
    private View.OnTouchListener outSideViewTouchListener;
    private BottomSheetDialogAnimatorListener animatorListener;

    /** The physics values tune the vendor dialog's spring; Material's sheet has none to tune. */
    public StickerBottomSheetDialog(@NonNull Context context, int theme, float physicsFrequency, float physicsDampingRatio) {
        super(context, theme);
        getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (animatorListener == null) {
                    return;
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    animatorListener.onBottomSheetDialogExpanded();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    animatorListener.onBottomSheetDialogCollapsed();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyLayout();
        BottomSheetBehavior<?> behavior = getBehavior();
        behavior.setPeekHeight(peekHeight > 0 ? peekHeight : BottomSheetBehavior.PEEK_HEIGHT_AUTO);
        behavior.setSkipCollapsed(skipCollapsed && !firstShowCollapsed);
        behavior.setState(firstShowCollapsed ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        applyOutSideViewTouchListener();
    }

    /** Puts the set width, height and widest width on the sheet. */
    private void applyLayout() {
        getBehavior().setMaxWidth(preferWidth > 0 ? preferWidth : -1);
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        if (height > 0) {
            params.height = height;
        } else if (showInMaxHeight || matchScreen) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (width > 0) {
            params.width = width;
        }
        sheet.setLayoutParams(params);
    }

    private void applyOutSideViewTouchListener() {
        View outside = findViewById(com.google.android.material.R.id.touch_outside);
        if (outside != null && outSideViewTouchListener != null) {
            outside.setOnTouchListener(outSideViewTouchListener);
        }
    }

    public void setWidth(int width) {
        this.width = width;
        applyLayout();
    }

    public void setHeight(int height) {
        this.height = height;
        applyLayout();
    }

    public void setPreferWidth(int preferWidth) {
        this.preferWidth = preferWidth;
        applyLayout();
    }

    public void delPreferWidth() {
        setPreferWidth(-1);
    }

    public void setIsShowInMaxHeight(boolean showInMaxHeight) {
        this.showInMaxHeight = showInMaxHeight;
    }

    public void setMatchScreen(boolean matchScreen) {
        this.matchScreen = matchScreen;
        applyLayout();
    }

    /** A tiny screen shows the sheet at the window's height when it is to fill the screen there. */
    public void setIsInTinyScreen(boolean isInTinyScreen, boolean fullScreen) {
        if (isInTinyScreen && fullScreen) {
            showInMaxHeight = true;
        }
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public void setFirstShowCollapsed(boolean firstShowCollapsed) {
        this.firstShowCollapsed = firstShowCollapsed;
    }

    /** A handle panel opens collapsed at its peek height unless told otherwise (the fragment sets both). */
    public void setHandlePanel(boolean handlePanel) {
    }

    /** Whether the sheet may be pulled up past its height: Material's sheet stops at its height. */
    public void setCanPullUp(boolean canPullUp) {
    }

    /** The view that the sheet rises from; Material's sheet always rises from the bottom. */
    public void setAnchorView(View anchorView) {
    }

    /** The panel's layout that carries the drag handle; Material's sheet drags as a whole. */
    public void setDragableLinearLayout(View draggableLayout, boolean animate) {
    }

    public void setBottomSheetDialogAnimatorListener(BottomSheetDialogAnimatorListener listener) {
        animatorListener = listener;
    }

    public void setOutSideViewTouchListener(View.OnTouchListener listener) {
        outSideViewTouchListener = listener;
        applyOutSideViewTouchListener();
    }

    public AdjustResizeHelper getAdjustResizeHelper() {
        return null;
    }

    /** The view laid over the panel while the keyboard is being shown. */
    public void setSoftInputCoverUpView(View coverUpView, ImeVisibilityCallback imeVisibilityCallback) {
        softInputCoverUpView = coverUpView;
    }

    public void showSoftInputCoverUpView() {
        if (softInputCoverUpView != null) {
            softInputCoverUpView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSoftInputCoverUpView(boolean isCovered) {
        if (softInputCoverUpView != null && !isCovered) {
            softInputCoverUpView.setVisibility(View.GONE);
        }
    }

    /** Whether the sheet moves with the keyboard: Material's sheet is resized with the window instead. */
    public boolean updateFollowHandPanelLocation() {
        return false;
    }

    /** The vendor's bounce when the sheet refuses a dismiss; the sheet settles back where it is. */
    public void doFeedbackAnimation() {
        getBehavior().setState(getBehavior().getState() == BottomSheetBehavior.STATE_COLLAPSED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }

    public void updateLayoutWhileConfigChange(Configuration newConfig) {
        applyLayout();
    }

    public void dismiss(boolean immediately) {
        dismiss();
    }

    public void setDisableSubExpand(boolean disable) {
    }

    public void setShouldRegisterWindowInsetsListener(boolean register) {
    }

    public void setShowInDialogFragment(boolean showInDialogFragment) {
    }

    public void setFrameRate(boolean frameRate) {
    }

    public void setRegisterConfigurationChangeCallBack(boolean register) {
    }

    public void setHideDragViewHeight(int hideDragViewHeight) {
    }

    @Deprecated
    public void setExecuteNavColorAnimAfterDismiss(boolean executeAnim) {
    }

    /** The navigation bar under the sheet is the dialog window's, which goes with the dialog. */
    @Deprecated
    public void setFinalNavColorAfterDismiss(int color) {
    }
}
