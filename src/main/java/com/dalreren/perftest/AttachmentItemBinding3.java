/*
 * Binds an image cover item to a container frame, an image view and a crop-flag layout using
 * data-binding dirty bits. setItem sets bit 2 and setClickHandler sets bit 1, and each then
 * requests a rebind. invalidateAll replaces the flags with 4. executeBindings takes and clears the
 * flags under the object lock. When bit 2 or 4 is set it loads the display URI and the crop-flag
 * visibility, and it attaches the click listener only on bit 4. Clicks on the container reach
 * _internalCallbackOnClick, which reads the current handler and item at click time.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.AttachmentUiModel;
import com.oplus.community.model.entity.LocalAttachmentInfo;
import com.oplus.community.publisher.R;

public class AttachmentItemBinding3 extends AdapterItemImageCoverBinding implements ClickHandler4.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the click handler changed, bit 2 the item changed and bit 4 a full rebind;
     * always read and written under synchronized(this).
     */
    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(R.id.iv_crop_flag, 3);
        sViewsWithIds.put(R.id.tv_crop_flag, 4);
    }

    public AttachmentItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ImageClickHandler clickHandler = this.clickHandler;
        ImageItem coverItem = this.item;
        // If either the handler or the item is unset, the click is dropped silently.
        boolean canClick = clickHandler != null && coverItem != null;
        if (canClick) {
            ImageCoverInfo coverInfo = coverItem.getCoverInfo();
            clickHandler.click(coverInfo);
        }
    }

    public void setItem(@Nullable ImageItem Item) {
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable ImageClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ImageItem imgItem = null;
        ImageCoverInfo coverInfo = null;
        boolean bShowCrophFlag = false;
        AttachmentUiModel attachModelItem = null;
        LocalAttachmentInfo localAttachInfo = null;
        long localflags=0;
        int viewVis=0;
        // Snapshot and clear in one locked step, so bits a setter sets during this pass are kept
        // for the next one.
        synchronized(this) {
            localflags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        imgItem = this.item;
        Uri uri = null;
        // 6 is bits 2 and 4. After setItem the flags are 2, and 2 & 6 = 2, so the item is rebound;
        // after only setClickHandler the flags are 1, and this block is skipped.
        if ((localflags & 6) != 0) {
            if (imgItem != null) {
                coverInfo = imgItem.getCoverInfo();
            }

            if (coverInfo != null) {
                bShowCrophFlag = coverInfo.isShowCropFlag();
                attachModelItem = coverInfo.getAttachment();
            }

            if ((localflags & 6) != 0) {
                if (bShowCrophFlag) {
                    localflags=localflags|16;
                } else {
                    localflags=localflags|8;
                }
            }
            //View.VISIBLE为0，View.GONE为8
            viewVis=bShowCrophFlag?View.VISIBLE:View.GONE;
            if (attachModelItem != null) {
                localAttachInfo = attachModelItem.getLocalAttachmentInfo();
            }
            if (localAttachInfo != null) {
                uri = localAttachInfo.getDisplayUri();
            }
        }


        // The listener object never changes, so it is attached only on a full rebind.
        if ((localflags & 4) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }

        if ((localflags & 6) != 0) {
            // uri stays null when the item, cover info, attachment or local info is missing, and
            // the image is then bound with null.
            BindingAdapters2.bindImageUri(this.imageView, uri, null, null);
            this.cropFlagLayout.setVisibility(viewVis);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, dropping any pending bits 1 and 2; bit 4 alone triggers
            // both view updates.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type fails the cast.
        if (BR.clickHandler == variableId) {
            this.setClickHandler((ImageClickHandler)variable);
            return true;
        } else if (BR.item == variableId) {
            this.setItem((ImageItem)variable);
            return true;
        } else {
            return false;
        }
    }

    private AttachmentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (ImageView)bindings[1], (ImageView)bindings[3], (LinearLayout)bindings[2], (TextView)bindings[4]);
        // invalidateAll at the end of the constructor overwrites this, leaving 4.
        this.dirtyFlags = -1L;
        this.container.setTag((Object)null);
        this.imageView.setTag((Object)null);
        this.cropFlagLayout.setTag((Object)null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler4(this, 1);
        this.invalidateAll();
    }
}
