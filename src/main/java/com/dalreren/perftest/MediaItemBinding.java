/*
 * Data binding for a media grid cell. Each setter records a dirty bit under the object's lock and
 * requests a rebind. executeBindings later snapshots and clears those bits and pushes only the
 * affected values into the root frame, thumbnail and title. The item drives the thumbnail image,
 * content description and title visibility, and selection drives the stroke width. Clicks on the
 * root reach _internalCallbackOnClick through a ClickHandler2.
 */
package com.dalreren.perftest;

import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.google.android.material.imageview.ShapeableImageView;


import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.ui.gallery.MediaGridFragmentKt;

public class MediaItemBinding extends MediaItemBindingBase implements ClickHandler2.Callback2 {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final ShapeableImageView thumbnail;
    @NonNull
    private final TextView title;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits are 1 click action, 2 item, 4 view holder, 8 selected and 16 full invalidation.
     * The field starts with every bit set until the constructor's invalidateAll replaces it with
     * 16.
     */
    private long dirtyFlags = -1L;

    public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, which the private constructor reads as root, thumbnail
        // and title at indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Values are read when the click happens, so a later setClickAction takes effect without a
        // rebind. A null action makes the click a no-op, while item and holder may be null.
        MediaItem item = this.item;
        Function2<MediaItem, RecyclerView.ViewHolder, Unit> action = this.clickAction;
        RecyclerView.ViewHolder holder = this.viewHolder;
        if (action != null) {
            action.invoke(item, holder);
        }
    }

    public void setClickAction(@Nullable Function2<MediaItem, RecyclerView.ViewHolder, Unit> clickAction) {
        this.clickAction = clickAction;
        // Bit 1 is in no mask executeBindings checks, so this rebind changes no view; the action
        // is only read on click.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.clickAction);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the same lock the setters use, so a bit set during the
        // rebind survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MediaItem item = this.item;
        boolean selected = this.selected;

        Uri thumbnailUri = null;
        boolean isGif = false;
        Object itemName = null;
        String itemDescription = null;

        // 0x12 means item or full invalidation. With a null item the uri stays null, isGif false
        // and the name null, so the title is hidden.
        boolean hasItem = (0x12L & dirtyFlags) != 0L;
        if (hasItem) {
            if (item != null) {
                thumbnailUri = item.getUri();
                isGif = item.isGif();
                itemName = item.getDisplayName();
            }
        }

        int titleVisibility = 0;
        if (hasItem) {
            if ((dirtyFlags & 0x12L) != 0L) {
                if (isGif) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if (isGif) {
                titleVisibility = 0;
            } else {
                titleVisibility = 8;
            }

            itemDescription = this.thumbnail.getResources().getString(com.oplus.community.resources.R.string.nova_community_description_media_name,
                    itemName);
        }

        Resources resources;
        int dimenResId;
        float strokeWidth = 0.0f;
        // 0x18 means selected or full invalidation. For example, setSelected(true) gives flags 8,
        // and 8 & 0x12 is 0, so the item views are left alone. Since 8 & 0x18 is 8, the selected
        // stroke dimension is applied.
        boolean hasSelection = (dirtyFlags & 0x18L) != 0L;
        if (hasSelection) {
            if ((dirtyFlags & 0x18L) != 0L) {
                if (selected) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if (selected) {
                resources = this.thumbnail.getResources();
                dimenResId = com.oplus.microfiche.R.dimen.candidate_media_stroke_width_selected;
            } else {
                resources = this.thumbnail.getResources();
                dimenResId = com.oplus.microfiche.R.dimen.candidate_media_stroke_width_normal;
            }

            strokeWidth = resources.getDimension(dimenResId);
        }
        // Only bit 16 reattaches the listener, so it is set after invalidateAll and not on later
        // setter calls.
        if ((0x10L & dirtyFlags) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((0x12L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(itemDescription);
            }

            MediaGridFragmentKt.bindMediaThumbnail(this.thumbnail, thumbnailUri);
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.thumbnail.setStrokeWidth(strokeWidth);
        }
    }

    public void setItem(@Nullable MediaItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    /**
     * The view holder only reaches the click action, and bit 4 matches no mask, so no view
     * changes.
     */
    public void setViewHolder(@Nullable RecyclerView.ViewHolder holder) {
        this.viewHolder = holder;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 drops any other pending bits, which does no harm because every mask
            // includes 16.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int localId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.clickAction == variableId) {
            this.setClickAction((Function2<MediaItem, RecyclerView.ViewHolder, Unit>) value);
            return true;
        } else if (BR.item == variableId) {
            this.setItem((MediaItem) value);
            return true;
        } else if (BR.viewHolder == variableId) {
            this.setViewHolder((RecyclerView.ViewHolder) value);
            return true;
        } else if (BR.selected == variableId) {
            // The value must be a non-null Boolean; null fails on unboxing and a wrong type fails
            // the cast.
            this.setSelected((Boolean) value);
            return true;
        }
        return false;
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // The tags mapBindings used to find these views are cleared, and setRootTag links this
        // binding to the root view.
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.thumbnail = (ShapeableImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.setRootTag(view);
        // Source id 1 is forwarded to _internalCallbackOnClick, which ignores it, and
        // invalidateAll schedules the first full bind.
        this.clickListener = new ClickHandler2(this, 1);
        this.invalidateAll();
    }
}
