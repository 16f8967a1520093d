/*
 * Shows the signed-in user's profile screen: a header with avatar, flag, name, gender, title and
 * experience points, a medal strip, counts of followers, following and followed threads, and a
 * menu of actions. On a fresh start, initContent shows the loading view and starts separate
 * network requests. Each callback writes straight into its own view, and the user-detail callback
 * also ends the loading state. When a saved bundle exists, the saved user info, medals and count
 * texts are bound first and only some values are fetched again. Otto bus events from other screens
 * change userInfo and the counters in place, so the screen stays current without a full reload.
 * initContent uses the view fields that initViews fills, so the views have to be bound first.
 */
package net.ixlalor.forums.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ixlalor.lib.app.OPAlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import com.ixlalor.lib.widget.button.OPSwitch;
import com.squareup.otto.Subscribe;

import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.StringUtils;

import java.util.ArrayList;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.Medal;
import net.ixlalor.forums.dto.ThreadItemListDTO;
import net.ixlalor.forums.dto.UserDetailDTO;
import net.ixlalor.forums.dto.UserFollowTotalDTO;
import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.dto.UserInfoLinksDTO;
import net.ixlalor.forums.entity.AddXpEvent;
import net.ixlalor.forums.event.ChangeAvatarEvent;
import net.ixlalor.forums.event.ChangeBigAvatarEvent;
import net.ixlalor.forums.event.ChangeBirthdayEvent;
import net.ixlalor.forums.event.ChangeGenderEvent;
import net.ixlalor.forums.event.FollowUserEvent;
import net.ixlalor.forums.event.LogoutEvent;
import net.ixlalor.forums.event.OPAccountLogoutEvent;
import net.ixlalor.forums.event.ProfileRedDotStatusChangeEvent;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.RefreshAvatarEvent;
import net.ixlalor.forums.event.RefreshXPEvent;
import net.ixlalor.forums.event.UnFollowUserEvent;
import net.ixlalor.forums.event.UnWatchThreadEvent;
import net.ixlalor.forums.event.WatchThreadEvent;
import net.ixlalor.forums.module.AccountModule;
import net.ixlalor.forums.module.ThreadModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.AboutUsActivity;
import net.ixlalor.forums.ui.activity.ExperienceRulesActivity;
import net.ixlalor.forums.ui.activity.FavoritesActivity;
import net.ixlalor.forums.ui.activity.FollowersActivity;
import net.ixlalor.forums.ui.activity.FollowingActivity;
import net.ixlalor.forums.ui.activity.ImageDetailActivity;
import net.ixlalor.forums.ui.activity.MedalActivity;
import net.ixlalor.forums.ui.activity.NewConversationActivity;
import net.ixlalor.forums.ui.activity.PostingsActivity;
import net.ixlalor.forums.ui.activity.SettingActivity;
import net.ixlalor.forums.ui.activity.UserEditActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.widget.MedalLilliputLayout;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;
import net.ixlalor.forums.util.GenderHelper;
import net.ixlalor.forums.util.IndianMemberHelper;
import net.ixlalor.forums.util.NumberHelper;
import net.ixlalor.forums.util.ProfileAnalyticsHelperKt;
import net.ixlalor.forums.util.ThemeUtil;
import net.ixlalor.forums.util.TimeUtil;

