/*
 * Abstract data-binding base for a full-image card layout. It holds typed references to two
 * buttons, a title and a subtitle text view and an image view, plus a bindable FullImageEntity
 * that a subclass stores and renders through setEntity.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.fullimage.FullImageEntity;

public abstract class FullImageBinding3 extends ViewDataBinding {
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatImageView image;

    @Bindable
    protected FullImageEntity entity;

    /**
     * The view arguments arrive in the order first button, second button, image, subtitle, title,
     * which differs from the field order, so a subclass must pass each view in exactly this
     * position.
     */
    protected FullImageBinding3(Object bindingComponent, View root, int localFieldCount,
            MaterialButton firstButton, MaterialButton secondButton, AppCompatImageView image,
            AppCompatTextView subtitleView, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.image = image;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setEntity(@Nullable FullImageEntity entity);
}
