/*
 * Abstract data-binding holder for a full-image layout. The subclass constructor passes in two
 * action buttons, an image view and two text views, which are kept as final non-null fields.
 * Subclasses implement the setters for the two @Bindable variables, the entity and the
 * FullImageView.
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
import com.ixlalor.store.base.home.component.fullimage.FullImageView;

public abstract class FullImageBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButtonLeft;

    @NonNull
    public final MaterialButton actionButtonRight;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @Bindable
    protected FullImageEntity entity;

    @Bindable
    protected FullImageView fullImageView;

    protected FullImageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton actionButtonLeft,
        MaterialButton actionButtonRight, AppCompatImageView imageView,
        AppCompatTextView titleText, AppCompatTextView subtitleText) {
        // _localFieldCount tells ViewDataBinding how many observable local fields it must track
        // for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtonLeft = actionButtonLeft;
        this.actionButtonRight = actionButtonRight;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setEntity(@Nullable FullImageEntity entity);

    public abstract void setFullImageView(@Nullable FullImageView fullImageView);
}
