/*
 * Abstract data-binding base for a gallery media cell. It keeps the cell's image view and five
 * bindable variables for a subclass to render and wire: the media item, its RecyclerView holder,
 * the gallery view model and two Kotlin callbacks.
 */
package com.dalreren.perftest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public abstract class MediaItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    @Bindable
    protected MediaItem item;

    @Bindable
    protected RecyclerView.ViewHolder viewHolder;

    @Bindable
    protected GalleryViewModel viewModel;

    /**
     * Takes the clicked item and its holder and returns Unit.
     */
    @Bindable
    protected Function2<MediaItem, RecyclerView.ViewHolder, Unit> itemClickListener;

    @Bindable
    protected Function0<Unit> retryAction;

    protected MediaItemBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
