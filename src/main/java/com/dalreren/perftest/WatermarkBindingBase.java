package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.wallpaper.ui.entity.Watermark;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binding of layout item_watermark (a watermark choice in the wallpaper designer), in the form the
 * data-binding compiler generates: the bound variables, set by WatermarkBinding.
 */
public abstract class WatermarkBindingBase extends ViewDataBinding {

    @Bindable
    protected Function2<Watermark, RecyclerView.ViewHolder, Unit> callback;

    @Bindable
    protected Watermark watermark;

    @Bindable
    protected RecyclerView.ViewHolder viewHolder;

    @Bindable
    protected boolean selected;

    protected WatermarkBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickCallback(@Nullable Function2<Watermark, RecyclerView.ViewHolder, Unit> clickCallback);

    public abstract void setWatermark(@Nullable Watermark watermark);

    public abstract void setViewHolder(@Nullable RecyclerView.ViewHolder viewHolder);

    public abstract void setSelected(boolean selected);
}
