/*
 * Menu item view contract adding an expanded state and a flag for items shown only while expanded,
 * restricted to its library group.
 */
package com.dalreren.perftest;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuView;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CollapsibleItemView extends MenuView.ItemView {
    boolean isExpanded();

    boolean isOnlyVisibleWhenExpanded();

    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
