/*
 * Shows a two-tab screen of alerts and conversations in a ViewPager, with a TabStrip for the tabs
 * and a back button that closes the activity. initData builds the fragment list and reads the
 * unread counts from the launching intent. initViews then attaches a pager adapter over that list
 * and picks the starting tab from those counts, so the counts must be set before initViews runs.
 */
package net.ixlalor.forums.ui.activity;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.base.BaseFragmentActivity;
import net.ixlalor.forums.ui.fragment.AlertListFragment;
import net.ixlalor.forums.ui.fragment.ConversationListFragment;
import net.ixlalor.forums.ui.widget.TabStrip;

public class NotificationActivityTmp extends BaseFragmentActivity implements View.OnClickListener {
    private Context context;

    private View backButton;
    private TextView titleView;

    private TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * List order fixes tab positions: index 0 is alerts and index 1 is conversations, and
     * selectInitialTab depends on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int unreadConversationCount;
    private int unreadAlertCount;

    @Override
    protected void initData() {
        context = this;

        initFragments();
        // A missing extra reads as 0, so a caller that passes no counts lands on the alerts tab.
        unreadAlertCount = getIntent().getIntExtra("key_unread_alert_count", 0);
        unreadConversationCount = getIntent().getIntExtra("key_unread_conversation_count", 0);
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.action_back);
        titleView = findViewById(R.id.tv_title);

        tabStrip = findViewById(R.id.tab_strip);
        viewPager = findViewById(R.id.viewpager);
        // The adapter must be in place before selectInitialTab, or setCurrentItem has no pages to
        // move to.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        selectInitialTab();

        // Any exception from setting the labels or binding the pager is only printed, and the
        // styling below still runs.
        try {
            tabStrip.setTabText(Arrays.asList(getResources().getStringArray(R.array.notification)));
            tabStrip.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabStrip.setTabTextSize(14.f);
        tabStrip.setTabIndicatorHeight(10);
        tabStrip.setTabTextColor(getResources().getColor(R.color.text2));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.text1));
        tabStrip.setTabIndicatorColor(getResources().getColor(R.color.fragment_tab_indicator));

        titleView.setText(getString(R.string.title_bar_notification));
        backButton.setOnClickListener(this);
    }

    // Opens the conversations tab when there are unread conversations and no unread alerts, otherwise the alerts tab.
    private void selectInitialTab() {
        viewPager.setCurrentItem(0);
        // For example, 0 unread alerts and 3 unread conversations selects index 1, while 2 alerts
        // and 3 conversations stays on index 0.
        if (unreadAlertCount <= 0 && unreadConversationCount > 0) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onAfterInit() {
    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.common_title_bar_simple;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initFragments() {
        // Clearing first means a repeat call still leaves two fragments instead of four.
        fragments.clear();

        fragments.add(new AlertListFragment());
        fragments.add(new ConversationListFragment());
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, so the list index stays in
            // range.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
