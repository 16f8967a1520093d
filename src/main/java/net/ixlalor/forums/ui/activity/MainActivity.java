package net.ixlalor.forums.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.otto.Subscribe;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.NavigationDTO;
import net.ixlalor.forums.event.LogoutEvent;
import net.ixlalor.forums.event.ProfileRedDotStatusChangeEvent;
import net.ixlalor.forums.event.RefreshAfterLoginEvent;
import net.ixlalor.forums.event.SocialRedDotStatusChangeEvent;
import net.ixlalor.forums.module.CategoryModule;
import net.ixlalor.forums.ui.activity.base.BaseActivity;
import net.ixlalor.forums.ui.fragment.ActivityFragment;
import net.ixlalor.forums.ui.fragment.ForumsFragment;
import net.ixlalor.forums.ui.fragment.HomeFragment;
import net.ixlalor.forums.ui.fragment.ProfileFragment;
import net.ixlalor.forums.ui.fragment.StoreFragment;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FCMUtil;

/**
 * The forum's home: the home feed, the forums, the store, the activity (notifications and
 * conversations) and the profile, one tab each in the bottom navigation.
 */
public class MainActivity extends BaseActivity {
    private static final String KEY_CURRENT_TAB = "key_main_current_tab";
    private static final int[] TAB_IDS = {R.id.navigation_home, R.id.navigation_forums, R.id.navigation_store,
            R.id.navigation_activity, R.id.navigation_profile};

    /** Unread counts that the activity tab resets on the server once its lists show nothing unread. */
    public int unreadNotificationCount;
    public int unreadConversationCount;

