/*
 * Combines CompatMenu with the platform SubMenu and redeclares setGroupDividerEnabled, so both
 * contracts share one group-divider toggle.
 */
package com.dalreren.perftest;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface DividerSubMenu extends CompatMenu, SubMenu {
    @Override
    void setGroupDividerEnabled(boolean groupDividerEnabled);
}
