/*
 * Abstract data-binding base for the item_search_topic layout, exposing its title, subtitle, count
 * and label text views as public final fields. It carries bindable statistics and topic variables,
 * and a subclass implements their setters. inflate builds a binding from a LayoutInflater with the
 * default binding component by delegating to inflateWithComponent. That method calls
 * ViewDataBinding.inflateInternal with this layout and casts the result.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.topic.R;

public abstract class TopicSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView label;
    @Bindable
    protected OnTopicSelectedListener statistics;
    @Bindable
    protected TopicItem topic;

    protected TopicSearchItemBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView subtitle, TextView count, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.label = label;
    }

    public abstract void setStatistics(@Nullable OnTopicSelectedListener statistics);

    public abstract void setTopic(@Nullable TopicItem topic);

    @NonNull
    public static TopicSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopicSearchItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on item_search_topic mapping to a binding of this type.
        return (TopicSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_search_topic, parent, attachToParent, component);
    }
}