    private BottomNavigationView bottomNavigation;
    private View collectXpTips;
    private int currentTabId = R.id.navigation_home;
    private NavigationDTO navigation;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_main;
    }

    @Override
    protected void initPresenter() {
        if (getSavedState() != null) {
            currentTabId = getSavedState().getInt(KEY_CURRENT_TAB, R.id.navigation_home);
        }
    }

    @Override
    protected void initView() {
        bottomNavigation = findViewById(R.id.forum_bottom_navigation);
        collectXpTips = findViewById(R.id.tv_collect_xp_tips);
        bottomNavigation.setSelectedItemId(currentTabId);
        bottomNavigation.setOnItemSelectedListener(this::onTabSelected);
        showTab(currentTabId, null);
    }

    @Override
    protected void initData() {
        loadNavigation();
        if (AccountHelperNew.isLoggedIn()) {
            loadLanguages();
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, currentTabId);
    }

    /**
     * Opens the tab that the intent asks for: the activity tab from a notification, the forums
     * from a mission, home after a sign-out.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        FCMUtil.trackNotificationOpened(intent);
        FCMUtil.trackPushId(intent);
        if (intent.getBooleanExtra("key_goto_activity", false)) {
            int tabIndex = intent.getIntExtra("key_activity_tab_index", ActivityFragment.TabIndex.NOTIFICATIONS.ordinal());
            Bundle args = new Bundle();
            args.putInt("key_current_item", tabIndex);
            selectTab(R.id.navigation_activity, args);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tagOf(R.id.navigation_activity));
            if (fragment instanceof ActivityFragment && fragment.getView() != null) {
                ((ActivityFragment) fragment).selectTab(tabIndex);
            }
        } else if (intent.getBooleanExtra("key_forums", false)) {
            selectTab(R.id.navigation_forums, null);
            int forumId = intent.getIntExtra("key_mission_forum_id", 0);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tagOf(R.id.navigation_forums));
            if (fragment instanceof ForumsFragment && fragment.getView() != null) {
                ((ForumsFragment) fragment).jumpToForum(forumId);
            }
        } else if (intent.getBooleanExtra("key_mission_call_back", false)
                || intent.getBooleanExtra("key_invalid_token_or_not_logged_in", false)
                || intent.getBooleanExtra("key_account_token_not_logged_in", false)) {
            selectTab(R.id.navigation_home, null);
        }
    }

    private boolean onTabSelected(MenuItem item) {
        if (item.getItemId() != currentTabId) {
            showTab(item.getItemId(), null);
        }
        return true;
    }

    private void selectTab(int tabId, Bundle args) {
        if (currentTabId != tabId || args != null) {
            showTab(tabId, args);
        }
        if (bottomNavigation.getSelectedItemId() != tabId) {
            bottomNavigation.setSelectedItemId(tabId);
        }
    }

    /**
     * Shows the tab's fragment and hides the others; a tab's fragment is made the first time it
     * is shown. Each hears whether it is the one in view (setUserVisibleHint), which the activity
     * tab answers by opening the list that a push left pending.
     */
    private void showTab(int tabId, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment target = manager.findFragmentByTag(tagOf(tabId));
        if (target == null || (args != null && target.getView() == null)) {
            if (target != null) {
                transaction.remove(target);
            }
            target = createTabFragment(tabId);
            if (args != null) {
                target.setArguments(args);
            }
            transaction.add(R.id.forum_main_container, target, tagOf(tabId));
        }
        for (int id : TAB_IDS) {
            Fragment fragment = manager.findFragmentByTag(tagOf(id));
            if (fragment != null && fragment != target) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
        }
        transaction.show(target);
        transaction.commitNowAllowingStateLoss();
        target.setUserVisibleHint(true);
        currentTabId = tabId;
    }

    private Fragment createTabFragment(int tabId) {
        if (tabId == R.id.navigation_forums) {
            return new ForumsFragment();
        } else if (tabId == R.id.navigation_store) {
            StoreFragment storeFragment = new StoreFragment();
            Bundle args = new Bundle();
            args.putBoolean("key_store_page_default", true);
            args.putString("key_store_page_url", Constants.sForumCom + "/store");
            storeFragment.setArguments(args);
            return storeFragment;
        } else if (tabId == R.id.navigation_activity) {
            return new ActivityFragment();
        } else if (tabId == R.id.navigation_profile) {
            return new ProfileFragment();
        }
        return new HomeFragment();
    }

    private static String tagOf(int tabId) {
        return "main_tab_" + tabId;
    }

    /**
     * Loads the forum navigation, which says where the user may post.
     */
    private void loadNavigation() {
        CategoryModule.getCategories(true, AccountHelperNew.getToken(), new HttpResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                navigation = response.convert(NavigationDTO.class);
            }
        });
    }

    /**
     * Loads the user's content languages from the forum into the phone's list, which the language
     * filter offers: the forums tab, once made, loads them and filters its pages again; else the
     * home tab loads them.
     */
    private void loadLanguages() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment forums = manager.findFragmentByTag(tagOf(R.id.navigation_forums));
        Fragment home = manager.findFragmentByTag(tagOf(R.id.navigation_home));
        if (forums instanceof ForumsFragment) {
            ((ForumsFragment) forums).fetchLanguages();
        } else if (home instanceof HomeFragment) {
            ((HomeFragment) home).loadLanguages();
        }
    }

    /**
     * A sign-in changes where the user may post and which languages they read: the navigation and
     * the languages are loaded again with the new token.
     */
    @Subscribe
    public void onRefreshAfterLoginEvent(RefreshAfterLoginEvent event) {
        loadNavigation();
        loadLanguages();
    }

    /**
     * A sign-out (the Me tab's Log out, or a token that the server refused) ends the session that
     * the tabs show: they are made again and their red dots go, as at a start signed out.
     */
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int id : TAB_IDS) {
            Fragment fragment = manager.findFragmentByTag(tagOf(id));
            if (fragment != null) {
                transaction.remove(fragment);
            }
            bottomNavigation.removeBadge(id);
        }
        transaction.commitNowAllowingStateLoss();
        showTab(currentTabId, null);
    }

    public boolean hasPermission(int forumId) {
        return navigation != null && navigation.hasPermission(forumId);
    }

    /**
     * Whether the forums (category) tab is showing.
     */
    public boolean isCategoryPage() {
        return currentTabId == R.id.navigation_forums;
    }

    public NavigationDTO.CategoryNode getCurrentCategoryNode() {
        return navigation == null ? null : navigation.getDefaultNode();
    }

    public boolean isActivityTabActive() {
        return currentTabId == R.id.navigation_activity;
    }

    public int getBottomNavigationHeight() {
        return bottomNavigation == null ? 0 : bottomNavigation.getHeight();
    }

    /**
     * Goes back to the home tab when the profile is showing (its data belong to a session that
     * ended).
     */
    public void returnHomeIfProfile() {
        if (currentTabId == R.id.navigation_profile) {
            selectTab(R.id.navigation_home, null);
        }
    }

    /**
     * The user went to the missions; the hint to collect XP has done its job.
     */
    public void onOpenAssignment() {
        showCollectXpTips(false);
    }

    public void showCollectXpTips(boolean isShow) {
        if (collectXpTips != null) {
            collectXpTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onSocialRedDotStatusChangeEvent(SocialRedDotStatusChangeEvent event) {
        runOnUiThread(() -> {
            if (bottomNavigation != null) {
                bottomNavigation.getOrCreateBadge(R.id.navigation_activity).setVisible(event.getSocialRedDotShown());
            }
        });
    }

    @Subscribe
    public void onProfileRedDotStatusChangeEvent(ProfileRedDotStatusChangeEvent event) {
        runOnUiThread(() -> {
            if (bottomNavigation != null) {
                bottomNavigation.getOrCreateBadge(R.id.navigation_profile).setVisible(event.getRedDotShown());
            }
        });
    }
}
