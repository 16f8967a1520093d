/*
 * Binds a poll option into a dialog layout made of a FrameLayout container, a TextView and a
 * ShapeableImageView. Setting handler, pollOption or attachment stores the value, sets its dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * refreshes only the views whose inputs changed. The text follows pollOption, the image's
 * visibility follows pollOption.hasAttachment(attachment), and bindAttachment receives
 * pollOption.findAttachment(attachment) whenever any bit is set.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.oplus.community.model.entity.PollOption;

public class PollOptionDialogContentBinding extends AbstractPollOptionDialogContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ShapeableImageView imageView;
    @NonNull
    private final TextView textView;

    public PollOptionDialogContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no includes or id table; the private constructor casts each slot to its
        // view and clears that view's tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PollOptionDialogContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.imageView = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the full-refresh bit; because it falls inside 0xa, 0xe and 0xf, the next
                // pass recomputes every view.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids go to their setters and return true; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((CommentActionHandler) variable);
        }
        else if (BR.pollOption == variableId) {
            setPollOption((PollOption) variable);
        }
        else if (BR.attachment == variableId) {
            setAttachment((PollState) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable CommentActionHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // The handler bit falls only in mask 0xf, so a new handler reruns findAttachment and
            // bindAttachment but leaves the text and visibility alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setPollOption(@Nullable PollOption PollOption) {
        this.pollOption = PollOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pollOption);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable PollState Attachment) {
        this.attachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during the
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int imageViewVISIBLEPollOptionHasAttachmentAttachmentViewVISIBLEViewGONE = 0;
        com.oplus.community.model.entity.AttachmentInfoDTO pollOptionFindAttachmentAttachment = null;
        java.lang.String pollOptionText = null;
        CommentActionHandler Handler = this.handler;
        com.oplus.community.model.entity.PollOption PollOption = this.pollOption;
        PollState Attachment = this.attachment;
        boolean pollOptionHasAttachmentAttachment = false;

        // The masks group bits by use: 0xa is pollOption or full refresh, 0xe adds attachment, 0xf
        // adds handler. Example: after setAttachment alone the flags are 0x4, which passes 0xe and
        // 0xf but not 0xa, so the text stays while visibility and the bound attachment are redone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if (PollOption != null) {
                    // read pollOption.text
                    pollOptionText = PollOption.getText();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // A null pollOption keeps the flag false, which maps to View.GONE.
                if(PollOption != null) {
                    // read PollOption.hasAttachment(Attachment)
                    pollOptionHasAttachmentAttachment = PollOption.hasAttachment(Attachment);
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(pollOptionHasAttachmentAttachment) {
                        // Records in the local copy which branch of the visibility choice was
                        // taken: bit 5 for true, bit 4 for false.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read PollOption.hasAttachment(Attachment) ? View.VISIBLE : View.GONE
                imageViewVISIBLEPollOptionHasAttachmentAttachmentViewVISIBLEViewGONE = ((pollOptionHasAttachmentAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // Sits outside the 0xe block, so it runs for any dirty bit; a null pollOption
                // leaves the value null for bindAttachment.
                if (PollOption != null) {
                    // read PollOption.findAttachment(Attachment)
                    pollOptionFindAttachmentAttachment = PollOption.findAttachment(Attachment);
                }
        }
        // Views are written only after every value is computed, each under the same mask that
        // guarded its value.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, pollOptionText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.imageView.setVisibility(imageViewVISIBLEPollOptionHasAttachmentAttachmentViewVISIBLEViewGONE);
        }
        // Runs for any set bit, including a handler-only change.
        if ((dirtyFlags & 0xfL) != 0) {

            BindingAdapters2.bindAttachment(this.imageView, pollOptionFindAttachmentAttachment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): pollOption
        flag 2 (0x4L): attachment
        flag 3 (0x8L): null
        flag 4 (0x10L): pollOption.hasAttachment(attachment) ? View.VISIBLE : View.GONE (false)
        flag 5 (0x20L): pollOption.hasAttachment(attachment) ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
