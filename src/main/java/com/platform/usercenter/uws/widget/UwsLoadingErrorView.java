/*
 * Shows one of three overlay states over a page: a loading spinner, a status panel with an
 * animation, a message and a refresh button, or nothing. The constructor inflates the layout and
 * stores a Boolean finished flag in the view's tag. showLoading clears that flag, showState sets
 * it again, and isLoading reads it. showErrorCode turns a numeric code into an AnimaType and a
 * message and passes them to showState. showState switches to the no-connection panel whenever the
 * device reports no network. setCustomLoading can put a caller-supplied fragment in place of the
 * built-in spinner.
 */
package com.platform.usercenter.uws.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garberex.appcompat.progressbar.COUICircleProgressBar;
import com.dalreren.perftest.AppLogger2;
import com.heytap.usercenter.helper.NoNetworkUtil;
import com.oplus.community.common.utils.AndroidUtilsKt;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.usercenter.bizuws.R;

/**
 * 提示页面
 */

public class UwsLoadingErrorView extends RelativeLayout {
    private TextView errorMessage;
    private LinearLayout emptyLayout;
    private LinearLayout errorLoadingLayout;
    private EffectiveAnimationView statusAnimation;
    private EffectiveAnimationView loadingAnimation;
    private TextView settingButton;
    /**
     * Listener from setOnClickListener; showState copies its current value onto the refresh button
     * each time the button is shown, so a listener set after an error state is displayed does not
     * reach that button until the next showState.
     */
    private View.OnClickListener clickListener;
    private final Context context;
    private FrameLayout loadingContainer;
    /**
     * True once setCustomLoading has placed a fragment in loadingContainer; showLoading then shows
     * that container instead of the built-in spinner.
     */
    private boolean customLoading = false;

