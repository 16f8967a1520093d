/*
 * An abstract data-binding base that holds a LanternView. The view is supplied by a subclass
 * constructor and exposed as a final field.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.lantern.LanternView;

public abstract class LanternBinding extends ViewDataBinding {
    @NonNull
    public final LanternView lanternView;

    protected LanternBinding(Object obj, View view, int i, LanternView lanternView) {
        super(obj, view, i);
        this.lanternView = lanternView;
    }
}
