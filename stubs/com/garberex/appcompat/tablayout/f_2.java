/*
 * Stand-in for the vendor class com.garberex.appcompat.tablayout.f_2 (COUITabLayoutMediator, under
 * the shortened names the code calls it and its members by): links a COUITabLayout to a pager, one
 * tab per page, kept in step both ways; built on Material's TabLayoutMediator. Only the members
 * that the code calls.
 */
package com.garberex.appcompat.tablayout;

import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.tabs.TabLayoutMediator;

public class f_2 {

    /** Configures the tab of each page (its text, mostly). */
    public interface TabConfigurationStrategy {
        void onConfigureTab(b tab, int position);
    }

    private final TabLayoutMediator mediator;

    public f_2(COUITabLayout tabLayout, COUIViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager.getViewPager2(), strategy);
    }

    public f_2(COUITabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> strategy.onConfigureTab(tabLayout.wrap(tab), position));
    }

    /** attach */
    public void a() {
        mediator.attach();
    }
}