    private void initView(Context context) {
        View view = inflate(context, R.layout.uws_widget_loading_error, this);
        errorMessage = view.findViewById(R.id.error_operate);
        emptyLayout = view.findViewById(R.id.empty_layout);
        errorLoadingLayout = view.findViewById(R.id.error_loading_Layout);
        statusAnimation = (EffectiveAnimationView) emptyLayout.findViewById(R.id.status_img);
        // The circular progress bar is only kept locally, because it is the spinner used only
        // below Android M, where the frame animation is hidden instead.
        View loadingProgress = (COUICircleProgressBar) errorLoadingLayout.findViewById(R.id.error_loading_progress);
        loadingAnimation = (EffectiveAnimationView) errorLoadingLayout.findViewById(R.id.error_loading_progress_anim);
        loadingContainer = view.findViewById(R.id.uws_loading_frame_container);
        settingButton = view.findViewById(R.id.empty_setting_btn);
        statusAnimation.setVisibility(View.VISIBLE);

        if (isAndroidMOrLater()) {
            loadingProgress.setVisibility(View.GONE);
            loadingAnimation.setVisibility(View.VISIBLE);
            // The night or day loading asset is chosen once here, so a theme change after
            // construction does not swap it.
            if (AndroidUtilsKt.isDarkMode(getContext())) {
                loadingAnimation.setAnimation(R.raw.nx_loading_night);
            } else {
                loadingAnimation.setAnimation(R.raw.nx_loading);
            }
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.GONE);
        }
        // Starts in the finished state so the first showLoading call passes its isLoading check.
        setFinishTag(true);
    }

    private boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public UwsLoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Picks a light or dark JSON asset for the status image from the requested state.
     * CONTENT_ERROR, CONTENT_NO and any other value, OK included, all use the no-content asset.
     * clearAnimation runs first, before the new asset is set.
     */
    private void updateAnimation(AnimaType animaType) {
        String path;
        clearAnimation();
        switch (animaType) {
            case ERROR_NET:
                path = !AndroidUtilsKt.isDarkMode(context) ? "member_uws_no_network_light.json" : "member_uws_no_network_dark.json";
                break;
            case ERROR_SYSTEM_TIME:
                path = !AndroidUtilsKt.isDarkMode(context) ? "member_uws_error_time_light.json" : "member_uws_error_time_dark.json";
                break;
            case CONTENT_ERROR:
            case CONTENT_NO:
            default:
                path = !AndroidUtilsKt.isDarkMode(context) ? "member_uws_no_content_light.json" : "member_uws_no_content_dark.json";
                break;
        }
        statusAnimation.setAnimation(path);
        statusAnimation.s();
    }

    /**
     * OK means hide the overlay; every other value selects the status asset and, in showState, the
     * message and whether the refresh button is shown.
     */
    public enum AnimaType {
        OK,
        ERROR_NET,
        CONTENT_ERROR,
        CONTENT_NO,
        ERROR_SYSTEM_TIME,
    }

    /**
     * The tag holds the loading state: true when finished, false while loading. Any other setTag
     * call on this view changes what isLoading reports.
     */
    private void setFinishTag(Boolean finish) {
        setTag(finish);
    }

    public void hide() {
        showState(AnimaType.OK, null);
    }

    /**
     * Ranges are checked in order and the first match wins. For example, 404 falls in 400..600 and
     * gives CONTENT_NO with the load-error text. 4 gives ERROR_SYSTEM_TIME, 3 gives CONTENT_ERROR,
     * -1005 gives ERROR_NET, and -9860001 hides the view. Codes outside every range, such as 700
     * or -1, end as CONTENT_ERROR.
     */
    public void showErrorCode(int errorCode) {
        AppLogger2.info("UwsLoadingErrorView", "errorCode:" + errorCode);
        AnimaType animaType;
        // Stays null for the OK and -9860003 branches, so for -9860003 showState falls back to its
        // own CONTENT_NO text.
        String showMsg = null;
        if (errorCode == -9860001) {
            animaType = AnimaType.OK;
        } else if (errorCode == -9860003) {
            animaType = AnimaType.CONTENT_NO;
        } else if (errorCode == -9860002) {
            animaType = AnimaType.ERROR_NET;
            showMsg = context.getString(R.string.member_uws_error_net_connect_error);
        } else if (errorCode <= -1000 && errorCode >= -1010) {
            animaType = AnimaType.ERROR_NET;
            showMsg = context.getString(R.string.member_uws_error_net_connect_error);
        } else if (errorCode >= 400 && errorCode <= 600) {
            animaType = AnimaType.CONTENT_NO;
            showMsg = context.getString(R.string.member_uws_error_net_load_error);
        } else if (errorCode >= 0 && errorCode <= 5) {
            if (errorCode == 4) {
                animaType = AnimaType.ERROR_SYSTEM_TIME;
                showMsg = context.getString(R.string.member_uws_error_net_time_error);
            } else {
                animaType = AnimaType.CONTENT_ERROR;
                showMsg = context.getString(R.string.member_uws_error_net_load_error);
            }
        } else {
            animaType = AnimaType.CONTENT_ERROR;
            showMsg = context.getString(R.string.member_uws_error_net_load_error);
        }
        showState(animaType, showMsg);
    }

    public void showState(AnimaType animaType, String msg) {
        // Marks loading as finished for every state, hidden or shown, so a later showLoading is
        // allowed to run.
        setFinishTag(true);
        if (animaType == AnimaType.OK) {
            setClickable(false);
            setVisibility(View.GONE);
            return;
        }
        //显示提示页面
        setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLoadingLayout.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        // A missing connection overrides both animaType and msg: the no-connection text, the
        // refresh button and the network animation are shown whatever was passed in.
        if (!NoNetworkUtil.isConnectNet(context)) {
            AppLogger2.info("UwsLoadingErrorView", "net no connect");
            errorMessage.setText(R.string.member_uws_error_net_no_connect);
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setText(R.string.member_uws_error_net_btn_reflash);
            settingButton.setOnClickListener(clickListener);
            updateAnimation(AnimaType.ERROR_NET);
            return;
        }
        updateAnimation(animaType);
        // Each case uses msg when it is non-empty and otherwise a default string; only CONTENT_NO
        // hides the refresh button.
        switch (animaType) {
            case ERROR_NET:
                if (TextUtils.isEmpty(msg)) {
                    errorMessage.setText(R.string.member_uws_error_net_connect_error);
                } else {
                    errorMessage.setText(msg);
                }
                settingButton.setVisibility(View.VISIBLE);
                settingButton.setText(R.string.member_uws_error_net_btn_reflash);
                settingButton.setOnClickListener(clickListener);
                break;
            case CONTENT_NO:
                if (TextUtils.isEmpty(msg)) {
                    errorMessage.setText(R.string.member_uws_error_no_context);
                } else {
                    errorMessage.setText(msg);
                }
                settingButton.setVisibility(View.GONE);
                break;
            case ERROR_SYSTEM_TIME:
            case CONTENT_ERROR:
            default:
                if (TextUtils.isEmpty(msg)) {
                    errorMessage.setText(R.string.member_uws_error_net_load_error);
                } else {
                    errorMessage.setText(msg);
                }
                settingButton.setVisibility(View.VISIBLE);
                settingButton.setText(R.string.member_uws_error_net_btn_reflash);
                settingButton.setOnClickListener(clickListener);
                break;
        }
    }

    /**
     * Overridden so that the call updateAnimation makes first also acts on the status animation
     * view before the base view clears its own animation.
     */
    @Override
    public void clearAnimation() {
        if (statusAnimation.p()) {
            statusAnimation.i();
        }
        super.clearAnimation();
    }

    /**
     * Inverts the tag flag; initView sets the tag at construction, so it holds a Boolean from then
     * on.
     */
    public boolean isLoading() {
        return !getFinishTag();
    }

    /**
     * Detaches the listener from the panel and the button. A later showState puts null on the
     * button until setOnClickListener is called again.
     */
    public void clearClickListener() {
        clickListener = null;
        emptyLayout.setOnClickListener(null);
        settingButton.setOnClickListener(null);
    }

    public Boolean getFinishTag() {
        return (Boolean) getTag();
    }


    /**
     * Puts loading into uws_loading_frame_container through the parent's child fragment manager,
     * so that container must lie inside parent's view hierarchy. Passing null for either argument
     * switches back to the built-in spinner.
     */
    public void setCustomLoading(Fragment loading, Fragment parent) {
        if (loading != null && parent != null) {
            parent.getChildFragmentManager().beginTransaction().replace(R.id.uws_loading_frame_container, loading).commit();
            customLoading = true;
        } else {
            customLoading = false;
            AppLogger2.warn("UwsLoadingErrorView", "setCustomLoadingFragment false");
        }
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Skipped while already loading, so repeated calls do not redo the view changes below.
        if (!isLoading()) {
            //显示loading
            setVisibility(View.VISIBLE);
            setFinishTag(false);
            setClickable(false);
            // With a custom fragment only loadingContainer is shown and the built-in spinner views
            // stay hidden.
            if (customLoading) {
                loadingContainer.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLoadingLayout.setVisibility(View.GONE);
                return;
            }
            // Built-in path: only errorLoadingLayout is visible. Below Android M, the progress bar
            // chosen in initView shows instead of the animation.
            loadingContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            errorLoadingLayout.setVisibility(View.VISIBLE);
            if (isAndroidMOrLater()) {
                loadingAnimation.s();
            }
        }
    }


    /**
     * Stores the listener for the refresh button and attaches it to the status panel only; this
     * call does not set the base class's own listener.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        clickListener = l;
        emptyLayout.setOnClickListener(l);
    }
}
