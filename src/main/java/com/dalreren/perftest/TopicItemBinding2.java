/*
 * Abstract data-binding holder for the item_topic layout. Six views arrive through the constructor
 * and are kept as final non-null fields: an action button, a constraint Flow helper, name,
 * description and count text views, and an image view. The topic and a TopicActions view model are
 * @Bindable variables whose setters subclasses implement. The static inflate methods build the
 * binding from the layout.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.topic.R;

/**
 * 话题item
 */
public abstract class TopicItemBinding2 extends ViewDataBinding {
    @NonNull
    public final COUIButton actionButton;

    @NonNull
    public final Flow tagsFlow;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageFilterView imageFilterView;

    @NonNull
    public final TextView countText;

    @Bindable
    protected TopicItem topic;

    @Bindable
    protected TopicActions viewModel;

    protected TopicItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        COUIButton actionButton, Flow tagsFlow, TextView nameText, TextView descriptionText,
        ImageFilterView imageFilterView, TextView countText) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.tagsFlow = tagsFlow;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.imageFilterView = imageFilterView;
        this.countText = countText;
    }

    public abstract void setTopic(@Nullable TopicItem topic);

    public abstract void setViewModel(@Nullable TopicActions viewModel);

    @NonNull
    public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's process-wide default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_topic under root, attaching it only if attachToRoot is
        // true. The cast holds only when that layout's binding class extends this one.
        return (TopicItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_topic, root, attachToRoot, component);
    }
}
