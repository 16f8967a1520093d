// Written in the form of the data-binding compiler's binding classes (the layout's expressions are in no file).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.internal.util.UtilsKtKt;
import com.oplus.microfiche.internal.util.ViewBindingAdaptersKtKt;
import com.oplus.microfiche.internal.widget.CheckableButton;
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * layout/list_item_image, a cell of the media picker's grid (GalleryItemViewHolder sets its
 * variables): the cover shows the media (bindMediaCover), the flag marks a live photo
 * (bindLivePhotoFlag), the check box selects it through the view model (createCheckChangeListener)
 * and a tap on the cell hands it to the handler (the preview). The video and GIF cells bind the same.
 * Its base GalleryImageItemBinding holds the views (checkButton, imageView, badgeImage) and the
 * variables under its own names (media is mediaItem, viewHolder itemListener, handler
 * selectionCallback, galleryViewModel viewModel).
 */
public class ListItemImageBindingImpl extends GalleryImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.microfiche.R.id.checkable, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ListItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckableButton) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.media == variableId) {
            mediaItem = (MediaItem) variable;
        } else if (BR.viewHolder == variableId) {
            itemListener = (GalleryItemViewHolder) variable;
        } else if (BR.handler == variableId) {
            selectionCallback = (Function2<MediaItem, RecyclerView.ViewHolder, Unit>) variable;
        } else if (BR.galleryViewModel == variableId) {
            viewModel = (GalleryViewModel) variable;
        } else if (BR.immersionHandler != variableId) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        bindCell(mboundView0, imageView, badgeImage, checkButton, mediaItem, itemListener, selectionCallback, viewModel);
    }

    /** Binds a grid cell's views to its media; nothing is bound before the media and the view model are set. */
    static void bindCell(View root, ImageView cover, ImageView livePhotoFlag, CompoundButton checkable,
            @Nullable MediaItem media, @Nullable GalleryItemViewHolder viewHolder,
            @Nullable Function2<? super MediaItem, ? super GalleryItemViewHolder, Unit> handler, @Nullable GalleryViewModel viewModel) {
        if (media == null || viewModel == null) {
            return;
        }
        ViewBindingAdaptersKtKt.bindMediaCover(cover, viewModel, media);
        ViewBindingAdaptersKtKt.bindLivePhotoFlag(livePhotoFlag, viewModel, media);
        Function2<CompoundButton, Boolean, Unit> checkListener =
                UtilsKtKt.createCheckChangeListener(root.getContext(), viewModel, media);
        checkable.setOnCheckedChangeListener(checkListener::invoke);
        root.setOnClickListener(handler == null ? null : view -> handler.invoke(media, viewHolder));
    }
}
