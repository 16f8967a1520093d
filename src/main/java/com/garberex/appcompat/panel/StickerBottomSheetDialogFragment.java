/*
 * Hosts a stack of StickerPanelFragment panels inside a StickerBottomSheetDialog and passes
 * sizing, drag and dismissal settings on to that dialog. Most setters only store a field until the
 * dialog exists. onCreateDialog first restores part of the saved Bundle, then builds the dialog
 * and pushes the stored settings into it. onViewCreated sizes the panel container and attaches the
 * first panel through initFragment. replacePanelFragment adds another panel on top with slide
 * animations and a back-stack entry, and backToFirstPanel shows the panel below the current one
 * and later removes the one that left. The current panel supplies the drag, outside-touch, key and
 * back listeners installed on the dialog, and onDestroyView clears them.
 */
package com.garberex.appcompat.panel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.support.panel.R;

public class StickerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Bundle keys written in onSaveInstanceState. Panel height and width are read back in
     * onViewCreated; the other keys are read in onCreateDialog.
     */
    private static final String SAVE_PANEL_HEIGHT_KEY = "SAVE_PANEL_HEIGHT_KEY";
    private static final String SAVE_PANEL_WIDTH_KEY = "SAVE_PANEL_WIDTH_KEY";
    private static final String SAVE_DRAGGABLE_KEY = "SAVE_DRAGGABLE_KEY";
    private static final String SAVE_PEEK_HEIGHT_KEY = "SAVE_PEEK_HEIGHT_KEY";
    private static final String SAVE_SKIP_COLLAPSED_KEY = "SAVE_SKIP_COLLAPSED_KEY";
    private static final String SAVE_FIRST_SHOW_COLLAPSED_KEY = "SAVE_FIRST_SHOW_COLLAPSED_KEY";
    /**
     * The string differs from SAVE_DRAGGABLE_KEY's value, so the pull-up and draggable booleans
     * are stored under separate entries in the Bundle.
     */
    private static final String SAVE_CAN_PULL_UP_KEY = "SAVE_CAN_PULL_UP_KEY_DRAGGABLE_KEY";
    private static final String SAVE_SHOW_IN_MAX_HEIGHT_KEY = "SAVE_SHOW_IN_MAX_HEIGHT_KEY";
    private static final String SAVE_IS_IN_TINY_SCREEN_PANEL_KEY = "SAVE_IS_IN_TINY_SCREEN_PANEL_KEY";
    private static final String SAVE_REGISTER_CONFIGURATION_KEY = "SAVE_REGISTER_CONFIGURATION_KEY";
    private static final String SAVE_IS_HANDLE_PANEL_KEY = "SAVE_IS_HANDLE_PANEL_KEY";
    private static final String SAVE_HAS_SET_PEEK_HEIGHT_KEY = "SAVE_HAS_SET_PEEK_HEIGHT_KEY";
    private static final String SAVE_HAS_SET_SKIP_COLLAPSED_KEY = "SAVE_HAS_SET_SKIP_COLLAPSED_KEY";
    private static final String SAVE_FRAME_RATE_KEY = "SAVE_FRAME_RATE_KEY";
    private static final String TAG = "StickerBottomSheetDialogFragment";
    /**
     * Marks that no preferred width was given. show, onCreateDialog and both dismiss methods
     * compare mPreferWidth with it before touching the dialog's width.
     */
    private static final int UNSET_WIDTH = -1;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. It is the default
     * for both physics values and is passed unchanged to the dialog constructor whenever the
     * no-argument constructor was used.
     */
    private static final float PHYSICS_UNSET = Float.MIN_VALUE;
    private float mPhysicsFrequency = PHYSICS_UNSET;
    private float mPhysicsDampingRatio = PHYSICS_UNSET;

    /**
     * Kept so that a dialog created later in onCreateDialog still receives the anchor;
     * show(manager, tag) also reuses it.
     */
    private View mAnchorView = null;
    /**
     * This listener, mDisableSubExpand and mShouldRegisterWindowInsetsListener are read only in
     * onCreateDialog, so changing them after the dialog exists has no effect on it.
     */
    private StickerBottomSheetDialog.BottomSheetDialogAnimatorListener mBottomSheetDialogAnimatorListener = null;
    private boolean mDisableSubExpand = false;
    private boolean mShouldRegisterWindowInsetsListener = true;

    private int mPreferWidth = UNSET_WIDTH;

    /**
     * The deprecated fields are only stored and returned here. The two navigation-colour setters
     * also forward their values when getDialog() is a StickerBottomSheetDialog.
     */
    @Deprecated
    private long mAlphaAnimDuration = 100;
    @Deprecated
    private boolean mIsExecuteNavColorAnimAfterDismiss;
    @Deprecated
    @ColorInt
    private int mFinalNavColorAfterDismiss;

    /**
     * Zero means unset for both fields. initBottomSheetDialogSize skips a zero value, and a
     * non-zero height also makes setUpViewHeight use MATCH_PARENT for the container.
     */
    private int mPanelHeight;
    private int mPanelWidth;
    private boolean mIsDraggable = true;
    private boolean mGlobalDrag;
    private boolean mIsInTinyScreen;
    private int mPeekHeight = 0;
    /**
     * The two mHasSet flags record explicit caller choices, so the handle-panel defaults in
     * onCreateDialog replace only values the caller never set.
     */
    private boolean mHasSetPeekHeight = false;
    private boolean mSkipCollapsed = true;
    private boolean mHasSetSkipCollapsed = false;
    private boolean mIsHandlePanel = false;
    private boolean mFirstShowCollapsed = false;
    /**
     * Set from mPanelHeight in initBottomSheetDialogSize, or measured after layout in
     * setPanelFragment. A value of 0 makes onConfigurationChanged skip resizing.
     */
    private int mCurrentPanelHeight;
    /**
     * The visible panel. Switching methods reassign it only inside posted runnables, so while
     * their transactions are being queued it still refers to the outgoing panel.
     */
    private StickerPanelFragment mCurrentPanelFragment;
    private boolean mIsMatchScreen = false;

    /**
     * True while restoring from a saved state, so initFragment does not add again a panel the
     * child FragmentManager has already restored. The first posted runnable in initFragment resets
     * it.
     */
    private boolean mIsSavedInstanceState = false;
    private boolean mCanPullUp = true;

    private boolean mIsShowInMaxHeight = false;
    private boolean mIsFullScreenInTinyScreen;

    private boolean mRegisterConfigurationChangeCallBack = true;

    private StickerBottomSheetDialog mBottomSheetDialog;
    private View mDialogFragmentView;
    private ViewGroup mPanelContainer;

    private View mOutSideView;
    private BottomSheetBehavior<FrameLayout> mBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;

    private OnDismissListener mOnDismissListener;

    private InputMethodManager mInputMethodManager;
    private boolean mIsGestureNavigation;

    /**
     * Forwarded to the dialog in onCreateDialog and again by setHideDragViewHeight if the dialog
     * already exists.
     */
    private int mHideDragViewHeight = 0;

    private boolean mFrameRate = true;

    /**
     * create StickerBottomSheetDialogFragment
     */
    public StickerBottomSheetDialogFragment() {
    }

    /**
     * Both values go to the StickerBottomSheetDialog constructor in onCreateDialog. They are not
     * saved in the Bundle, so a fragment the framework recreates through the no-argument
     * constructor falls back to PHYSICS_UNSET.
     */
    public StickerBottomSheetDialogFragment(float physicsFrequency, float physicsDampingRatio) {
        mPhysicsFrequency = physicsFrequency;
        mPhysicsDampingRatio = physicsDampingRatio;
    }

    /**
     * Returns 0 when the fragment or its view is null, and a view measures 0 before its first
     * layout. For this reason setPanelFragment calls it from a posted runnable.
     */
    private int getFragmentHeight(Fragment fragment) {
        if (fragment != null && fragment.getView() != null) {
            return fragment.getView().getHeight();
        }
        return 0;
    }

    /**
     * Does nothing until onViewCreated has fetched the InputMethodManager. Flag 0 hides the
     * keyboard with no extra conditions.
     */
    private void hideKeyboard(View v) {
        if (mInputMethodManager != null && mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Applies only non-zero sizes. A fixed height is also recorded as the current panel height so
     * onConfigurationChanged has a value to clamp; for example, setHeight(1200) gives the dialog a
     * height of 1200 and sets mCurrentPanelHeight to 1200.
     */
    private void initBottomSheetDialogSize() {
        if (mPanelWidth != 0) {
            mBottomSheetDialog.setWidth(mPanelWidth);
        }

        if (mPanelHeight != 0) {
            mBottomSheetDialog.setHeight(mPanelHeight);
            setCurrentPanelHeight(mPanelHeight);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFragment() {
        if (mCurrentPanelFragment != null) {
            // After recreation the child FragmentManager restores its fragments on its own, so the
            // replace runs only on a fresh start. commitNow runs it synchronously, which means the
            // panel is attached before onAdd and setUpViewHeight below.
            if (!mIsSavedInstanceState) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.first_panel_container, mCurrentPanelFragment)
                        .commitNow();
            }

            // set mCurrentPanelFragment to true before attach.
            mCurrentPanelFragment.setShowOnFirstPanel(true);
            mCurrentPanelFragment.onAdd(true);
            // The container height depends on mIsShowInMaxHeight and mPanelHeight; see
            // setUpViewHeight.
            setUpViewHeight(mPanelContainer, mIsShowInMaxHeight);
        }

        // Posting defers this work until the current message has finished. By then the dialog's
        // touch_outside view and the panel's draggable layout can be looked up.
        mPanelContainer.post(() -> {
            if (mCurrentPanelFragment == null) {
                return;
            }
            mOutSideView = mBottomSheetDialog.findViewById(R.id.touch_outside);
            if (mOutSideView != null) {
                // The listener consumes every outside touch, and returning true stops down and
                // move events from going further. Only ACTION_UP dismisses the dialog.
                mOutSideView.setOnTouchListener((view, event) -> {
                    if (event != null) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            mBottomSheetDialog.dismiss();
                        }
                    }
                    return true;
                });
            }

            // Cleared here so that any later initialisation adds its fragment normally.
            mIsSavedInstanceState = false;
            setPanelListener(mCurrentPanelFragment);
            // The first panel passes false as the second argument; panels switched in later pass
            // true.
            mBottomSheetDialog.setDragableLinearLayout(mCurrentPanelFragment.getDraggableLinearLayout(), false);
            mCurrentPanelFragment.onShow(true);
        });
    }

    /**
     * Two transactions are queued in order. The first adds the panel only if the child manager
     * does not already hold it. The second hides the current panel, shows the target and records a
     * back-stack entry. Both use commitAllowingStateLoss, so they run asynchronously and are
     * allowed after the state has been saved.
     */
    private void preShowPanel(StickerPanelFragment fragment) {
        if (getChildFragmentManager().getFragments().contains(fragment) || fragment.isAdded()) {
            // nothing to do because fragment is already attached.
        } else {
            // Make sure the fragment is attached before it is shown.
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(com.support.appcompat.R.anim.coui_open_slide_enter,
                            com.support.appcompat.R.anim.coui_open_slide_exit,
                            com.support.appcompat.R.anim.coui_close_slide_enter,
                            com.support.appcompat.R.anim.coui_close_slide_exit)
                    // hide current fragment first.
                    .hide(mCurrentPanelFragment)
                    // add new fragment.
                    .add(R.id.first_panel_container, fragment)
                    .commitAllowingStateLoss();
            // false marks this panel as not being the first panel.
            fragment.onAdd(false);
        }
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(com.support.appcompat.R.anim.coui_open_slide_enter,
                        com.support.appcompat.R.anim.coui_open_slide_exit,
                        com.support.appcompat.R.anim.coui_close_slide_enter,
                        com.support.appcompat.R.anim.coui_close_slide_exit)
                // hide current fragment first.
                .hide(mCurrentPanelFragment)
                // show target fragment.
                .show(fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        // Restores the bottom padding of the outgoing panel's scrolling parent before the switch.
        if (mBottomSheetDialog.getAdjustResizeHelper() != null) {
            mBottomSheetDialog.getAdjustResizeHelper().recoveryScrollingParentViewPaddingBottom(
                    mCurrentPanelFragment.getDraggableLinearLayout());
        }

        // mCurrentPanelFragment still refers to the outgoing panel here. The hide callback runs on
        // that panel with its own first-panel flag, and only then does the field move to the new
        // panel, which then gets the dialog's drag layout and listeners.
        mPanelContainer.post(() -> {
            mCurrentPanelFragment.onHide(mCurrentPanelFragment.getShowOnFirstPanel());

            mCurrentPanelFragment = fragment;

            mBottomSheetDialog.setDragableLinearLayout(mCurrentPanelFragment.getDraggableLinearLayout(), true);

            mCurrentPanelFragment.onShow(false);

            setPanelListener(mCurrentPanelFragment);
        });
    }

    // Set the dialog's OnKeyListener
    private void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOnKeyListener(listener);
        }
    }

    private void setOnBackInvokedLocalListener(StickerBottomSheetDialog.OnBackInvokedLocalListener listener) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOnBackInvokedLocalListener(listener);
        }
    }

    // Set the onTouch lister for out site view
    private void setOnTouchOutSideViewListener(View.OnTouchListener listener) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOutSideViewTouchListener(listener);
        }
    }

    private void setPanelDragListener(COUIPanelDragListener listener) {
        if (mBottomSheetDialog != null) {
            // The drag listener is installed only when the behavior is the COUIBottomSheetBehavior
            // subclass; with any other behavior it is dropped.
            if (mBottomSheetDialog.getBehavior() instanceof COUIBottomSheetBehavior) {
                ((COUIBottomSheetBehavior<?>) mBottomSheetDialog.getBehavior()).setPanelDragListener(listener);
            }
        }
    }

    /**
     * Called every time the current panel changes, so the dialog's listeners always come from the
     * visible panel.
     */
    private void setPanelListener(StickerPanelFragment fragment) {
        if (fragment == null) {
            return;
        }
        setPanelDragListener(fragment.getDragPanelListener());
        setOnTouchOutSideViewListener(fragment.getOutSideViewOnTouchListener());
        setDialogOnKeyListener(fragment.getDialogOnKeyListener());
        setOnBackInvokedLocalListener(fragment.getOnBackInvokedLocalListener());
    }

    /**
     * The container matches its parent when max height is requested or a fixed height is set.
     * Otherwise it wraps the panel's content; for example, with mPanelHeight 0 and
     * isShowInMaxHeight false it uses WRAP_CONTENT. The fixed height is read from the field, not
     * passed in as a parameter.
     */
    private void setUpViewHeight(View view, boolean isShowInMaxHeight) {
        if (view != null) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isShowInMaxHeight ||
                    mPanelHeight != 0) {
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Hide the current panel and show the previous one.
     */
    public void backToFirstPanel() {
        if (mCurrentPanelFragment != null) {
            // The dialog cannot be cancelled during the switch. The second posted runnable below,
            // queued after the switching one, restores cancelability.
            setCancelable(false);
            hideKeyboard(mDialogFragmentView);
            // Position in the child manager's fragment list. With fragments [A, B, C] and C
            // current, currentIndex is 2, so B is shown and C is hidden and later removed. An
            // index of 0, or -1 when C is not in the list, switches nothing.
            final int currentIndex = getChildFragmentManager().getFragments().indexOf(mCurrentPanelFragment);

            // Captured because the runnable below reassigns mCurrentPanelFragment before the
            // removal callback runs.
            StickerPanelFragment disappearedFragment = mCurrentPanelFragment;

            if (currentIndex > 0) {
                StickerPanelFragment fragment = (StickerPanelFragment) getChildFragmentManager().getFragments().get(currentIndex - 1);

                // commitNow shows and hides synchronously, and no back-stack entry is recorded for
                // this step.
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(com.support.appcompat.R.anim.coui_close_slide_enter,
                                com.support.appcompat.R.anim.coui_close_slide_exit)
                        // show target fragment.
                        .show(fragment)
                        // hide current fragment
                        .hide(mCurrentPanelFragment)
                        .commitNow();
            }

            // This still refers to the outgoing panel, so its padding is restored before the
            // switch.
            if (mBottomSheetDialog.getAdjustResizeHelper() != null) {
                mBottomSheetDialog.getAdjustResizeHelper().recoveryScrollingParentViewPaddingBottom(mCurrentPanelFragment.getDraggableLinearLayout());
            }

            mPanelContainer.post(() -> {
                if (currentIndex > 0) {
                    mCurrentPanelFragment.onHide(false);

                    mCurrentPanelFragment = (StickerPanelFragment) getChildFragmentManager()
                            .getFragments()
                            .get(currentIndex - 1);

                    mBottomSheetDialog.setDragableLinearLayout(mCurrentPanelFragment.getDraggableLinearLayout(), true);

                    mCurrentPanelFragment.onShow(mCurrentPanelFragment.getShowOnFirstPanel());

                    setPanelListener(mCurrentPanelFragment);

                    // Removal waits until the newly shown panel reports through its animation
                    // listener. The isAdded check skips a fragment that is no longer attached, and
                    // onAbandon(false) runs before the remove is committed.
                    mCurrentPanelFragment.setPanelFragmentAnimationListener(() -> {
                        if (disappearedFragment.isAdded()) {
                            disappearedFragment.onAbandon(false);
                            getChildFragmentManager().beginTransaction().remove(disappearedFragment).commit();
                        }
                    });
                }
            });
            mPanelContainer.post(() -> setCancelable(true));
        }
    }

    /**
     * 去除dialog的最大宽度
     */
    public void delPreferWidth() {
        // Also resets the field, so a later show or onCreateDialog no longer applies a preferred
        // width.
        mPreferWidth = UNSET_WIDTH;
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.delPreferWidth();
        }
        Log.d(TAG, "delPreferWidth");
    }

    /**
     * 消失
     */
    @Override
    public void dismiss() {
        // When the dialog exists, dismissing is left to the dialog and any preferred width is
        // cleared. Otherwise it falls back to DialogFragment.dismiss, and any exception from that
        // call is logged and swallowed.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            if (mPreferWidth != UNSET_WIDTH) {
                mBottomSheetDialog.delPreferWidth();
            }
        } else {
            try {
                super.dismiss();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * 执行反馈动效
     */
    public void doFeedbackAnimation() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.doFeedbackAnimation();
        }
    }

    /**
     * getter of mAlphaAnimDuration
     *
     * @return long
     */
    @Deprecated
    public long getAlphaAnimDuration() {
        return mAlphaAnimDuration;
    }

    /**
     * getter of mBottomSheetDialog
     *
     * @return BottomSheetDialog
     */
    public StickerBottomSheetDialog getBottomSheetDialog() {
        return mBottomSheetDialog;
    }

    /**
     * 0 until a fixed height is set or setPanelFragment measures a panel.
     */
    public int getCurrentPanelHeight() {
        return mCurrentPanelHeight;
    }

    public boolean getIsHandlePanel() {
        return mIsHandlePanel;
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    /**
     * 隐藏软键盘覆盖view
     */
    public void hideSoftInputCoverUpView(boolean isCovered) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.hideSoftInputCoverUpView(isCovered);
        }
    }

    /**
     * 展开的时候是否收缩
     *
     * @return boolean
     */
    public boolean isFirstShowCollapsed() {
        return mFirstShowCollapsed;
    }

    /**
     * 是否跳过收缩
     *
     * @return boolean
     */
    public boolean isSkipCollapsed() {
        return mSkipCollapsed;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mBottomSheetDialog != null
                && mCurrentPanelHeight != 0
                && getContext() != null) {
            int maxHeight = COUIPanelMultiWindowUtils.getPanelMaxHeight(getContext(), newConfig);
            mBottomSheetDialog.setHeight(Math.min(mCurrentPanelHeight, maxHeight));
            mBottomSheetDialog.updateLayoutWhileConfigChange(newConfig);
        }
    }

    /**
     * 创建dialog
     *
     * @param savedInstanceState 保存的上一次的参数显示
     * @return Dialog
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Restores the dialog settings; panel height and width come back in onViewCreated instead.
        // Setting mIsSavedInstanceState makes initFragment skip adding the panel again.
        if (savedInstanceState != null) {
            mIsSavedInstanceState = true;
            mIsInTinyScreen = savedInstanceState.getBoolean(SAVE_IS_IN_TINY_SCREEN_PANEL_KEY, false);
            mIsDraggable = savedInstanceState.getBoolean(SAVE_DRAGGABLE_KEY, true);
            mPeekHeight = savedInstanceState.getInt(SAVE_PEEK_HEIGHT_KEY, 0);
            mSkipCollapsed = savedInstanceState.getBoolean(SAVE_SKIP_COLLAPSED_KEY, true);
            mFirstShowCollapsed = savedInstanceState.getBoolean(SAVE_FIRST_SHOW_COLLAPSED_KEY, false);
            mCanPullUp = savedInstanceState.getBoolean(SAVE_CAN_PULL_UP_KEY, true);
            mIsShowInMaxHeight = savedInstanceState.getBoolean(SAVE_SHOW_IN_MAX_HEIGHT_KEY, false);
            mRegisterConfigurationChangeCallBack = savedInstanceState.getBoolean(SAVE_REGISTER_CONFIGURATION_KEY, true);
            mIsHandlePanel = savedInstanceState.getBoolean(SAVE_IS_HANDLE_PANEL_KEY, false);
            mHasSetPeekHeight = savedInstanceState.getBoolean(SAVE_HAS_SET_PEEK_HEIGHT_KEY, false);
            mHasSetSkipCollapsed = savedInstanceState.getBoolean(SAVE_HAS_SET_SKIP_COLLAPSED_KEY, false);
            mFrameRate = savedInstanceState.getBoolean(SAVE_FRAME_RATE_KEY, true);
        }

        mIsGestureNavigation = COUINavigationBarUtil.isGestureNavigation(requireContext());
        // Handle panels get a default peek height, chosen by whether gesture navigation is on, and
        // skip-collapsed off. Each default applies only when the caller has not set that value.
        // The flags are restored from the Bundle, so explicit values keep priority after
        // recreation.
        if (mIsHandlePanel) {
            if (!mHasSetPeekHeight) {
                if (mIsGestureNavigation) {
                    mPeekHeight = getContext().getResources().getDimensionPixelOffset(com.support.panel.R.dimen.coui_panel_default_peek_height_in_gesture);
                } else {
                    mPeekHeight = getContext().getResources().getDimensionPixelOffset(com.support.panel.R.dimen.coui_panel_default_peek_height);
                }
            }
            if (!mHasSetSkipCollapsed) {
                mSkipCollapsed = false;
            }
        }
        if (getActivity() != null) {
            // Wraps the activity in a fixed DayNight theme before creating the dialog with the
            // default bottom-sheet style and the physics values.
            Context context = new ContextThemeWrapper(getActivity(),
                    com.oplus.community.resources.R.style.Theme_Community_DayNight);
            mBottomSheetDialog = new StickerBottomSheetDialog(
                    context, com.support.panel.R.style.DefaultBottomSheetDialog,
                    mPhysicsFrequency, mPhysicsDampingRatio);
            if (mAnchorView != null) {
                mBottomSheetDialog.setAnchorView(mAnchorView);
            }
            mBottomSheetDialog.setIsInTinyScreen(mIsInTinyScreen, mIsFullScreenInTinyScreen);
            mBottomSheetDialog.setDisableSubExpand(mDisableSubExpand);
            mBottomSheetDialog.setBottomSheetDialogAnimatorListener(mBottomSheetDialogAnimatorListener);
        }
        // Pushes the stored settings into the new dialog. The preferred width is applied before
        // initBottomSheetDialogSize sets any fixed width and height.
        mBottomSheetDialog.setShouldRegisterWindowInsetsListener(mShouldRegisterWindowInsetsListener);
        mBottomSheetDialog.setShowInDialogFragment(true);
        mBottomSheetDialog.setPeekHeight(mPeekHeight);
        mBottomSheetDialog.setHandlePanel(mIsHandlePanel);
        mBottomSheetDialog.setSkipCollapsed(mSkipCollapsed);
        mBottomSheetDialog.setFirstShowCollapsed(mFirstShowCollapsed);
        mBottomSheetDialog.setCanPullUp(mCanPullUp);
        mBottomSheetDialog.setIsShowInMaxHeight(mIsShowInMaxHeight);
        mBottomSheetDialog.setFrameRate(mFrameRate);
        mBottomSheetDialog.setRegisterConfigurationChangeCallBack(mRegisterConfigurationChangeCallBack);
        mBottomSheetDialog.setHideDragViewHeight(mHideDragViewHeight);
        mBottomSheetDialog.setMatchScreen(mIsMatchScreen);

        if (mPreferWidth != UNSET_WIDTH) {
            mBottomSheetDialog.setPreferWidth(mPreferWidth);
        }
        initBottomSheetDialogSize();

        // Draggability is applied to the behavior now, and setDraggable updates it later. Global
        // drag exists only on the COUIBottomSheetBehavior subclass and is read only here.
        mBehavior = mBottomSheetDialog.getBehavior();
        mBehavior.setDraggable(mIsDraggable);

        if (mBehavior instanceof COUIBottomSheetBehavior) {
            ((COUIBottomSheetBehavior<?>) mBehavior).setGlobalDrag(mGlobalDrag);
        }

        return mBottomSheetDialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is chosen by mIsShowInMaxHeight and inflated without a parent, ignoring
        // container. onViewCreated expects first_panel_container inside it and returns early if it
        // is missing.
        if (mIsShowInMaxHeight) {
            mDialogFragmentView = View.inflate(getActivity(), R.layout.coui_bottom_sheet_dialog_max_height, null);
        } else {
            mDialogFragmentView = View.inflate(getActivity(), R.layout.coui_bottom_sheet_dialog, null);
        }
        return mDialogFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The current panel is told it is abandoned, with its first-panel flag. The dialog's
        // listeners are then cleared so the dialog no longer refers to panel callbacks.
        // mOnDismissListener runs whenever this view is destroyed while a dialog exists, including
        // recreation after a configuration change.
        if (mCurrentPanelFragment != null) {
            mCurrentPanelFragment.onAbandon(mCurrentPanelFragment.getShowOnFirstPanel());
        }

        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setOnKeyListener(null);
            mBottomSheetDialog.setOnBackInvokedLocalListener(null);
            mBottomSheetDialog.setOutSideViewTouchListener(null);
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        }

        if (mBehavior instanceof COUIBottomSheetBehavior) {
            ((COUIBottomSheetBehavior<?>) mBehavior).setPanelDragListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only these fields survive recreation. Others, such as global drag, match-screen,
        // preferred width, hide-drag-view height and the tiny-screen full-screen flag, return to
        // their defaults.
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_PANEL_HEIGHT_KEY, mPanelHeight);
        outState.putInt(SAVE_PANEL_WIDTH_KEY, mPanelWidth);
        outState.putBoolean(SAVE_DRAGGABLE_KEY, mIsDraggable);
        outState.putInt(SAVE_PEEK_HEIGHT_KEY, mPeekHeight);
        outState.putBoolean(SAVE_SKIP_COLLAPSED_KEY, mSkipCollapsed);
        outState.putBoolean(SAVE_FIRST_SHOW_COLLAPSED_KEY, mFirstShowCollapsed);
        outState.putBoolean(SAVE_CAN_PULL_UP_KEY, mCanPullUp);
        outState.putBoolean(SAVE_SHOW_IN_MAX_HEIGHT_KEY, mIsShowInMaxHeight);
        outState.putBoolean(SAVE_IS_IN_TINY_SCREEN_PANEL_KEY, mIsInTinyScreen);
        outState.putBoolean(SAVE_REGISTER_CONFIGURATION_KEY, mRegisterConfigurationChangeCallBack);
        outState.putBoolean(SAVE_IS_HANDLE_PANEL_KEY, mIsHandlePanel);
        outState.putBoolean(SAVE_HAS_SET_PEEK_HEIGHT_KEY, mHasSetPeekHeight);
        outState.putBoolean(SAVE_HAS_SET_SKIP_COLLAPSED_KEY, mHasSetSkipCollapsed);
        outState.putBoolean(SAVE_FRAME_RATE_KEY, mFrameRate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so any earlier callback is removed before a new one is
        // added, which keeps a single callback attached. When the sheet reaches STATE_HIDDEN the
        // fragment is dismissed, even after the state has been saved. While it is settling, the
        // keyboard is hidden if the behavior allows it.
        if (mBehavior instanceof COUIBottomSheetBehavior) {
            if (mBottomSheetCallback != null) {
                mBehavior.removeBottomSheetCallback(mBottomSheetCallback);
            }
            mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss();
                    }
                    if (newState == BottomSheetBehavior.STATE_SETTLING && ((COUIBottomSheetBehavior) mBehavior).isCanHideKeyboard()) {
                        hideKeyboard(mDialogFragmentView);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // hideKeyboard does nothing until this manager has been fetched.
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // Without this container no panel is attached, and replacePanelFragment stays a no-op.
        mPanelContainer = mDialogFragmentView.findViewById(R.id.first_panel_container);

        if (mPanelContainer == null) {
            return;
        }

        // The saved panel size is applied here because the dialog already exists by this point.
        if (savedInstanceState != null) {
            mIsSavedInstanceState = true;
            mPanelHeight = savedInstanceState.getInt(SAVE_PANEL_HEIGHT_KEY, 0);
            mPanelWidth = savedInstanceState.getInt(SAVE_PANEL_WIDTH_KEY, 0);
            initBottomSheetDialogSize();
        }
        initFragment();

    }

    /**
     * replace Fragment
     *
     * @param fragment 替换一个Fragment
     */
    public void replacePanelFragment(StickerPanelFragment fragment) {
        // Ignored for a null fragment or before onViewCreated has found the container. The
        // keyboard-hide animation is skipped so that it does not run during the panel slide.
        if (fragment == null || mPanelContainer == null) {
            return;
        }
        // Skip the keyboard-hide animation while switching panels.
        if (mBottomSheetDialog.getAdjustResizeHelper() != null) {
            mBottomSheetDialog.getAdjustResizeHelper().setIgnoreHideKeyboardAnim(true);
        }
        hideKeyboard(mDialogFragmentView);

        preShowPanel(fragment);
    }

    /**
     * setter of mAlphaAnimDuration
     *
     * @param alphaAnimDuration 设置实现的时间
     */
    @Deprecated
    public void setAlphaAnimDuration(long alphaAnimDuration) {
        mAlphaAnimDuration = alphaAnimDuration;
    }

    /**
     * 设置动画锚点
     *
     * @param anchorView 动画锚点
     */
    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        if (mBottomSheetDialog != null && anchorView != null) {
            mBottomSheetDialog.setAnchorView(anchorView);
        }
    }

    /**
     * 设置动画状态监听
     * param listener
     */
    public void setBottomSheetDialogAnimatorListener(StickerBottomSheetDialog.BottomSheetDialogAnimatorListener listener) {
        mBottomSheetDialogAnimatorListener = listener;
    }

    /**
     * 设置是否能够上滑
     *
     * @param canPullUp
     */
    public void setCanPullUp(boolean canPullUp) {
        // Stored for onCreateDialog and forwarded immediately if the dialog already exists.
        mCanPullUp = canPullUp;
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setCanPullUp(canPullUp);
        }
    }

    void setCurrentPanelHeight(int mCurrentPanelHeight) {
        this.mCurrentPanelHeight = mCurrentPanelHeight;
    }

    /**
     * 设置子页展开
     *
     * @param disable
     */
    public void setDisableSubExpand(boolean disable) {
        mDisableSubExpand = disable;
    }

    /**
     * set draggable false or true
     *
     * @param draggable 设置是否可以movable
     */
    public void setDraggable(boolean draggable) {
        // Acts only on an actual change, and applies it directly to the behavior if one exists.
        if (mIsDraggable != draggable) {
            mIsDraggable = draggable;

            if (mBehavior != null) {
                mBehavior.setDraggable(mIsDraggable);
            }
        }
    }

    /**
     * setExecuteNavColorAnimAfterDismiss
     *
     * @param executeAnim the executeAnim
     */
    @Deprecated
    public void setExecuteNavColorAnimAfterDismiss(boolean executeAnim) {
        mIsExecuteNavColorAnimAfterDismiss = executeAnim;
        if (getDialog() instanceof StickerBottomSheetDialog) {
            ((StickerBottomSheetDialog) getDialog()).setExecuteNavColorAnimAfterDismiss(executeAnim);
        }
    }

    /**
     * setFinalNavColorAfterDismiss
     *
     * @param color the color
     */
    @Deprecated
    public void setFinalNavColorAfterDismiss(@ColorInt int color) {
        mFinalNavColorAfterDismiss = color;
        if (getDialog() instanceof StickerBottomSheetDialog) {
            ((StickerBottomSheetDialog) getDialog()).setFinalNavColorAfterDismiss(color);
        }
    }

    /**
     * setFirstShowCollapsed
     *
     * @param firstShowCollapsed 是否是收缩开始显示
     */
    public void setFirstShowCollapsed(boolean firstShowCollapsed) {
        // Read only in onCreateDialog, as are setFrameRate, setGlobalDrag and setIsHandlePanel, so
        // these must be called before show.
        mFirstShowCollapsed = firstShowCollapsed;
    }

    public void setFrameRate(boolean frameRate) {
        mFrameRate = frameRate;
    }

    /**
     * set mGlobalDrag
     *
     * @param globalDrag the globalDrag
     */
    public void setGlobalDrag(boolean globalDrag) {
        mGlobalDrag = globalDrag;
    }

    /**
     * setHeight
     *
     * @param height the height
     */
    public void setHeight(int height) {
        // Applies live when the dialog exists, and refits the container once a panel is set.
        mPanelHeight = height;

        if (mBottomSheetDialog != null) {
            initBottomSheetDialogSize();
        }

        if (mCurrentPanelFragment != null) {
            setUpViewHeight(mPanelContainer, mIsShowInMaxHeight);
        }
    }

    public void setHideDragViewHeight(int hideDragViewHeight) {
        mHideDragViewHeight = hideDragViewHeight;
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setHideDragViewHeight(mHideDragViewHeight);
        }
    }

    public void setIsHandlePanel(boolean isHandlePanel) {
        mIsHandlePanel = isHandlePanel;
    }

    /**
     * setIsInTinyScreen
     *
     * @param isInTinyScreen the isInTinyScreen
     */
    public void setIsInTinyScreen(boolean isInTinyScreen, boolean fullSceen) {
        // A tiny screen forces max-height display, and calling this again with false does not turn
        // max height back off. The full-screen flag reaches the dialog only in onCreateDialog.
        mIsInTinyScreen = isInTinyScreen;
        mIsFullScreenInTinyScreen = fullSceen;

        if (mIsInTinyScreen) {
            setIsShowInMaxHeight(true);
        }
    }

    /**
     * 铺满全屏
     *
     * @param isMatchScreen
     */
    public void setIsMatchScreen(boolean isMatchScreen) {
        mIsMatchScreen = isMatchScreen;
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setMatchScreen(isMatchScreen);
        }
    }

    /**
     * Read by onCreateDialog and by onCreateView's layout choice, so it must be set before show.
     */
    public void setIsShowInMaxHeight(boolean isShowInMaxHeight) {
        mIsShowInMaxHeight = isShowInMaxHeight;
    }

    /**
     * setMainPanelFragment
     *
     * @param mainPanelFragment the mainPanelFragment
     */
    public void setMainPanelFragment(StickerPanelFragment mainPanelFragment) {
        // Must be called before show; otherwise show creates a default StickerPanelFragment.
        mCurrentPanelFragment = mainPanelFragment;
    }

    /**
     * setOnDismissListener
     *
     * @param onDismissListener the onDismissListener
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * setPanelFragment
     *
     * @param fragment        the fragment
     */
    void setPanelFragment(StickerPanelFragment fragment, Boolean firstShowCollap) {
        // Needs the dialog and container to exist, so it can be used only after onViewCreated. The
        // height is measured in a posted runnable, after the panel has had a chance to lay out.
        mCurrentPanelFragment = fragment;
        mBottomSheetDialog.setDragableLinearLayout(mCurrentPanelFragment.getDraggableLinearLayout(), true);

        // Measure the height once the panel has been laid out.
        mPanelContainer.post(() -> mCurrentPanelHeight = getFragmentHeight(fragment));
        setUpViewHeight(mPanelContainer, mIsShowInMaxHeight);
    }

    /**
     * setPeekHeight
     *
     * @param peekHeight the peekHeight
     */
    public void setPeekHeight(int peekHeight) {
        // Marks the peek height as explicit, so the handle-panel default does not replace it.
        mPeekHeight = peekHeight;
        mHasSetPeekHeight = true;
    }

    /**
     * setPreferWidth
     *
     * @param preferWidth 设置dialog的最大宽度
     */
    public void setPreferWidth(int preferWidth) {
        // Only stored here. It is applied by show if a dialog exists and by onCreateDialog.
        mPreferWidth = preferWidth;
        Log.d(TAG, "setPreferWidth =\uff1a" + mPreferWidth);
    }

    public void setShouldRegisterWindowInsetsListener(boolean shouldRegisterWindowInsetsListener) {
        mShouldRegisterWindowInsetsListener = shouldRegisterWindowInsetsListener;
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        mSkipCollapsed = skipCollapsed;
        mHasSetSkipCollapsed = true;
    }

    /**
     * set SoftInputCoverUpView when show or hide keyboard
     *
     * @param coverUpView           cover view1
     * @param imeVisibilityCallback cover view1 Visibility dynamic adjustment callback
     */
    public void setSoftInputCoverUpView(View coverUpView, ImeVisibilityCallback imeVisibilityCallback) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setSoftInputCoverUpView(coverUpView, imeVisibilityCallback);
        }
    }

    /**
     * setWidth
     *
     * @param dialogWidth the dialogWidth
     */
    public void setWidth(int dialogWidth) {
        // Applied live through initBottomSheetDialogSize, which also reapplies a non-zero height.
        mPanelWidth = dialogWidth;
        if (mBottomSheetDialog != null) {
            initBottomSheetDialogSize();
        }
    }

    /**
     * show dialog
     *
     * @param manager 传入FragmentManager
     * @param tag     tag
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Reuses the anchor stored earlier, which may be null.
        show(manager, tag, mAnchorView);
    }

    public void showSoftInputCoverUpView() {
        if (mBottomSheetDialog != null){
            mBottomSheetDialog.showSoftInputCoverUpView();
        }
    }

    /**
     * follow hand panel can use when ime is visible
     *
     * @return want track ime
     */
    public boolean updateFollowHandPanelLocation() {
        // Returns false when no dialog exists yet.
        if (mBottomSheetDialog == null) {
            return false;
        } else {
            return mBottomSheetDialog.updateFollowHandPanelLocation();
        }
    }

    /**
     * show dialog with anchor view
     *
     * @param manager    the manager
     * @param tag        the tag
     * @param anchorView dialogAnchorView
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag, View anchorView) {
        // A second call while the fragment is added does nothing. A default panel is created if
        // none was set, and the anchor is stored before super.show so that onCreateDialog can pass
        // it to the dialog.
        if (isAdded()) {
            return;
        }

        if (mPreferWidth != UNSET_WIDTH) {
            if (mBottomSheetDialog != null) {
                mBottomSheetDialog.setPreferWidth(mPreferWidth);
            }
        }

        if (mCurrentPanelFragment == null) {
            mCurrentPanelFragment = new StickerPanelFragment();
        }
        mCurrentPanelFragment.setIsInTinyScreen(mIsInTinyScreen);
        mAnchorView = anchorView;
        super.show(manager, tag);
    }

    /**
     * this method is used to dismiss immediately or not.
     *
     * @param immediately immediately
     */
    public void dismiss(boolean immediately) {
        // Same as dismiss(), but passes immediately on to the dialog.
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss(immediately);
            if (mPreferWidth != UNSET_WIDTH) {
                mBottomSheetDialog.delPreferWidth();
            }
        } else {
            try {
                super.dismiss();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * this interface provides a call back when the panel is dismissed
     */
    public interface OnDismissListener {
        /**
         * called when the dialog fragment's view is destroyed
         */
        void onDismiss();
    }
}