/**
 * This fragment for profile
 */

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the layout; initViews binds nothing when it is null, and every later view access
     * depends on that binding.
     */
    private View rootView;

    /**
     * Kept by h0 and used only to open the feedback tool box.
     */
    private Context context;

    private View contentContainer;

    private View loadingView;

    private View noNetworkLayout;

    private View refreshButton;

    private ImageView avatarView;

    private ImageView flagView;

    private ImageView rccView;

    private TextView userNameText;

    private TextView userInfoText;

    private View editAction;

    private View infoAction;

    private View newConversationAction;

    private View medalAction;

    private View followersAction;

    private View followingAction;

    private View favoritesAction;

    private View postingsAction;

    private View feedbackSeparator;

    private View feedbackAction;

    private View settingsAction;

    private View aboutUsAction;

    private View logoutAction;

    private OPSwitch darkModeSwitch;

    private MedalLilliputLayout medalLayout;

    private TextView followersText;

    private TextView followingText;

    private TextView favoritesText;
    private TextView experienceText;

    private RelativeLayout indianMemberLayout;
    private TextView indianMemberTitle;
    private TextView indianMemberText;

    /**
     * Read from AccountHelperNew in readArguments and again after a login event. It is passed to
     * the follower and following count requests and to the medal, followers, following and
     * postings screens.
     */
    private int userId;

    /**
     * Null until the user-detail request succeeds or a saved bundle restores it, so most event
     * handlers and clicks check for null before using it.
     */
    private UserInfoDTO userInfo;

    private ArrayList<Medal> medalList;

    /**
     * Rebuilt by bindUserInfo and shown by the info dialog; it stays null if no user info has been
     * bound yet.
     */
    private String statsText;

    private View settingsDivider;

    private View themeSwitchAction;

    private View experienceAction;

    private View darkModeDesc;

    private View indianMemberLine;

    /**
     * Holds the total from the following-count request, is moved up or down by follow events, and
     * is shown in followingText.
     */
    private int followerCount;

    /**
     * Total of followed threads from loadThreadCount, moved up or down by watch and unwatch
     * events, and shown in favoritesText.
     */
    private int threadCount;

    @Override
    public int getLayoutResId() {
        return R.layout.forum_fragment_profile;
    }

    @Override
    public void readArguments() {
        rootView = R();
        // The user id is taken once here; only onRefreshAfterLoginEvent reads it again.
        userId = AccountHelperNew.getUserId();
    }

    @Override
    public void F0(@NonNull Bundle outState) {
        super.F0(outState);

        // Writes user info, medals, the displayed count texts and the member-row visibility under
        // fixed keys. initContent and applyIndianMemberVisibility read these same keys back, so
        // names must match on both sides.
        outState.putSerializable("key_profile_userinfo", userInfo);
        outState.putParcelableArrayList("key_profile_medal_list", medalList);
        // Counts are saved as the text already on screen, so restoring needs no formatting;
        // followerCount and threadCount themselves are not saved.
        outState.putString("follower", followersText.getText().toString());
        outState.putSerializable("following", followingText.getText().toString());
        outState.putSerializable("bookmark", favoritesText.getText().toString());
        outState.putInt("indian_member_visibility", indianMemberLayout.getVisibility());
    }

    @Override
    public void initContent() {
        // theme mode 2 is the dark theme
        darkModeSwitch.setChecked(SharedPreferenceHelper.getInt("key_theme_mode", 1) == 2);
        // A null saved bundle means a fresh start, so everything is loaded from the network;
        // otherwise saved data is shown first.
        if (getSavedInstanceState() == null) {
            showLoading();

            // When offline, loading is hidden and the no-network panel is shown instead; the
            // refresh button later retries through loadProfile.
            if (NetworkUtils.isNetworkAvailable(q())) {
                loadUserDetail();
                loadFollowersCount();
                loadFollowingCount();
                loadThreadCount();
                bindIndianMember();
            } else {
                hideLoading();
                showNoNetwork();
            }
        } else {
            hideLoading();

            // Both values can be null if they were null when saved, and bindUserInfo returns early
            // in that case.
            userInfo = (UserInfoDTO) getSavedInstanceState().getSerializable("key_profile_userinfo");
            medalList = getSavedInstanceState().getParcelableArrayList("key_profile_medal_list");

            // Saved data is bound before any request is made, so the header is filled at once.
            bindUserInfo();
            medalLayout.setMedals(medalList);

            if (NetworkUtils.isNetworkAvailable(q())) {
                loadUserDetail();
                // The follower text is taken from the bundle and not fetched again, while
                // following and thread counts are requested anew. If a key is missing, the text
                // falls back to "-1".
                followersText.setText(getSavedInstanceState().getString("follower", "-1"));
                followingText.setText(getSavedInstanceState().getString("following", "-1"));
                favoritesText.setText(getSavedInstanceState().getString("bookmark", "-1"));
                loadFollowingCount();
                loadThreadCount();
            } else {
                hideLoading();
                showNoNetwork();
            }
            // The member entrance takes its saved visibility here instead of going through
            // bindIndianMember.
            applyIndianMemberVisibility();
        }
    }

    @Override
    public void initViews() {
        //  ====================================Views========================================
        if (rootView != null) {
            // container view
            contentContainer = rootView.findViewById(R.id.ll_container);

            // loading progress view
            loadingView = rootView.findViewById(R.id.view_loading);

            // no network
            noNetworkLayout = rootView.findViewById(R.id.no_network_layout);

            // refresh button
            refreshButton = rootView.findViewById(R.id.action_no_connection_refresh);

            avatarView = rootView.findViewById(R.id.iv_avatar);
            flagView = rootView.findViewById(R.id.flag_avatar);
            rccView = rootView.findViewById(R.id.iv_rcc);

            userNameText = rootView.findViewById(R.id.tv_user_name);
            userInfoText = rootView.findViewById(R.id.tv_user_info);

            editAction = rootView.findViewById(R.id.action_edit);
            infoAction = rootView.findViewById(R.id.action_info);
            newConversationAction = rootView.findViewById(R.id.action_new_conversation);
            medalAction = rootView.findViewById(R.id.action_medal);
            followersAction = rootView.findViewById(R.id.action_followers);
            followingAction = rootView.findViewById(R.id.action_following);
            favoritesAction = rootView.findViewById(R.id.action_favorites);
            postingsAction = rootView.findViewById(R.id.action_postings);
            feedbackSeparator = rootView.findViewById(R.id.separator_my_feedback);
            feedbackAction = rootView.findViewById(R.id.action_my_feedback);
            settingsAction = rootView.findViewById(R.id.action_settings);
            aboutUsAction = rootView.findViewById(R.id.action_about_us);
            logoutAction = rootView.findViewById(R.id.action_log_out);
            settingsDivider = rootView.findViewById(R.id.settings_divider);
            themeSwitchAction = rootView.findViewById(R.id.action_switch_theme);
            darkModeDesc = rootView.findViewById(R.id.dark_mode_desc);
            darkModeSwitch = rootView.findViewById(R.id.action_dark_mode);

            medalLayout = rootView.findViewById(R.id.medalLayout);
            followersText = rootView.findViewById(R.id.action_followers_text);
            followingText = rootView.findViewById(R.id.action_following_text);
            favoritesText = rootView.findViewById(R.id.action_favorites_text);

            indianMemberLayout = rootView.findViewById(R.id.action_indian_member);
            indianMemberTitle = rootView.findViewById(R.id.action_indian_member_title);
            indianMemberText = rootView.findViewById(R.id.action_indian_member_text);
            indianMemberLine = rootView.findViewById(R.id.indian_member_line);
            experienceAction = rootView.findViewById(R.id.action_experience);
            experienceText = rootView.findViewById(R.id.action_experience_text);

            //  ====================================Listener==========================================
            avatarView.setOnClickListener(this);
            rccView.setOnClickListener(this);
            editAction.setOnClickListener(this);
            infoAction.setOnClickListener(this);
            newConversationAction.setOnClickListener(this);
            medalAction.setOnClickListener(this);
            followersAction.setOnClickListener(this);
            followingAction.setOnClickListener(this);
            favoritesAction.setOnClickListener(this);
            postingsAction.setOnClickListener(this);
            feedbackAction.setOnClickListener(this);
            settingsAction.setOnClickListener(this);
            aboutUsAction.setOnClickListener(this);
            logoutAction.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            darkModeSwitch.setOnClickListener(this);
            indianMemberLayout.setOnClickListener(this);
            experienceAction.setOnClickListener(this);

            // The feedback row and its separator appear only when the helper reports the tool box
            // as available.
            if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(q())) {
                feedbackSeparator.setVisibility(View.VISIBLE);
                feedbackAction.setVisibility(View.VISIBLE);
            } else {
                feedbackSeparator.setVisibility(View.GONE);
                feedbackAction.setVisibility(View.GONE);
            }

            // With OP auth the logout row is hidden; in that mode, tapping the avatar opens
            // account detail or login instead of the image viewer.
            if (AccountHelperNew.isOpAuthSupported()) {
                logoutAction.setVisibility(View.GONE);
            } else {
                logoutAction.setVisibility(View.VISIBLE);
            }

            // Legacy theme mode shows the theme switch row and its divider and hides the dark-mode
            // description and the about-us divider. Otherwise the layout's own visibility is kept.
            if (ThemeUtil.needsLegacyThemeMode()) {
                settingsDivider.setVisibility(View.VISIBLE);
                themeSwitchAction.setVisibility(View.VISIBLE);
                darkModeDesc.setVisibility(View.GONE);
                rootView.findViewById(R.id.about_us_divider).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void h0(Context context) {
        super.h0(context);
        // Keeps the given context for the feedback click, which uses it instead of the activity.
        this.context = context;
    }

    @Override
    public void u0(boolean hidden) {
        super.u0(hidden);

        // Nothing is reloaded when the flag is true; only a false flag leads to the refresh below.
        if (hidden) {
            return;
        }

        // On becoming visible, only the three counts are fetched again, and only when online and
        // logged in. User detail is not requested here.
        if (NetworkUtils.isNetworkAvailable(q()) && AccountHelperNew.isLoggedIn()) {
            loadFollowersCount();
            loadFollowingCount();
            loadThreadCount();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            // With OP auth, the avatar opens account detail when logged in or starts login
            // otherwise, and the method returns before the preview code.
            if (AccountHelperNew.isOpAuthSupported()) {
                if (AccountHelperNew.isLoggedIn()) {
                    AccountHelperNew.openUserDetail(q());
                } else {
                    AccountHelperNew.startLogin(q());
                }

                return;
            }

            // The preview needs the big avatar link from user info, so taps before the detail
            // request succeeds do nothing.
            if (userInfo == null) {
                return;
            }

            // The viewer gets a one-element list holding the big avatar, and the same URL as the
            // current image.
            ArrayList<String> list = new ArrayList<>();
            list.add(userInfo.getLinks().getAvatarBig());

            Intent intent = new Intent(q(), ImageDetailActivity.class);
            intent.putExtra("key_current_image_url", userInfo.getLinks().getAvatarBig());
            intent.putStringArrayListExtra("key_all_image_url", list);
            // Hide page number for image preview
            intent.putExtra("key_hide_pagination", true);
            z1(intent);
            q().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } else if (id == R.id.iv_rcc) {
            // Opens the member center with the same fixed encoded string the member row passes.
            IndianMemberHelper.getInstance().openMemberCenter(q(), "%7b%22utm_source%22%3a%22community%22%2c%22utm_medium%22%3a%22profile%22%7d");
        } else if (id == R.id.action_edit) {
            // Editing needs a login. The current userInfo is passed along and may still be null if
            // the detail request has not finished.
            if (!AccountHelperNew.isLoggedIn()) {
                AccountHelperNew.startLogin(q());
                return;
            }

            Intent intent = new Intent(q(), UserEditActivity.class);
            intent.putExtra("key_user_info", userInfo);
            z1(intent);
            ProfileAnalyticsHelperKt.logEditPersonalInfoEnter();

        } else if (id == R.id.action_info) {
            // The dialog shows the statsText that bindUserInfo built from dates and message and
            // like counts.
            OPAlertDialog.Builder builder = new OPAlertDialog.Builder(q());
            builder.i(statsText);
            builder.v();
            ProfileAnalyticsHelperKt.logViewInfo();

        } else if (id == R.id.action_new_conversation) {
            Intent intent = new Intent(q(), NewConversationActivity.class);

            z1(intent);

        } else if (id == R.id.action_medal) {
            Intent intent = new Intent(q(), MedalActivity.class);
            intent.putExtra("key_user_id", userId);
            z1(intent);
            ProfileAnalyticsHelperKt.logMyMedals();

        } else if (id == R.id.action_followers) {
            Intent intent = new Intent(q(), FollowersActivity.class);
            intent.putExtra("key_user_id", userId);
            z1(intent);
            ProfileAnalyticsHelperKt.logViewTheUserWhoFollowMe();

        } else if (id == R.id.action_following) {
            Intent intent = new Intent(q(), FollowingActivity.class);
            intent.putExtra("key_user_id", userId);
            z1(intent);
            ProfileAnalyticsHelperKt.logViewTheUserIFollow();

        } else if (id == R.id.action_favorites) {
            Intent intent = new Intent(q(), FavoritesActivity.class);
            z1(intent);
            ProfileAnalyticsHelperKt.logViewBookmarks();

        } else if (id == R.id.action_postings) {
            Intent intent = new Intent(q(), PostingsActivity.class);
            intent.putExtra("key_user_id", userId);
            z1(intent);
            ProfileAnalyticsHelperKt.logViewPostings();
        } else if (id == R.id.action_my_feedback) {
            FeedbackToolBoxHelper.INSTANCE.openFeedbackMain(context, null);
        } else if (id == R.id.action_settings) {
            // Settings also need a login; otherwise login is started instead.
            if (AccountHelperNew.isLoggedIn()) {
                // setting
                Intent intent = new Intent(q(), SettingActivity.class);
                z1(intent);
                ProfileAnalyticsHelperKt.logViewSettings();
            } else {
                AccountHelperNew.startLogin(q());
            }

        } else if (id == R.id.action_about_us) {
            Intent intent = new Intent(q(), AboutUsActivity.class);
            z1(intent);

        } else if (id == R.id.action_log_out) {
            showLogoutDialog();

        } else if (id == R.id.action_no_connection_refresh) {
            // Hides the no-network panel, shows loading, then runs loadProfile 200 ms later.
            // loadProfile checks the network again and shows the panel once more if still offline.
            hideNoNetwork();
            showLoading();
            new Handler().postDelayed(() -> loadProfile(), 200);
        } else if (id == R.id.action_dark_mode) {
            toggleTheme();
        } else if (id == R.id.action_indian_member) {
            // Hides the red-dot text, opens the member center, and stores false under
            // key_profile_status so later bindIndianMember calls keep it hidden. It then posts an
            // event so other subscribers can clear their dot.
            indianMemberText.setVisibility(View.GONE);
            IndianMemberHelper.getInstance().openMemberCenter(q(), "%7b%22utm_source%22%3a%22community%22%2c%22utm_medium%22%3a%22profile%22%7d");
            SharedPreferenceHelper.putBoolean("key_profile_status", false);
            BusProvider.getInstance().post(new ProfileRedDotStatusChangeEvent(false));
            ProfileAnalyticsHelperKt.logRedCableClub();
        } else if (id == R.id.action_experience) {
            // The experience screen opens only when userInfo is known, since it needs the XP
            // value, but the analytics event is logged either way.
            if (userInfo != null) {
                Intent intent = new Intent(q(), ExperienceRulesActivity.class);
                intent.putExtra("key_user_xp", userInfo.getUserXp());
                z1(intent);
            }

            ProfileAnalyticsHelperKt.logMyExperiencePointsEnter();
        }
    }

    /**
     * bind user info
     */
    private void bindUserInfo() {
        // Returns without change when there is no user info.
        if (userInfo == null) {
            return;
        }

        // If links are null, the avatar and flag views keep whatever they showed before.
        if (userInfo.getLinks() != null) {
            UserInfoLinksDTO links = userInfo.getLinks();

            Glide.with(avatarView).load(links.getAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(avatarView);

            // flag
            if (links.getUserFlag() != null && links.getUserFlag().size() > 0) {
                flagView.setVisibility(View.VISIBLE);
                Glide.with(flagView).load(links.getUserFlag().get(0)).into(flagView);
            } else {
                flagView.setVisibility(View.GONE);
            }
        }

        // The rcc icon is shown only when rcc info is present.
        rccView.setVisibility(userInfo.getRccInfo() != null ? View.VISIBLE : View.GONE);

        userNameText.setText(userInfo.getUserName());
        experienceText.setText(String.valueOf(userInfo.getUserXp()));

        // An empty gender label leaves only the title. Otherwise the model's gender is replaced by
        // the key the helper maps from the label, and the line shows gender and title together.
        String gender = GenderHelper.INSTANCE.getGenderLabel(y(), userInfo.getGender());
        if (TextUtils.isEmpty(gender)) {
            userInfoText.setText(userInfo.getUserTitle());
        } else {
            String genderValue = GenderHelper.INSTANCE.getGenderKey(gender);
            userInfo.setGender(genderValue);
            userInfoText.setText(Q(R.string.user_info_with_gender, gender, userInfo.getUserTitle()));
        }

        // statsText is rebuilt from scratch on each bind, and a date is left out when it is 0 or
        // less. For example, last seen 0, a register date, 12 messages and 3 likes give "Joined
        // <date>\n12  Messages\n3  Likes Received".
        statsText = "";
        if (userInfo.getUserLastSeenDate() > 0) {
            statsText += "Last Activity  " + TimeUtil.formatDate(userInfo.getUserLastSeenDate()) + "\n";
        }

        if (userInfo.getUserRegisterDate() > 0) {
            statsText += "Joined  " + TimeUtil.formatDate(userInfo.getUserRegisterDate()) + "\n";
        }

        statsText += userInfo.getUserMessageCount() + "  Messages\n";
        statsText += userInfo.getUserLikeCount() + "  Likes Received";
    }

    /**
     * Event: follow user
     */
    @Subscribe
    public void onFollowUserEvent(FollowUserEvent event) {
        // Following someone adds one to followerCount, which is shown in the following text; a
        // count of 5 becomes 6 before formatting.
        followerCount++;
        followingText.setText(NumberHelper.formatCount(followerCount));
    }

    /**
     * Event: unfollow user
     */
    @Subscribe
    public void onUnFollowUserEvent(UnFollowUserEvent event) {
        // Unfollowing takes one from the same counter and reformats the following text.
        followerCount--;
        followingText.setText(NumberHelper.formatCount(followerCount));
    }

    /**
     * Event: watch thread
     */
    @Subscribe
    public void onWatchThreadEvent(WatchThreadEvent event) {
        // Watching a thread adds one to threadCount, which is shown in the favorites text.
        threadCount++;
        favoritesText.setText(NumberHelper.formatCount(threadCount));
    }

    /**
     * Event: unwatch thread
     */
    @Subscribe
    public void onUnWatchThreadEvent(UnWatchThreadEvent event) {
        // Unwatching takes one from threadCount and updates the favorites text.
        threadCount--;
        favoritesText.setText(NumberHelper.formatCount(threadCount));
    }

    @Subscribe
    public void onRefreshAvatarEvent(RefreshAvatarEvent event) {
        // An empty URL is ignored; otherwise the avatar is reloaded and the stored avatar link is
        // updated so a later bind keeps it.
        String url = event.getAvatarUrl();

        if (!StringUtils.isEmpty(url)) {
            Glide.with(avatarView).load(url).apply(Constants.OPTION_AVATAR_ROUND).into(avatarView);
            if (userInfo != null) {
                userInfo.getLinks().setAvatar(url);
            }
        }
    }

    /**
     * Event: refresh profile
     */
    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        // The user id is re-read before loading so the requests use the newly logged-in
        // account.
        userId = AccountHelperNew.getUserId();

        showLoading();
        loadProfile();
    }

    /**
     * Event: logout
     */
    @Subscribe
    public void onOPAccountLogoutEvent(OPAccountLogoutEvent event) {
        // Only clears login data; unlike logout, it posts no LogoutEvent.
        AccountHelperNew.clearLoginData(q());
    }

    @Subscribe
    public void onChangeAvatarEvent(ChangeAvatarEvent event) {
        // The avatar comes from the value stored in AccountHelperNew, not from the event.
        Glide.with(avatarView).load(AccountHelperNew.getUserAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(avatarView);
        if (userInfo != null) {
            userInfo.getLinks().setAvatar(AccountHelperNew.getUserAvatar());
        }
    }

    @Subscribe
    public void onAddXpEvent(AddXpEvent event) {
        // XP rewards that arrive before user info exists are dropped.
        if (userInfo == null) {
            return;
        }
        // The reward is added to the stored XP; for example, 120 with a reward of 15 shows 135.
        userInfo.setUserXp(userInfo.getUserXp() + event.getXpReward());
        experienceText.setText(String.valueOf(userInfo.getUserXp()));
    }

    @Subscribe
    public void onChangeBigAvatarEvent(ChangeBigAvatarEvent event) {
        if (userInfo != null) {
            // Updating the big avatar link means the next avatar tap previews the new image.
            userInfo.getLinks().setAvatarBig(event.getBigAvatar());
        }
    }

    @Subscribe
    public void onChangeGenderEvent(ChangeGenderEvent event) {
        if (userInfo != null) {
            // The info line is rebuilt from the event's gender and the current title.
            userInfoText.setText(Q(R.string.user_info_with_gender, event.getGender(), userInfo.getUserTitle()));
            userInfo.setGender(event.getGender());
        }
    }

    @Subscribe
    public void onChangeBirthdayEvent(ChangeBirthdayEvent event) {
        if (userInfo != null) {
            // Only the model changes, since no birthday is shown here. The edit screen receives
            // these values through userInfo.
            userInfo.setUserDobMonth(event.getMonth());
            userInfo.setUserDobDay(event.getDay());
        }
    }

    @Subscribe
    public void onRefreshXPEvent(RefreshXPEvent event) {
        // Unlike onAddXpEvent, this sets an absolute XP value and shows it even when no user info
        // exists yet.
        if (userInfo != null) {
            userInfo.setUserXp(event.getXp());
            setExperienceText(userInfo.getUserXp());
        } else {
            setExperienceText(event.getXp());
        }
    }

    private void setExperienceText(int xp) {
        // Skips the update when the view has not been bound.
        if (experienceText != null) {
            experienceText.setText(String.valueOf(xp));
        }
    }

    /**
     * Show no network layout
     */
    private void showNoNetwork() {
        // Both show methods hide the content container and both hide methods show it, so the last
        // call decides. initContent calls hideLoading before showNoNetwork so the container ends
        // up hidden.
        noNetworkLayout.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Hide no network layout
     */
    private void hideNoNetwork() {
        noNetworkLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Show loading view
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Hide loading view
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Get followers count
     */
    private void loadFollowersCount() {
        // Only success is handled; null data leaves the followers text as it was.
        AccountModule.getFollowersCount(userId, new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UserFollowTotalDTO data = response.convert(UserFollowTotalDTO.class);
                if (null != data) {
                    followersText.setText(NumberHelper.formatCount(data.users_total));
                }
            }
        });
    }

    /**
     * Get user following count
     */
    private void loadFollowingCount() {
        // Sends the login token with the user id, and stores the total in followerCount so follow
        // events adjust from the server value.
        AccountModule.getFollowingsCount(userId, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UserFollowTotalDTO data = response.convert(UserFollowTotalDTO.class);
                if (null == data) {
                    return;
                }
                followerCount = data.users_total;
                followingText.setText(NumberHelper.formatCount(followerCount));
            }
        });
    }

    private void loadThreadCount() {
        // When logged out, the favorites count shows a formatted zero and no request is made.
        if (!AccountHelperNew.isLoggedIn()) {
            favoritesText.setText(NumberHelper.formatCount(0));
            return;
        }

        // Only the threads total is read from the response, and it becomes the base for later
        // watch and unwatch events.
        ThreadModule.getFollowedThreads(1, 1, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                ThreadItemListDTO data = response.convert(ThreadItemListDTO.class);
                threadCount = data.getThreads_total();
                favoritesText.setText(NumberHelper.formatCount(threadCount));
            }
        });
    }

    /**
     * Load user profile
     */
    private void loadProfile() {
        // Repeats the fresh-start branch of initContent for refresh and login, including the
        // member entrance.
        if (NetworkUtils.isNetworkAvailable(q())) {
            loadUserDetail();
            loadFollowersCount();
            loadFollowingCount();
            loadThreadCount();
            bindIndianMember();
        } else {
            hideLoading();
            showNoNetwork();
        }
    }

    /**
     * Get user details
     */
    private void loadUserDetail() {
        // Requests user detail with the login token. Success stores the user and medals and binds
        // them, and the a() override hides the loading view.
        AccountModule.getUser(0, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                UserDetailDTO data = response.convert(UserDetailDTO.class);

                userInfo = data.getUser();
                medalList = data.getMedalList();

                // A response without a user starts login and skips binding.
                if (userInfo == null) {
                    AccountHelperNew.startLogin(q());
                    return;
                }

                Activity activity = q();
                // Binding is skipped when the activity is gone or destroyed, since the response
                // can arrive after the screen has closed.
                if (activity != null && !activity.isDestroyed()) {

                    bindUserInfo();
                    medalLayout.setMedals(medalList);

                }

            }

            @Override
            public void a() {
                // Hides loading for the user-detail request; the count requests never change the
                // loading state.
                hideLoading();
            }
        });

    }

    /**
     * Show dialog to alert user if they really want to log out
     */
    private void showLogoutDialog() {
        // Of the two handlers, the cancel one only logs an analytics event and the other calls
        // logout.
        OPAlertDialog.Builder builder = new OPAlertDialog.Builder(q());
        builder.s(R.string.text_log_out);
        builder.h(R.string.text_log_out_message);
        builder.j(R.string.text_cancel, (dialog, which) -> ForumsAnalyticsHelperKt.logout("cancel"));
        builder.p(R.string.text_log_out, (dialog, which) -> logout(dialog, which));
        builder.v();
    }

    /**
     * Log out the current user
     */
    private void logout(DialogInterface dialog, int which) {

        // Logs the choice, clears stored login data, then posts LogoutEvent so other subscribers
        // can react; the dialog and which arguments are not read.
        ForumsAnalyticsHelperKt.logout("log out");

        AccountHelperNew.clearLoginData(q());

        // Send event change to log out
        BusProvider.getInstance().post(new LogoutEvent());
    }

    private void bindIndianMember() {
        // The helper decides the entrance and its line and sets the title. The red-dot text shows
        // unless key_profile_status was stored as false, and it defaults to true.
        IndianMemberHelper.getInstance().updateMemberEntrance(indianMemberLayout, indianMemberLine);
        IndianMemberHelper.getInstance().setRedCableTitle(indianMemberTitle);
        if (SharedPreferenceHelper.getBoolean("key_profile_status", true)) {
            indianMemberText.setVisibility(View.VISIBLE);
        } else {
            indianMemberText.setVisibility(View.GONE);
        }
    }

    private void applyIndianMemberVisibility() {
        // A missing key gives GONE, and the same visibility goes to both the layout and its line.
        int visibility = getSavedInstanceState().getInt("indian_member_visibility", View.GONE);
        indianMemberLayout.setVisibility(visibility);
        indianMemberLine.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            IndianMemberHelper.getInstance().setRedCableTitle(indianMemberTitle);
        }
    }

    private void toggleTheme() {
        // theme mode 1 is light, 2 is dark
        if (SharedPreferenceHelper.getInt("key_theme_mode", 1) == 1) {
            applyThemeMode(2);
        } else {
            applyThemeMode(1);
        }
    }

    private void applyThemeMode(int mode) {
        // Stores the switch flag and the chosen mode, then passes the mode to setDefaultNightMode,
        // where 1 and 2 are AppCompat's night-no and night-yes values. It then recreates the
        // activity so the theme applies; initContent reads the stored mode again to set the
        // switch.
        SharedPreferenceHelper.putBoolean("key_theme_switch", true);
        SharedPreferenceHelper.putInt("key_theme_mode", mode);
        AppCompatDelegate.setDefaultNightMode(mode);
        if (q() != null) {
            q().recreate();
        }
    }
}
