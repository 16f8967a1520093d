package net.ixlalor.forums.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.lib.widget.OPTabLayout;
import com.ixlalor.support.core.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.squareup.otto.Subscribe;

import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.event.SocialRedDotStatusChangeEvent;
import net.ixlalor.forums.event.SocialUnreadStatusChangeEvent;
import net.ixlalor.forums.module.AlertModule;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.MainActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.ui.util.TabUtils;

/**
 * Hosts the notifications and conversations tabs; the fragment list and TabIndex ordinals must
 * stay aligned, since tabs are looked up by ordinal in fragments.
 */
public class ActivityFragment extends BaseFragment {

    /**
     * Ordinals double as pager positions and fragment list indexes: NOTIFICATIONS is 0,
     * CONVERSATIONS is 1.
     */
    public enum TabIndex {
        NOTIFICATIONS, CONVERSATIONS;
    }

    private static final String LOG_TAG = ActivityFragment.class.getSimpleName();

    private View rootView;

    private OPTabLayout tabLayout;
    private ViewPager viewPager;

    private int initialTabIndex;

    /**
     * Filled in readArguments; index 0 must be an AlertListFragment and index 1 a
     * ConversationListFragment, because callers cast by TabIndex ordinal.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutResId(){
        return R.layout.fragment_activity;
    }

    private class ActivityPagerAdapter extends FragmentPagerAdapter {

        private ActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Resets the server unread counts only when the activity still holds a positive count but
     * neither list shows anything unread, so stale badges get cleared; any failure, including a
     * failed cast of the host, is only logged.
     */
    private void reloadUnread(boolean notificationUnread, boolean messagesUnread) {
        try {
            int unreadNotificationCount = ((MainActivity) q()).unreadNotificationCount;
            int unreadConversationCount = ((MainActivity) q()).unreadConversationCount;
            if((unreadNotificationCount > 0 || unreadConversationCount > 0) && !(notificationUnread || messagesUnread)){
                AlertModule.resetUnreadCounts(unreadNotificationCount, unreadConversationCount, new HttpResponseListener() {
                    @Override
                    public void onSuccess(HttpResponse response){ }
                });
            }
        }catch(Exception e) {
            LogUtils.logErrorWithThrowable(LOG_TAG, "handleReloadUnread error ", e);
        }
    }

    /**
     * Clears first so a repeated readArguments does not append a second set of pages.
     */
    private void createFragments() {
        fragments.clear();
        fragments.add(new AlertListFragment());
        fragments.add(new ConversationListFragment());
        // This third page has no TabIndex entry, so restoreCurrentTab and selectTab never select
        // it directly.
        fragments.add(new NewsFeedListFragment());
    }

    /**
     * The string array R.array.activity must have at least as many entries as there are pages, or
     * get throws for the missing position.
     */
    private void setTabTitle(int position, OPTabLayout.Tab tab) {
        Resources resources = K();
        List<String> tabTitles = Arrays.asList(resources.getStringArray(R.array.activity));
        tab.l(tabTitles.get(position));
    }

    /**
     * Indexes outside TabIndex, including the default 0 when no arguments were given, fall back to
     * the first tab.
     */
    private void restoreCurrentTab() {
        if (initialTabIndex >= 0 && initialTabIndex < TabIndex.values().length) {
            viewPager.setCurrentItem(initialTabIndex);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void readArguments() {
        rootView = R();
        createFragments();
        // With null or empty arguments initialTabIndex keeps its field default of 0.
        Bundle args = v();
        if (args != null && !args.isEmpty()) {
            initialTabIndex = args.getInt("key_current_item", TabIndex.NOTIFICATIONS.ordinal());
        }
    }

    @Override
    public void initViews() {
        if(rootView != null){
            tabLayout = rootView.findViewById(R.id.tab_strip);
            viewPager = rootView.findViewById(R.id.view_pager);
            ActivityPagerAdapter mAdapter = new ActivityPagerAdapter(w());
            viewPager.setAdapter(mAdapter);
            // A limit of 2 keeps all three pages alive, so the cast fragments in the list keep
            // their views and state when not shown.
            viewPager.setOffscreenPageLimit(2);
            // Must run after setAdapter, or setCurrentItem has no pages to select.
            restoreCurrentTab();
            TabUtils.setupWithViewPager(tabLayout, viewPager, this::setTabTitle);
        }
    }

    @Override
    public void initContent() {

    }


    public boolean isConversationsSelected() {
        return viewPager != null && viewPager.getCurrentItem() == TabIndex.CONVERSATIONS.ordinal();
    }

    public boolean isNotificationsSelected() {
        return viewPager != null && viewPager.getCurrentItem() == TabIndex.NOTIFICATIONS.ordinal();
    }

    /**
     * Refreshes the target list before switching to it; out-of-range indexes just show the first
     * tab. Callers must wait until initViews has set viewPager.
     */
    public void selectTab(int tabIndex) {
        if(tabIndex >= 0 && tabIndex < TabIndex.values().length){
            if(tabIndex == TabIndex.NOTIFICATIONS.ordinal()) {
                ((AlertListFragment)fragments.get(tabIndex)).refreshAfterLogin();
            }else if(tabIndex == TabIndex.CONVERSATIONS.ordinal()) {
                ((ConversationListFragment)fragments.get(tabIndex)).reloadAfterLogin();
            }
            viewPager.setCurrentItem(tabIndex);
        }else{
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Combines both tabs' unread state into one red-dot event, then may reset server counts when
     * nothing is unread locally.
     */
    @Subscribe
    public void onSocialUnreadStatusChangeEvent(SocialUnreadStatusChangeEvent event) {
        if (!fragments.isEmpty()) {
            boolean notificationUnread = ((AlertListFragment)fragments.get(TabIndex.NOTIFICATIONS.ordinal())).hasUnreadAlerts();
            boolean messagesUnread = ((ConversationListFragment)fragments.get(TabIndex.CONVERSATIONS.ordinal())).hasNewMessage();
            BusProvider.getInstance().post(new SocialRedDotStatusChangeEvent(notificationUnread || messagesUnread));
            reloadUnread(notificationUnread, messagesUnread);
        }
    }

    /**
     * Only acts when becoming visible. A pending notification flag takes priority over a pending
     * message flag; if the tab is already shown, its list is asked to reload instead of switching.
     */
    @Override
    public void x1(boolean visibility) {
        super.x1(visibility);
        if(!visibility) {
            return;
        }
        if (SharedPreferenceHelper.getBoolean("key_social_notification", false)) {
            if (!isNotificationsSelected()) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(TabIndex.NOTIFICATIONS.ordinal());
                }
            } else {
                if (fragments.get(TabIndex.NOTIFICATIONS.ordinal()) != null) {
                    ((AlertListFragment) fragments.get(TabIndex.NOTIFICATIONS.ordinal())).loadIfNotificationsPending();
                }
            }
        } else if (SharedPreferenceHelper.getBoolean("key_social_message", false)) {
            if (!isConversationsSelected()) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(TabIndex.CONVERSATIONS.ordinal());
                }
            } else {
                if (fragments.get(TabIndex.CONVERSATIONS.ordinal()) != null) {
                    ((ConversationListFragment) fragments.get(TabIndex.CONVERSATIONS.ordinal())).refreshIfSocialMessage();
                }
            }
        }

    }
}
