/*
 * Binds a sticker item layout to a Previewable and a StickerActionListener. Each setter sets a
 * dirty bit (1 for the previewable, 2 for the callback) and requests a rebind. executeBindings
 * takes and clears the flags under the lock, then pushes the name and preview image when bit 1 or
 * 4 is set. It attaches the click and long-click listeners only when bit 4 is set. Those listeners
 * call back into _internalCallbackOnClick and _internalCallbackOnLongClick, which read the current
 * fields and forward them to the callback.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.sticker.ui.entity.Previewable;

public class StickerItemBinding extends StickerItemBindingBase implements LongClickCallback.Listener, BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnLongClickListener longClickListener;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;

    public StickerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views from the layout: 0 the root, 1 the frame, 2 the image and 3 the text,
        // as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The fields are read at click time, so the latest previewable is sent; with no callback
        // the click does nothing.
        final Previewable previewable = this.previewable;
        final StickerActionListener clickListener = this.callback;
        if (clickListener != null) {
          clickListener.onCommitSticker(previewable);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
        final Previewable previewable = this.previewable;
        final StickerActionListener clickListener = this.callback;
        if (clickListener != null) {
          // Returns whether the callback consumed the long click; it is false when no callback is
          // set.
          return clickListener.onPreviewSticker((View) callbackArg_0, previewable);
        }
        return false;
    }

    public void setCallback(@Nullable StickerActionListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            // Bit 2 is not in either mask that executeBindings tests, so a new callback changes no
            // views; the listeners read it at click time instead.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPreviewable(@Nullable Previewable Previewable) {
        this.previewable = Previewable;
        synchronized(this) {
            mDirtyFlags |= (long) 1L;
        }
        notifyPropertyChanged(StickerBR.previewable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Previewable previewable = this.previewable;
        String previewableGetName = null;
        // Mask 5 covers bit 1 (previewable changed) and bit 4 (full invalidation).
        long dirtyFlagsAndCst = dirtyFlags & 5L;
        if (dirtyFlagsAndCst != 0L && previewable != null) {
            previewableGetName = previewable.getName();
        }

        if (dirtyFlagsAndCst != 0L) {
            StickerBindingAdapters.bindPreview(this.imageView, previewable);
            TextViewBindingAdapter.setText(this.textView, previewableGetName);
        }

        // Bit 4 is set only by invalidateAll, so the listeners and clipping are applied on the
        // first bind, not on every previewable change.
        if ((dirtyFlags & 4L) != 0L) {
            this.frameLayout.setOnClickListener(this.clickListener);
            this.frameLayout.setOnLongClickListener(this.longClickListener);
            BindingAdapters2.bindClipToBackground(this.frameLayout, true);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits 1 and 2 are dropped; the next bind still
            // refreshes everything, because both masks include 4.
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // This layout registers no observable fields, so no field change ever marks it dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false, which tells the caller the variable was not handled.
        if (StickerBR.previewable == variableId) {
            setPreviewable((Previewable)variable);
            return true;
        } else if (BR.listener == variableId) {
            setCallback((StickerActionListener)variable);
            return true; }
        else
            return false;
    }

    private StickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and takes the image, frame and text views from binding
        // indices 2, 1 and 3.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[1], (TextView)bindings[3]);
        this.imageView.setTag((Object)null);
        this.frameLayout.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.textView.setTag((Object)null);
        super.setRootTag(root);
        // The ids 2 and 1 come back as sourceId, but both handlers ignore them.
        this.longClickListener = new LongClickCallback(this, 2);
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
    }
}
