/*
 * Links an OPTabLayout to a ViewPager: setupTabs creates one tab per adapter page and passes each
 * to a listener to configure, and setupWithViewPager then wires syncing in both directions. Page
 * changes reach the tab layout through TabLayoutOnPageChangeListener, which holds the layout
 * weakly and defers tab selection until the pager is idle or settling. Tab selections reach the
 * pager through ViewPagerOnTabSelectedListener, which also logs analytics for indices 0 to 2.
 */
package net.ixlalor.forums.ui.util;

import com.ixlalor.lib.widget.OPTabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import net.ixlalor.forums.util.SocialAnalyticsHelperKt;

public class TabUtils {
    /**
     * Loops over adapter.getCount() pages; each tab obtained from F() is passed to the listener
     * with its index before s() receives it.
     */
    public static void setupTabs(OPTabLayout tabLayout, PagerAdapter adapter, OnSetupTabListener listener) {
        tabLayout.G();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            OPTabLayout.Tab tab = tabLayout.F();
            listener.onSetupTab(i, tab);
            tabLayout.s(tab);
        }
    }

    public static void setupWithViewPager(final OPTabLayout tabLayout, final ViewPager viewPager, OnSetupTabListener listener) {
        PagerAdapter adapter = viewPager.getAdapter();
        // Fails fast with IllegalArgumentException because the tabs are built from the adapter's
        // page count.
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setupTabs(tabLayout, adapter, listener);

        // Add our custom OnPageChangeListener to the ViewPager
        TabLayoutOnPageChangeListener pageChangeListener =
                new TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Now we'll add a tab selected listener to set ViewPager's current item
        tabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));

        // Now update the scroll position to match the ViewPager's current item
        if (adapter.getCount() > 0) {
            int curItem = viewPager.getCurrentItem();
            // D(curItem).h() is called only when the selected tab differs from the current page;
            // an empty adapter skips this step.
            if (tabLayout.getSelectedTabPosition() != curItem) {
                tabLayout.D(curItem).h();
            }
        }
    }

    public static class TabLayoutOnPageChangeListener
            implements ViewPager.OnPageChangeListener {
        /**
         * Weak, so the pager, which keeps this listener, does not keep the tab layout from being
         * collected; once it is gone, events are ignored.
         */
        private final WeakReference<OPTabLayout> layoutRef;
        private int scrollState;
        /**
         * -1 means no page selection is waiting to be shown on the tabs.
         */
        private int pendingSelectedPosition=-1;

        public TabLayoutOnPageChangeListener(OPTabLayout tabLayout) {
            this.layoutRef = new WeakReference<OPTabLayout>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            final OPTabLayout tabLayout = this.layoutRef.get();
            if (tabLayout != null) {
                // Update the OPTabLayout's scroll position
                tabLayout.J(position, positionOffset, true);
                // Select the pending tab only once the pager is idle or settling
                if(this.scrollState == ViewPager.SCROLL_STATE_IDLE
                        || this.scrollState == ViewPager.SCROLL_STATE_SETTLING){
                    // Applied once and reset to -1, so later scroll frames do not select again; a
                    // swipe to page 2 selects tab 2 on the first scroll frame after the finger
                    // lifts.
                    if(this.pendingSelectedPosition!=-1){
                        tabLayout.D(this.pendingSelectedPosition).h();
                        this.pendingSelectedPosition=-1;
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only recorded here; onPageScrolled applies it, so the tab changes with the scroll
            // state rather than in the middle of a drag.
            this.pendingSelectedPosition=position;
        }
    }

    /**
     * Drives the pager from tab selections; of its three callbacks, only b has a body.
     */
    public static class ViewPagerOnTabSelectedListener implements OPTabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void a(OPTabLayout.Tab tab) {

        }

        @Override
        public void b(OPTabLayout.Tab tab) {
            // tab.e() is used as the pager page index; indices 0, 1 and 2 each log a different
            // analytics entry event, and any other index logs none.
            viewPager.setCurrentItem(tab.e());

            if (tab.e() == 0) {
                SocialAnalyticsHelperKt.logFeedEntry();
            } else if (tab.e() == 1) {
                SocialAnalyticsHelperKt.logViewMessageEntry();
            } else if (tab.e() == 2) {
                SocialAnalyticsHelperKt.logViewNotificationEntry();
            }
        }

        @Override
        public void c(OPTabLayout.Tab tab) {
        }

    }

    /**
     * Called once per adapter page from setupTabs, with the page index and its new tab, before the
     * tab is passed to s().
     */
    public interface OnSetupTabListener {
        void onSetupTab(int position, OPTabLayout.Tab tab);
    }
}
