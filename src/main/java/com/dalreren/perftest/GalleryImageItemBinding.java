/*
 * Abstract data-binding holder for the list_item_image layout, exposing its check button, image
 * and badge views as final non-null fields. Four @Bindable variables are stored for subclasses to
 * read: the media item, the view model, the item listener and a selection callback. This class
 * declares no setters for them. The static inflate methods create the binding from the layout.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.microfiche.R;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.internal.widget.CheckableButton;
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class GalleryImageItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckableButton checkButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView badgeImage;

    @Bindable
    protected MediaItem mediaItem;

    @Bindable
    protected GalleryViewModel viewModel;

    @Bindable
    protected GalleryItemViewHolder itemListener;

    /**
     * Called with the media item and a RecyclerView.ViewHolder.
     */
    @Bindable
    protected Function2<MediaItem, RecyclerView.ViewHolder, Unit> selectionCallback;

    protected GalleryImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckableButton checkButton, ImageView imageView, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkButton = checkButton;
        this.imageView = imageView;
        this.badgeImage = badgeImage;
    }

    @NonNull
    public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's process-wide default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GalleryImageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates list_item_image under root, attaching it only if attachToRoot
        // is true, and returns its binding. The cast holds only if that layout's binding class
        // extends this one.
        return (GalleryImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_image, root, attachToRoot, component);
    }
}
