/*
 * Shows another user's profile: avatar, name, title, flag, medals, follower and following counts,
 * and a text summary, with actions that open related screens or follow or unfollow the user.
 * initData shows the loading view and starts three requests. Only the user detail request switches
 * back to content when it finishes; the two counts fill their views whenever they arrive. The
 * detail response also fills fields such as avatarUrl, userName, infoText and isFollowing, which
 * onClick reads later. Follow and unfollow change the button at once, then on completion settle
 * the label and adjust the follower count. A login event for the same user replaces this screen
 * with the own-profile screen.
 */
package net.ixlalor.forums.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.ixlalor.lib.app.OPAlertDialog;
import androidx.appcompat.app.ActionBar;
import com.squareup.otto.Subscribe;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;

import java.util.ArrayList;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.UserDetailDTO;
import net.ixlalor.forums.dto.UserFollowTotalDTO;
import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.dto.UserInfoLinksDTO;
import net.ixlalor.forums.event.FollowUserEvent;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.UnFollowUserEvent;
import net.ixlalor.forums.module.AccountModule;
import net.ixlalor.forums.module.UserModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.widget.MedalLilliputLayout;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.AnalyticsHelperKt;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.TimeUtil;
import net.ixlalor.forums.util.UserHomepageAnalyticsHelperKt;

/**
 * This activity is the click listener of every action view, so all taps pass through the one
 * switch in onClick.
 */
