/*
 * Stand-in for the vendor class com.garberex.appcompat.widget.tablayout.COUITabLayoutMediator (the
 * mediator under the vendor UI library's older package name), built on the
 * com.garberex.appcompat.tablayout.COUITabLayoutMediator stand-in.
 */
package com.garberex.appcompat.widget.tablayout;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;

public class COUITabLayoutMediator extends com.garberex.appcompat.tablayout.COUITabLayoutMediator {

    public COUITabLayoutMediator(COUITabLayout tabLayout, COUIViewPager2 viewPager, TabConfigurationStrategy strategy) {
        super(tabLayout, viewPager, strategy);
    }
}
