/*
 * Base binding for a sticker preview layout that holds one ImageView and a bindable Previewable,
 * and subclasses must implement setPreviewable. inflate passes the default component to
 * inflateWithComponent, which inflates layout_sticker_preview with no parent and without attaching
 * it. The caller must therefore add the returned root to a view tree itself. The cast requires
 * that the layout's binding class extends this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.sticker.R;
import com.oplus.community.sticker.ui.entity.Previewable;

public abstract class StickerPreviewBinding extends ViewDataBinding {


    @NonNull
    public final ImageView imageView;

    @Bindable
    protected Previewable previewable;

    protected StickerPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setPreviewable(@Nullable Previewable previewable);

    @NonNull
    public static StickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return StickerPreviewBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StickerPreviewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StickerPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_sticker_preview, null, false, component);
    }
}
