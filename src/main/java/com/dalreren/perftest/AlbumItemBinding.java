/*
 * Abstract data-binding base for an album item layout: a concrete subclass passes in the two text
 * views, icon, badge text view and frame container, which are kept as public final fields, and
 * implements setItem. It also carries bindable item and thumbnail-size variables, and only item
 * has a setter declared here.
 */
package com.dalreren.perftest;

import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AlbumItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView badgeText;
    @Bindable
    protected LimitedTimeItem item;
    @Bindable
    protected Size thumbnailSize;
    @NonNull
    public final FrameLayout container;

    /**
     * The binding component, root and local field count go straight to ViewDataBinding, and the
     * views are stored without checks.
     */
    protected AlbumItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView primaryText, AppCompatTextView secondaryText, ImageView icon, AppCompatTextView badgeText, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.badgeText = badgeText;
        this.container = container;
    }

    public abstract void setItem(@Nullable LimitedTimeItem item);
}
