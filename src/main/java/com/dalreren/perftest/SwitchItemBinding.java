/*
 * Holds data-binding references to a switch and a summary text view. It declares no bindable
 * variable, so it only gives typed access to those two views.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {

    @NonNull
    public final Switch switchToggle;

    @NonNull
    public final TextView tvSummary;

    protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Switch switchToggle, TextView tvSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.tvSummary = tvSummary;
    }
}
