/*
 * Stand-in for the vendor class com.garberex.appcompat.tablayout.COUITabLayoutMediator (links a
 * COUITabLayout to a pager: one tab per page, kept in step both ways), built on Material's
 * TabLayoutMediator over the pager's ViewPager2. Only the members that the code calls.
 */
package com.garberex.appcompat.tablayout;

import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.tabs.TabLayoutMediator;

public class COUITabLayoutMediator {

    /** Configures the tab of each page (its text, mostly). */
    public interface TabConfigurationStrategy {
        void onConfigureTab(COUITab tab, int position);
    }

    private final TabLayoutMediator mediator;

    public COUITabLayoutMediator(COUITabLayout tabLayout, COUIViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager.getViewPager2(), strategy);
    }

    public COUITabLayoutMediator(COUITabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> strategy.onConfigureTab(tabLayout.wrap(tab), position));
    }

    public void attach() {
        mediator.attach();
    }

    public void detach() {
        mediator.detach();
    }
}
