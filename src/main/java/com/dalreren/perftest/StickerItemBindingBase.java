package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.sticker.ui.entity.Previewable;

/**
 * Base binding of layout/sticker_item, in the form the data-binding compiler generates: the sticker's
 * cell (frame, image, name) and its variables, the sticker and the listener of its taps.
 */
public abstract class StickerItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView textView;

    @Bindable
    protected Previewable previewable;
    @Bindable
    protected StickerActionListener callback;

    protected StickerItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     ImageView imageView, FrameLayout frameLayout, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    public abstract void setPreviewable(@Nullable Previewable previewable);

    public abstract void setCallback(@Nullable StickerActionListener callback);

    @Nullable
    public Previewable getPreviewable() {
        return previewable;
    }
}
