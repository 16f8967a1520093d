/*
 * Shows a transparent overlay whose floating action button, once first laid out, turns 45 degrees
 * while the feedback and new-thread shortcut rows slide up above it. Intent extras read in
 * initPresenter supply the forum id and name passed on to the new-thread screen, the button's
 * vertical offset and a screen name used for feedback and analytics. Tapping the button or the
 * background, or pressing back, plays the reverse animation and closes the overlay only when it
 * ends. Opening the new-thread screen closes it at once instead. It also fills the application's
 * log upload URL from encrypted preferences when that is still empty.
 */
package net.ixlalor.forums.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.util.AndroidUtils;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.StringUtils;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;

/**
 * Transparent container that shows the feedback and new thread shortcut menu.
 */

public class PostFabActivity extends BaseActivity implements View.OnClickListener {
    private View imgFabCamera;
    private View imgFabPoint;
    private TextView tvFabCamera;
    private TextView tvFabPoint;

    private View navigationContainer;
    private View fabMain;
    private Context activityContext;
    private int forumId;
    private String forumName;

    private int fabBottomOffset;
    private String screenName;

    @Override
    protected int getNavigationBarColorRes() {
        // Returns the resolved colour value of the transparent resource, not its resource id.
        return getResources().getColor(R.color.transparent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_fab;
    }

    /**
     * Run by collapseFabMenu once the collapse animation has ended, so closing waits for it.
     */
    private interface CallBack {
        void onFinished();
    }

    /**
     * Swaps the default closing transition for a fade, on every path that closes the overlay.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    protected void initPresenter() {
        activityContext = this;

        // Without extras the fields keep their defaults (0 and null), and an offset of 0 then
        // selects the default button position in initView.
        if (null != getIntent() && null != getIntent().getExtras()) {
            Bundle bundle = getIntent().getExtras();
            forumId = bundle.getInt("forum_id");
            forumName = bundle.getString("forum_name");
            fabBottomOffset = bundle.getInt("key_fab_bottom", 0);
            screenName = bundle.getString("key_screen_name");
        }

    }

    @Override
    protected void initData() {
        // The expand animation waits for the first layout pass so the views have real positions.
        // The listener removes itself first so later layout passes do not replay the animation.
        fabMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fabMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                expandFabMenu();
            }
        });
    }

    @Override
    protected void initView() {
        navigationContainer = findViewById(R.id.container);
        fabMain = findViewById(R.id.action_fab);
        // An offset of 0 uses the default dimension unchanged. Any other offset moves the button
        // up by that many pixels: an offset of 120 gives translationY -120. The offset only
        // reflects the extra if initPresenter ran before this method.
        fabMain.setTranslationY(fabBottomOffset==0 ? fabMain.getResources().getDimensionPixelOffset(R.dimen.home_fab_default_bottom) : -fabBottomOffset);
        imgFabCamera = findViewById(R.id.container_fab_feedback);
        imgFabPoint = findViewById(R.id.container_fab_new_thread);
        tvFabCamera = (TextView) findViewById(R.id.tv_fab_feedback);
        tvFabPoint = (TextView) findViewById(R.id.tv_fab_new_thread);
        navigationContainer.setOnClickListener(this);
        fabMain.setOnClickListener(this);
        imgFabCamera.setOnClickListener(this);
        imgFabPoint.setOnClickListener(this);

        loadLogUploadUrl();
    }

    /**
     * Only fills the application's log upload URL when it is empty. A null read from preferences
     * is stored as an empty string so the field is never set to null here.
     */
    private void loadLogUploadUrl() {
        if (StringUtils.isEmpty(CommunityApplication.Companion.getInstance().logSettings.uploadUrl)) {
            String url = EncryptedSharedPreferencesUtils.getString("key_log_upload_url", "");
            if (null == url) {
                url = "";
            }
            CommunityApplication.Companion.getInstance().logSettings.uploadUrl = url;
        }
    }

    private void expandFabMenu() {
        // The rows end 73dp and 137dp above their layout positions, 64dp apart. collapseFabMenu
        // starts from these same values, so they must change together.
        ObjectAnimator fabRotate = ObjectAnimator.ofFloat(fabMain, "rotation", 0.0f, 45.0f);
        ObjectAnimator navigationCameraY = ObjectAnimator.ofFloat(imgFabCamera, "translationY", 0.0f, AndroidUtils.dpToPx(activityContext, -73));
        ObjectAnimator navigationPointY = ObjectAnimator.ofFloat(imgFabPoint, "translationY", 0.0f, AndroidUtils.dpToPx(activityContext, -137));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fabRotate, navigationCameraY, navigationPointY);
        // Expands over 300ms with deceleration.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Reverses the expand motion over 200ms with acceleration and also fades both labels from 1 to
     * 0. callBack may be null, in which case the animation just plays.
     */
    private void collapseFabMenu(final CallBack callBack) {
        ObjectAnimator fabRotate = ObjectAnimator.ofFloat(fabMain, "rotation", 45.0f, 0.0f);
        ObjectAnimator imgCameraY = ObjectAnimator.ofFloat(imgFabCamera, "translationY", AndroidUtils.dpToPx(activityContext, -73), 0.0f);
        ObjectAnimator imgPointY = ObjectAnimator.ofFloat(imgFabPoint, "translationY", AndroidUtils.dpToPx(activityContext, -137), 0.0f);
        ObjectAnimator lblCameraAlpha = ObjectAnimator.ofFloat(tvFabCamera, "alpha", 1.0f, 0.0f);
        ObjectAnimator lblPointAlpha = ObjectAnimator.ofFloat(tvFabPoint, "alpha", 1.0f, 0.0f);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fabRotate, imgCameraY, imgPointY, lblCameraAlpha, lblPointAlpha);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());

        // onAnimationEnd also fires when the set is cancelled, so the callback still runs in that
        // case.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != callBack) {
                    callBack.onFinished();
                }
            }
        });

        animatorSet.start();
    }

    @Override
    public void onBackPressed() {
        // Back does not close at once; it collapses first and then finishes.
        collapseFabMenu(this::finish);
    }

    @Override
    public void onClick(View v) {
        // Feedback opens its screen while the overlay stays open. New thread needs both a network
        // and a login. The button and the background both collapse and close the overlay.
        switch (v.getId()) {
            case R.id.container_fab_feedback:
                FeedbackToolBoxHelper.INSTANCE.openFeedbackMain(this, screenName);
                break;
            case R.id.container_fab_new_thread:
                if (NetworkUtils.isNetworkAvailable(activityContext)) {
                    if (AccountHelperNew.isLoggedIn()) {
                        Intent mIntent = new Intent(activityContext, NewThreadActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("forum_id", forumId);
                        mBundle.putString("forum_name", forumName);
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                        // The overlay closes right after starting the new screen, with no collapse
                        // animation, only the fade from finish.
                        finish();
                        ForumsAnalyticsHelperKt.logClickNewThread(screenName);
                    } else {
                        // When logged out, login is started and the overlay stays open behind it.
                        AccountHelperNew.startLogin(this);
                    }
                } else {
                    UIHelper.showToast(activityContext, R.string.toast_no_network);
                }
                break;
            case R.id.action_fab:
            case R.id.container:
                collapseFabMenu(this::finish);
                break;
        }
    }
}
