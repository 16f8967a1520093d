/*
 * Declares the animation hooks a toolbar menu can call, each with an empty default, so an
 * implementing class overrides only the hooks it needs and the rest do nothing.
 */
package com.garberex.appcompat.bottomfloatingtoolbar;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

interface ToolbarAnimationController {

    default void animationRollBack(){}

    /**
     * The default returns a new empty list on each call, so a class without animation reports
     * nothing animating.
     */
    default List<View> getAnimatingViews() {
        return new ArrayList<>();
    }

    default void handleOverflowItem(COUIBottomFloatingToolbarItemView moreItemView, boolean hasHiddenItems){}

    default boolean isRunningAnimation() {
        return false;
    }

    default void setAttachAnimation(Runnable runnable){}

    default void setItemList(ArrayList<View> itemViewList) {}

    default void setLayoutAnimation(Runnable runnable) {}

    default void skipAnimation() {}

    /**
     * Lays out the animating views for the current animation progress
     */
    default void updateAllAnimatingViews() {}

    default void onMenuViewWidthChanged(int oldWidth, int visibleItemsWidth) {}
}