public class OtherUserCenterActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Holds this activity so that the anonymous listener callbacks and onClick can pass it to
     * toasts, dialogs and intents.
     */
    private Context context;

    /**
     * Profile owner's id from the key_user_id extra, 0 when the extra is absent; every request and
     * every child screen opened from here uses it.
     */
    private int userId;
    /**
     * Set from the detail response and passed to the conversation screen.
     */
    private String userName;
    /**
     * Large avatar URL for the image viewer, taken from the response links; the avatar tap does
     * nothing while it is null.
     */
    private String avatarUrl;
    /**
     * Multi-line summary built in loadUserDetail and shown by the info dialog.
     */
    private String infoText;

    /**
     * Local follow state. It is set from the detail response, changed later only by the onSuccess
     * callbacks of follow and unfollow, and read by their onFinish callbacks to keep or roll back
     * the button label.
     */
    private boolean isFollowing;

    private View contentView;
    private View loadingView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView levelView;
    private TextView followButton;
    private View infoButton;
    private View conversationButton;
    private View medalButton;
    private View followersButton;
    private View followingButton;
    private View postingsButton;
    private MedalLilliputLayout medalLayout;
    private TextView followersCountView;
    private TextView followingCountView;
    private ImageView flagView;

    @Override
    protected void initPresenter() {
        context = this;

        Intent intent = getIntent();
        userId = intent.getIntExtra("key_user_id", 0);

    }

    @Override
    protected void initView() {
        // Each view looked up here must exist in activity_other_user_center, since the listeners
        // below are set without null checks.
        contentView = findViewById(R.id.ll_container);
        loadingView = findViewById(R.id.view_loading);
        avatarView = findViewById(R.id.iv_avatar);
        flagView=findViewById(R.id.flag_avatar);
        nameView = findViewById(R.id.tv_user_name);
        levelView = findViewById(R.id.tv_user_level);
        followButton = findViewById(R.id.action_follow_unfollow);
        infoButton = findViewById(R.id.action_info);
        conversationButton = findViewById(R.id.action_new_conversation);
        medalButton = findViewById(R.id.action_medal);
        followersButton = findViewById(R.id.action_followers);
        followingButton = findViewById(R.id.action_following);
        postingsButton = findViewById(R.id.action_postings);
        medalLayout = findViewById(R.id.medalLayout);
        followersCountView = findViewById(R.id.action_followers_text);
        followingCountView = findViewById(R.id.action_following_text);
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by view id, so a new clickable view also needs a case there.
        avatarView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        conversationButton.setOnClickListener(this);
        medalButton.setOnClickListener(this);
        followersButton.setOnClickListener(this);
        followingButton.setOnClickListener(this);
        postingsButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loading view is shown before any request is started. The three requests are then
        // started one after another without waiting for each other, so their responses can arrive
        // in any order.
        showLoading();
        loadUserDetail();
        loadFollowersCount();
        loadFollowingCount();
    }

    private void loadUserDetail() {
        // The detail request carries the session token. Its follow flag is only used when an
        // account is logged in; otherwise the button always shows the unfollowed state.
        AccountModule.getUser(userId,
                AccountHelperNew.getToken(), new HttpResponseListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        UserDetailDTO userDetail = response.parse(UserDetailDTO.class);
                        // A null DTO closes the screen without a message, while a DTO without a
                        // user shows the not-exist toast before closing.
                        if (null != userDetail) {
                            UserInfoDTO userInfo = userDetail.getUser();
                            if(userInfo==null){
                                UIHelper.showToast(context,R.string.toast_user_not_exist);
                                finish();
                                return;
                            }
                            // The following label uses a color state list, while the unfollowed
                            // label uses the single follow color; follow and unfollow reuse the
                            // same pairs.
                            if (AccountHelperNew.isLoggedIn()) {
                                if (userInfo.isUserIsFollowed()) {
                                    followButton.setText(R.string.status_following);
                                    followButton.setTextColor(getResources().getColorStateList(R.color.user_center_button_text_color));
                                    isFollowing = true;
                                } else {
                                    followButton.setText(R.string.status_unfollowed);
                                    followButton.setTextColor(getResources().getColor(R.color.follow_color));
                                    isFollowing = false;
                                }
                            } else {
                                followButton.setText(R.string.status_unfollowed);
                                followButton.setTextColor(getResources().getColor(R.color.follow_color));
                                isFollowing = false;
                            }
                            UserInfoLinksDTO userInfoLinks = userInfo.getLinks();
                            // Without links, the avatar, flag and avatarUrl stay unset, so a later
                            // avatar tap is ignored.
                            if (null != userInfoLinks) {
                                avatarUrl = userInfoLinks.getAvatarBig();
                                Glide.with(OtherUserCenterActivity.this)
                                        .load(userInfoLinks.getAvatar()).apply(Constants.OPTION_AVATAR_ROUND)
                                        .into(avatarView);
                                // Only the first flag URL is shown; a null or empty list hides the
                                // flag view.
                                if(userInfoLinks.getUserFlag()!=null&&userInfoLinks.getUserFlag().size()>0){
                                    flagView.setVisibility(View.VISIBLE);
                                    Glide.with(OtherUserCenterActivity.this)
                                            .load(userInfoLinks.getUserFlag().get(0))
                                            .into(flagView);
                                }else{
                                    flagView.setVisibility(View.GONE);
                                }
                            }
                            userName = userInfo.getUserName();
                            nameView.setText(userInfo.getUserName());
                            levelView.setText(userInfo.getUserTitle());
                            setTitle(userInfo.getUserName());
                            // Dates appear only when they are positive, while the counts always
                            // appear. Example: dates of 0 with 12 messages and 3 likes give the
                            // two lines "12  Messages" and "3  Likes Received".
                            StringBuilder infoSb = new StringBuilder();
                            if (0 < userInfo.getUserLastSeenDate()) {
                                infoSb.append("Last Activity  ").append(TimeUtil.formatDate(userInfo.getUserLastSeenDate())).append("\n");
                            }
                            if (0 < userInfo.getUserRegisterDate()) {
                                infoSb.append("Joined  ").append(TimeUtil.formatDate(userInfo.getUserRegisterDate())).append("\n");
                            }
                            infoSb.append(userInfo.getUserMessageCount()).append("  Messages").append("\n")
                                    .append(userInfo.getUserLikeCount()).append("  Likes Received");
                            infoText = infoSb.toString();
                            medalLayout.setMedals(userDetail.getMedalList());
                        } else {
                        	finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        showContent();
                    }
                });
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    private void loadFollowersCount() {
        // Requested without a token, unlike the following count.
        AccountModule.getFollowersCount(userId, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UserFollowTotalDTO userFollowTotal = response.parse(UserFollowTotalDTO.class);
                // The result of parse is checked for null, like in loadUserDetail.
                if (null != userFollowTotal) {
                    // formatCount may shorten the value; follow and unfollow check for such a
                    // shortened form before adjusting this text.
                    followersCountView.setText(NumberHelper.formatCount(userFollowTotal.users_total));
                }
            }
        });
    }

    private void loadFollowingCount() {
        AccountModule.getFollowingsCount(userId, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UserFollowTotalDTO userFollowTotal = response.parse(UserFollowTotalDTO.class);
                // Same null check as the followers count; a null parse leaves the previous text in
                // place.
                if (null != userFollowTotal) {
                    followingCountView.setText(NumberHelper.formatCount(userFollowTotal.users_total));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_avatar:
                // Opens the viewer with a one-element list holding the big avatar, with pagination
                // hidden, and swaps the default transition for a fade.
                if (avatarUrl != null) {
                    ArrayList<String> avatarList = new ArrayList<>();
                    avatarList.add(avatarUrl);
                    Intent imageDetailActivity = new Intent(context, ImageDetailActivity.class);
                    imageDetailActivity.putExtra("key_current_image_url", avatarUrl);
                    imageDetailActivity.putStringArrayListExtra("key_all_image_url", avatarList);
                    imageDetailActivity.putExtra("key_hide_pagination", true);
                    startActivity(imageDetailActivity);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            case R.id.action_follow_unfollow:
                // The network is checked before either request, so an offline tap only shows a
                // toast and leaves the button unchanged; isFollowing picks the direction.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (isFollowing) {
                        unfollow();
                    } else {
                        follow();
                    }
                } else {
                    UIHelper.showToast(context, R.string.toast_no_network);
                }
                break;
            case R.id.action_info:
                // Shows the summary built in loadUserDetail, then logs a view_info event for the
                // user homepage screen.
                OPAlertDialog.Builder builder = new OPAlertDialog.Builder(context);
                builder.setMessage(infoText);
                builder.show();
                AnalyticsHelperKt.logEventWithBuilder("view_info", builder1 ->{
                    builder1.putString("screen_name", "user homepage");
                    return null;
                });
                break;
            case R.id.action_new_conversation:
                // The conversation screen is addressed by user name, not by id.
                Intent intent = new Intent(context, NewConversationActivity.class);
                intent.putExtra("key_user_name", userName);
                startActivity(intent);
                break;
            case R.id.action_medal:
                // The medals, followers, following and postings screens each get the profile's id
                // under key_user_id, and each logs its own homepage event after starting.
                Intent medalIntent = new Intent(context, MedalActivity.class);
                medalIntent.putExtra("key_user_id", userId);
                startActivity(medalIntent);
                UserHomepageAnalyticsHelperKt.logMedals();
                break;
            case R.id.action_followers:
                Intent followersIntent = new Intent(context, FollowersActivity.class);
                followersIntent.putExtra("key_user_id", userId);
                startActivity(followersIntent);
                UserHomepageAnalyticsHelperKt.logFollowers();
                break;
            case R.id.action_following:
                Intent followingIntent = new Intent(context, FollowingActivity.class);
                followingIntent.putExtra("key_user_id", userId);
                startActivity(followingIntent);
                UserHomepageAnalyticsHelperKt.logFollowing();
                break;
            case R.id.action_postings:
                Intent postingsIntent = new Intent(context, PostingsActivity.class);
                postingsIntent.putExtra("key_user_id", userId);
                startActivity(postingsIntent);
                UserHomepageAnalyticsHelperKt.logPostings();
                break;
        }
    }

    private void follow() {
        // Optimistic update: the button is disabled and shows the following state before the
        // request is sent, so further taps send nothing until onFinish enables it again.
        if (AccountHelperNew.isLoggedIn()) {
            followButton.setEnabled(false);
            followButton.setText(R.string.status_following);
            followButton.setTextColor(getResources().getColorStateList(R.color.user_center_button_text_color));
            UserModule.followUser(userId, AccountHelperNew.getToken(), new HttpResponseListener() {

                @Override
                public void onFinish() {
                    followButton.setEnabled(true);
                    if (!isFollowing) {
                        followButton.setText(R.string.status_unfollowed);
                        followButton.setTextColor(getResources().getColor(R.color.follow_color));
                    } else {
                        // Only a count that NumberHelper does not report as abbreviated is parsed
                        // and changed, for example "41" becomes "42". Any other text is left as it
                        // is, and a parse failure is only logged.
                        if (!NumberHelper.isAbbreviated(followersCountView.getText().toString())) {
                            try {
                                int currentFollowers = Integer.parseInt(followersCountView.getText().toString());
                                followersCountView.setText(String.valueOf(currentFollowers + 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    // Marks the user as followed, posts FollowUserEvent on the shared bus for
                    // other subscribers, and logs a follow event for the user homepage.
                    isFollowing = true;
                    BusProvider.getInstance().post(new FollowUserEvent());
                    AnalyticsHelperKt.logEventWithBuilder("follow", builder ->{
                        builder.putString("screen_name", "user homepage");
                        return null;
                    });
                }

                @Override
                public void onFailure(HttpError httpError) {

                }
            });
        } else {
            // A logged-out tap starts login instead of sending a request, and the button is left
            // as it was.
            AccountHelperNew.startLogin(this);
        }
    }

    private void unfollow() {
        // Mirror of follow: the button switches to the unfollowed state and is disabled until
        // onFinish runs.
        if (AccountHelperNew.isLoggedIn()) {
            followButton.setEnabled(false);
            followButton.setText(R.string.status_unfollowed);
            followButton.setTextColor(getResources().getColor(R.color.follow_color));
            UserModule.unfollowUser(userId, AccountHelperNew.getToken(), new HttpResponseListener() {
                @Override
                public void onFinish() {
                    followButton.setEnabled(true);
                    // While isFollowing is still true, the following label and color are restored.
                    // After a successful unfollow, a plain follower count drops by one, for
                    // example "42" becomes "41".
                    if (isFollowing) {
                        followButton.setText(R.string.status_following);
                        followButton.setTextColor(getResources().getColorStateList(R.color.user_center_button_text_color));
                    } else {
                        if (!NumberHelper.isAbbreviated(followersCountView.getText().toString())) {
                            try {
                                int currentFollowers = Integer.parseInt(followersCountView.getText().toString());
                                followersCountView.setText(String.valueOf(currentFollowers - 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    // Marks the user as not followed, posts UnFollowUserEvent on the shared bus,
                    // and logs an unfollow event.
                    isFollowing = false;
                    BusProvider.getInstance().post(new UnFollowUserEvent());
                    AnalyticsHelperKt.logEventWithBuilder("unfollow", builder ->{
                        builder.putString("screen_name", "user homepage");
                        return null;
                    });
                }

                @Override
                public void onFailure(HttpError httpError) {

                }
            });
        } else {
            AccountHelperNew.startLogin(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user_center;
    }

    @Override
    protected void initToolbar() {
        // The base toolbar is set up first; then the up arrow is turned off when an action bar
        // exists.
        super.initToolbar();
        ActionBar supportActionbar = getSupportActionBar();
        if (supportActionbar != null) {
            supportActionbar.setDisplayHomeAsUpEnabled(false);
        }
    }



    @Override
    @ColorInt
    protected int getNavigationBarColorRes(){
        // Uses the two-argument getColor with no theme for the navigation bar color.
        return getResources().getColor(R.color.status_bar_color,null);
    }

    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        if (userId == AccountHelperNew.getUserId()) {
            Intent myUserCenterIntent = new Intent(context, MyUserCenterActivity.class);
            myUserCenterIntent.putExtra("key_user_id", AccountHelperNew.getUserId());
            startActivity(myUserCenterIntent);
            finish();
        }
    }
}
