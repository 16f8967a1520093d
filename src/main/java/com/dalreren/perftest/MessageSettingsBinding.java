// Written in the form of the data-binding compiler's base binding classes (the base of MessageSettingsFragmentBinding).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.checklayout.CheckableLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.ui.widget.StateLayout;

/**
 * Binding of the message_settings_fragment layout: who may send messages (nobody, everyone, all but
 * the blocked users) and the list of blocked users.
 */
public abstract class MessageSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RecyclerView blockList;
    @NonNull
    public final TextView description;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final CheckedTextView optionEveryone;
    @NonNull
    public final CheckedTextView optionNobody;
    @NonNull
    public final CheckableLayout optionPartial;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final StateLayout subStateLayout;
    @NonNull
    public final TextView title;

    protected MessageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, RecyclerView blockList, TextView description, LinearLayout headerLayout,
            CheckedTextView optionEveryone, CheckedTextView optionNobody, CheckableLayout optionPartial,
            StateLayout stateLayout, StateLayout subStateLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.blockList = blockList;
        this.description = description;
        this.headerLayout = headerLayout;
        this.optionEveryone = optionEveryone;
        this.optionNobody = optionNobody;
        this.optionPartial = optionPartial;
        this.stateLayout = stateLayout;
        this.subStateLayout = subStateLayout;
        this.title = title;
    }

    @NonNull
    public static MessageSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MessageSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MessageSettingsBinding>inflateInternal(inflater, com.oplus.community.profile.R.layout.message_settings_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MessageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageSettingsBinding bind(@NonNull View view) {
        return (MessageSettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.profile.R.layout.message_settings_fragment);
    }
}
