// Written by hand in the form of the data-binding compiler's base binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.toolbar.COUIToolbar;

/** Base binding of activity_open_source: the toolbar above the licences text. */
public abstract class BaseProfileToolbarBinding extends ViewDataBinding {

    @NonNull
    public final TextView content;

    @NonNull
    public final COUIToolbar toolbar;

    protected BaseProfileToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView content, COUIToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }
}
