/*
 * Shows either a loading spinner or a status panel with an error message and a settings button,
 * using child views from an XML layout that already contains them. onFinishInflate looks those
 * views up, sets up the spinner and stores a Boolean finished flag in the view's tag; showLoading
 * clears the flag and isLoading reads it. setOnClickListener wraps the caller's listener so a tap
 * first switches to loading and taps are ignored while loading. The settings button opens one of
 * two settings screens chosen from errorType.
 */
package com.platform.usercenter.uws.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garberex.appcompat.progressbar.COUICircleProgressBar;
import com.dalreren.perftest.SettingsNavigator;
import com.oplus.community.common.utils.AndroidUtilsKt;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.usercenter.bizuws.R;

/**
 * 提示页面
 */

public class UwsNetStatusErrorView extends RelativeLayout {
    private TextView errorText;
    private LinearLayout emptyLayout;
    private LinearLayout errorLoadingView;
    private LottieAnimationView statusAnimation;
    private EffectiveAnimationView loadingAnimation;
    private TextView settingButton;
    private View.OnClickListener clickListener;
    /**
     * Selects the screen handleOperate opens; as a field it starts at 0.
     */
    private int errorType;
    private final Context context;

    /**
     * Inflates nothing: the children come from the enclosing XML and are bound in onFinishInflate,
     * so methods that touch them must run after inflation has finished.
     */
    public UwsNetStatusErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private final Runnable delayedClickTask = new Runnable() {
        @Override
        public void run() {
            if (clickListener != null && isClickable() && getVisibility() == View.VISIBLE) {
                clickListener.onClick(UwsNetStatusErrorView.this);
            }
        }
    };


    private boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Values 0, 1 and 3 open the general settings screen and 2 opens the alternative one; any
     * other value makes the tap do nothing.
     */
    private void handleOperate(View view) {
        if (errorType == 3 || errorType == 1 || errorType == 0) {
            SettingsNavigator.openSettings(context);
        } else if (errorType == 2) {
            SettingsNavigator.openAlternativeSettings(context);
        }
    }

    private void setFinishTag(Boolean finish) {
        setTag(finish);
    }

    /**
     * Cancels the Lottie status animation if it is running, then lets the base view clear its own.
     */
    @Override
    public void clearAnimation() {
        if (statusAnimation.isAnimating()) {
            statusAnimation.cancelAnimation();
        }
        super.clearAnimation();
    }

    /**
     * Relies on onFinishInflate having put a Boolean in the tag.
     */
    public boolean isLoading() {
        return !getFinishTag();
    }

    /**
     * Only the stored wrapper reference is dropped; the listener already registered with the base
     * view through setOnClickListener stays in place.
     */
    public void clearClickListener() {
        clickListener = null;
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Skipped while already loading; otherwise hides the panel, shows the spinner and stops
        // the view taking clicks.
        if (!isLoading()) {
            //显示loading
            setVisibility(View.VISIBLE);
            setFinishTag(false);
            setClickable(false);
            emptyLayout.setVisibility(View.GONE);
            errorLoadingView.setVisibility(View.VISIBLE);
            if (isAndroidMOrLater()) {
                loadingAnimation.s();
            }
        }
    }


    public Boolean getFinishTag() {
        return (Boolean) getTag();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }


    @Override
    protected void onDetachedFromWindow() {
        // Runs before the base detach, so clickListener is null once the view has left the window.
        clearClickListener();
        super.onDetachedFromWindow();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        errorText = findViewById(R.id.error_operate);
        emptyLayout = findViewById(R.id.empty_layout);
        errorLoadingView = findViewById(R.id.error_loading_view);
        statusAnimation = (LottieAnimationView) emptyLayout.findViewById(R.id.status_img);
        View loadingProgress = (COUICircleProgressBar) errorLoadingView.findViewById(R.id.error_loading_progress);
        loadingAnimation = (EffectiveAnimationView) errorLoadingView.findViewById(R.id.error_loading_progress_anim);
        settingButton = findViewById(R.id.empty_setting_btn);
        // The settings button goes to handleOperate, not to the caller's click listener.
        settingButton.setOnClickListener(v -> handleOperate(v));
        statusAnimation.setVisibility(View.VISIBLE);

        if (isAndroidMOrLater()) {
            loadingProgress.setVisibility(View.GONE);
            loadingAnimation.setVisibility(View.VISIBLE);
            if (AndroidUtilsKt.isDarkMode(getContext())) {
                loadingAnimation.setAnimation(R.raw.nx_loading_night);
            } else {
                loadingAnimation.setAnimation(R.raw.nx_loading);
            }
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.GONE);
        }
        // Starts finished so the first tap or showLoading call is not ignored.
        setFinishTag(true);
    }

    /**
     * Null or empty content leaves the current text unchanged.
     */
    public void setErrorContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            errorText.setText(content);
        }
    }

    /**
     * Takes a string resource id and always replaces the text.
     */
    public void setErrorOperate(int operateRes) {
        errorText.setText(operateRes);
    }


    /**
     * A tap calls showLoading before listener runs. Taps with a null listener, or taps while
     * loading, are dropped. Because showLoading clears the finished flag, later taps are ignored
     * until the tag is set back to true.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        clickListener = null;
        final OnClickListener l = clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !isLoading()) {
                    showLoading();
                    listener.onClick(v);
                }
            }
        };
        super.setOnClickListener(l);
    }


    /**
     * Both panels take this view's own left, right and bottom padding, so only their top padding
     * differs from it.
     */
    public void setPaddingTop(int paddingTop) {
        emptyLayout.setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        errorLoadingView.setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }
}
