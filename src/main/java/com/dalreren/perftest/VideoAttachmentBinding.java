/*
 * Data-binding class for a video attachment layout: it tracks a view model and an attachment model
 * and feeds them into the video player view. Each setter stores its value, sets its own dirty bit,
 * notifies the property change and asks for a rebind. executeBindings takes and clears those bits
 * under the lock. It then pulls the lifecycle owner, action listener and attachment info and
 * passes them to BindingAdapters2.bindCustomVideoInfo.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.circle.R;
import com.oplus.community.common.ui.view.VideoPlayerView;
import com.oplus.community.common.ui.widget.LiSymbolView;
import com.oplus.community.model.entity.AttachmentInfoDTO;

public class VideoAttachmentBinding extends AttachmentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 1 is videoHolder, 2 is attachmentModel and 4 is full invalidation; the field starts
     * with all bits set.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public VideoAttachmentBinding(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root ConstraintLayout, slot 1 is the
        // video player and slot 2 is the view mapped in viewIdMap.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private VideoAttachmentBinding(DataBindingComponent BindingComponent, View root, Object[] objects) {
        super(BindingComponent, root, 0, (LiSymbolView) objects[2], (VideoPlayerView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.videoPlayerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setAttachmentModel(@Nullable ArticleItemBase attachmentModel) {
        super.attachmentModel = attachmentModel;
        synchronized (this) {
            // Setting the bit under the same lock that executeBindings uses keeps a change made
            // during a pass from being lost.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR4.attachmentModel);
        super.requestRebind();
    }

    public void setVideoHolder(@Nullable AiAssistViewModel videoHolder) {
        super.videoHolder = videoHolder;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR4.videoHolder);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long id;
        synchronized (this) {
            id = this.dirtyFlags;
            // Reading and clearing in one locked step means a setter that runs after this point
            // marks a fresh bit and triggers another pass.
            this.dirtyFlags = 0L;
        }

        AiAssistViewModel viewModel = super.videoHolder;
        ArticleItemBase model = super.attachmentModel;
        LifecycleOwner owner = null;
        VideoActionListener listener = null;
        AttachmentInfoDTO info = null;
        // Any of the three bits leads to a full rebind. For example, after only
        // setAttachmentModel, id is 2 and 2 & 7 is 2, so both variables are read again. A missing
        // view model or model leaves its values null, and null is passed on.
        if ((id & 7L) != 0L) {
            if (viewModel != null) {
                owner = viewModel.getLifecycleOwner();
                listener = viewModel.getVideoActionListener();
            }

            if (model != null) {
                info = model.getAttachmentInfo();
            }
        }

        if ((id & 7L) != 0L) {
            BindingAdapters2.bindCustomVideoInfo(this.videoPlayerView, info, owner, listener);
        }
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
            // Replaces the flags with bit 4 alone, which still passes the mask check in
            // executeBindings.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int field, @Nullable Object value) {
        boolean flag;
        // An unknown id returns false and changes nothing; a value of the wrong type throws
        // ClassCastException.
        if (BR4.videoHolder == field) {
            this.setVideoHolder((AiAssistViewModel) value);
            flag = true;
        } else if (BR4.attachmentModel == field) {
            this.setAttachmentModel((ArticleItemBase) value);
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Sends the view with id liSymbol to slot 2, which the constructor casts to LiSymbolView.
        viewIdMap.put(R.id.liSymbol, 2);
    }
}
