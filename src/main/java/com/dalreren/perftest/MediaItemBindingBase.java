package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.microfiche.internal.entity.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binding of layout item_candidate_media (a picked media in the candidate panel), in the form the
 * data-binding compiler generates: the bound variables, set by MediaItemBinding.
 */
public abstract class MediaItemBindingBase extends ViewDataBinding {

    @Bindable
    protected Function2<MediaItem, RecyclerView.ViewHolder, Unit> clickAction;

    @Bindable
    protected MediaItem item;

    @Bindable
    protected RecyclerView.ViewHolder viewHolder;

    @Bindable
    protected boolean selected;

    protected MediaItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickAction(@Nullable Function2<MediaItem, RecyclerView.ViewHolder, Unit> clickAction);

    public abstract void setItem(@Nullable MediaItem item);

    public abstract void setViewHolder(@Nullable RecyclerView.ViewHolder viewHolder);

    public abstract void setSelected(boolean selected);
}
