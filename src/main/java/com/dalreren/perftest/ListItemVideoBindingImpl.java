// Written in the form of the data-binding compiler's binding classes (the layout's expressions are in no file).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * layout/list_item_video, a cell of the media picker's grid, bound as ListItemImageBindingImpl binds an image cell.
 */
public class ListItemVideoBindingImpl extends ListItemVideoBinding {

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
    @NonNull
    private final ImageView cover;
    @NonNull
    private final ImageView livePhotoFlag;
    @NonNull
    private final CompoundButton checkable;
    @Nullable
    private MediaItem mMedia;
    @Nullable
    private GalleryItemViewHolder mViewHolder;
    @Nullable
    private Function2<MediaItem, GalleryItemViewHolder, Unit> mHandler;
    @Nullable
    private GalleryViewModel mGalleryViewModel;
    private long mDirtyFlags = -1L;

    public ListItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cover = (ImageView) bindings[1];
        this.cover.setTag(null);
        this.livePhotoFlag = (ImageView) bindings[2];
        this.livePhotoFlag.setTag(null);
        this.checkable = (CompoundButton) bindings[3];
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
            mMedia = (MediaItem) variable;
        } else if (BR.viewHolder == variableId) {
            mViewHolder = (GalleryItemViewHolder) variable;
        } else if (BR.handler == variableId) {
            mHandler = (Function2<MediaItem, GalleryItemViewHolder, Unit>) variable;
        } else if (BR.galleryViewModel == variableId) {
            mGalleryViewModel = (GalleryViewModel) variable;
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
        ListItemImageBindingImpl.bindCell(mboundView0, cover, livePhotoFlag, checkable, mMedia, mViewHolder, mHandler, mGalleryViewModel);
    }
}
