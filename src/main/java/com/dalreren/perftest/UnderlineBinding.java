/*
 * Abstract data-binding base keeping an UnderlineTextView and an AppCompatTextView as public final
 * fields. A subclass passes both in with the binding component, root view and local field count,
 * and no bindable variables are declared.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.widget.UnderlineTextView;

public abstract class UnderlineBinding extends ViewDataBinding {
    @NonNull
    public final UnderlineTextView underlineText;
    @NonNull
    public final AppCompatTextView subtitleText;

    protected UnderlineBinding(Object bindingComponent, View root, int localFieldCount, UnderlineTextView underlineText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.underlineText = underlineText;
        this.subtitleText = subtitleText;
    }
}
