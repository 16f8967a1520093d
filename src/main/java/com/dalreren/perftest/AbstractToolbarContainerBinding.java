// Written by hand in the form of the data-binding compiler's base binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.toolbar.COUIToolbar;

/**
 * Base binding of the profile's toolbar-and-container screens (settings_activity,
 * activity_site_list, black_list_activity): a toolbar above the container the screen's fragment
 * goes into.
 */
public abstract class AbstractToolbarContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final COUIToolbar toolbar;

    protected AbstractToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, COUIToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }
}
