/*
 * Binds the comment input sheet. Setters for expanded, view model, owner, attachment model and
 * handler store values in inherited fields and set dirty bits, and executeBindings maps those bits
 * onto the button listeners, the edit text's line limit, the reply bar's visibility and two
 * included child bindings. The quote group and attachment image children get their variables
 * during the pass and are executed at its end; hasPendingBindings, invalidateAll and
 * setLifecycleOwner also reach into both. Five button listeners route clicks by id to the handler.
 * Dirty bits are read and written under the instance lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.cardview.COUICardView;
import com.oplus.community.common.ui.widget.EditTextWithScrollView;
import com.oplus.community.model.entity.AttachmentUiModel;
import com.oplus.community.sticker.ui.widget.StickerPanelView;

public class CommentBottomSheetBinding extends CommentInputBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // 15 view slots in all; slot 0 includes the attachment image layout into slot 10, and slot
        // 2 includes the quote group layout into slot 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(0, new String[]{"layout_comment_attachment_image"}, new int[]{10}, new int[]{com.oplus.community.circle.R.layout.layout_comment_attachment_image});
        includedLayouts.setIncludes(2, new String[]{"layout_quote_group"}, new int[]{9}, new int[]{com.oplus.community.circle.R.layout.layout_quote_group});
        // Views found only by id go to slots 11 to 14: the input group, limit tips, limit text and
        // sticker panel.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.oplus.community.circle.R.id.input_group, 11);
        viewIdMap.put(com.oplus.community.circle.R.id.limit_tips, 12);
        viewIdMap.put(com.oplus.community.circle.R.id.tv_limit, 13);
        viewIdMap.put(com.oplus.community.circle.R.id.stickerPanelView, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener linkClickListener;
    @Nullable
    private final View.OnClickListener stickerClickListener;
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener sendClickListener;
    @Nullable
    private final View.OnClickListener userClickListener;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Pending-change bits: 0x1 attachment child, 0x2 quote child, 0x4 expanded, 0x8 view model,
     * 0x10 owner, 0x20 attachment model, 0x40 handler, 0x80 full invalidation; invalidateAll in
     * the constructor replaces the starting -1.
     */
    private long dirtyFlags = -1;

    public CommentBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private CommentBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
        // Slots are unpacked by index into the base class's views; the 2 matches the two child
        // ids, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2, (ImageButton) objectArray[4], (ImageButton) objectArray[7], (ImageButton) objectArray[6], (ImageButton) objectArray[5], (ImageButton) objectArray[8], (AttachmentItemBinding2) objectArray[10], (COUICardView) objectArray[11], (EditTextWithScrollView) objectArray[3], (TextView) objectArray[12], (QuoteBinding) objectArray[9], (StickerPanelView) objectArray[14], (View) objectArray[1], (TextView) objectArray[13]);
        imageButton.setTag(null);
        linkButton.setTag(null);
        userButton.setTag(null);
        stickerButton.setTag(null);
        sendButton.setTag(null);
        // Registers the included attachment binding as a child of this one, as is done for the
        // quote binding below.
        setContainedBinding(attachmentBinding);
        editText.setTag(null);
        rootLayout = (ConstraintLayout) objectArray[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) objectArray[2];
        contentLayout.setTag(null);
        setContainedBinding(quoteBinding);
        replyBar.setTag(null);
        setRootTag(root);
        // Click ids: 1 image, 2 sticker, 3 user, 4 link, 5 send; _internalCallbackOnClick switches
        // on these numbers.
        linkClickListener = new BindingClickListener(this, 4);
        stickerClickListener = new BindingClickListener(this, 2);
        imageClickListener = new BindingClickListener(this, 1);
        sendClickListener = new BindingClickListener(this, 5);
        userClickListener = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int n, View view) {
        AttachmentState attachmentState;
        // Each id calls one handler method, with the handler read at click time; a null handler or
        // an id outside 1 to 5 does nothing.
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n == 5 && (attachmentState = this.handler) != null) {
                            attachmentState.sendContent();
                        }
                    } else {
                        AttachmentState attachmentState2 = this.handler;
                        if (attachmentState2 != null) {
                            attachmentState2.insertLink();
                        }
                    }
                } else {
                    AttachmentState attachmentState3 = this.handler;
                    if (attachmentState3 != null) {
                        attachmentState3.insertUser();
                    }
                }
            } else {
                AttachmentState attachmentState4 = this.handler;
                if (attachmentState4 != null) {
                    attachmentState4.switchSticker();
                }
            }
        } else {
            AttachmentState attachmentState5 = this.handler;
            if (attachmentState5 != null) {
                attachmentState5.insertImage();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int imageVisibility = 0;
        int attchVisibility = 0;
        boolean expanded = this.expanded;
        PostDetail viewModel = this.viewModel;
        LifecycleOwner owner = this.owner;
        AttachmentUiModel attachment = this.attachmentUiModel;
        AttachmentState handler = this.handler;
        int maxLine = 0;
        // 132 is 0x84: expanded changed or a full invalidation.
        if ((dirtyFlags & 132) != 0) {
            if ((dirtyFlags & 132) != 0) {
                if (expanded) {
                    dirtyFlags |= 10240;
                } else {
                    dirtyFlags |= 5120;
                }
            }
            // Expanded lets the edit text grow with no line limit and shows the reply bar;
            // collapsed caps it at 5 lines and hides the bar (8 is View.GONE).
            maxLine = expanded ? Integer.MAX_VALUE : 5;
            imageVisibility = expanded ? 0 : 8;
        }
        boolean isNull = false;
        // 160 is 0xA0: attachment model changed or a full invalidation; a null model hides the
        // included attachment view, a non-null one shows it.
        if ((dirtyFlags & 160) != 0) {
            isNull = attachment == null;
            if ((dirtyFlags & 160) != 0) {
                if (isNull) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            attchVisibility = isNull ? 8 : 0;
        }
        // Bit 0x80 comes only from invalidateAll, so the five listeners are attached once per full
        // invalidation rather than on every setter.
        if ((dirtyFlags & 128) != 0) {
            imageButton.setOnClickListener(imageClickListener);
            linkButton.setOnClickListener(linkClickListener);
            userButton.setOnClickListener(userClickListener);
            stickerButton.setOnClickListener(stickerClickListener);
            sendButton.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 160) != 0) {
            attachmentBinding.getRoot().setVisibility(attchVisibility);
            attachmentBinding.setAttachment(attachment);
        }
        // 192 is 0xC0: both children get the same handler, so a handler change reaches the
        // attachment and quote bindings together.
        if ((dirtyFlags & 192) != 0) {
            attachmentBinding.setAttachmentState(handler);
            quoteBinding.setHandler(handler);
        }
        if ((dirtyFlags & 132) != 0) {
            editText.setMaxLines(maxLine);
            replyBar.setVisibility(imageVisibility);
        }
        // 144 (0x90) and 136 (0x88) pass the owner and the view model on to the quote binding
        // only.
        if ((dirtyFlags & 144) != 0) {
            quoteBinding.setOwner(owner);
        }
        if ((dirtyFlags & 136) != 0) {
            quoteBinding.setViewModel(viewModel);
        }
        // The children run after their variables were set above, so they show this pass's values
        // within the same pass.
        ViewDataBinding.executeBindingsOn(quoteBinding);
        ViewDataBinding.executeBindingsOn(attachmentBinding);
    }

    @Override
    public void setAttachmentUiModel(@Nullable AttachmentUiModel attachmentUiModel) {
        this.attachmentUiModel = attachmentUiModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(BR4.attachmentUiModel);
        super.requestRebind();
    }

    @Override
    public  void setHandler(@Nullable AttachmentState attachmentState) {
        this.handler = attachmentState;
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyPropertyChanged(BR4.handler);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(BR4.expanded);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding has no bits
        // of its own set.
        if (quoteBinding.hasPendingBindings()) {
            return true;
        }
        if (attachmentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(BR4.owner);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets its own bits to 0x80 alone, which passes every mask in executeBindings, and
            // invalidates both children so they rebind fully as well.
            this.dirtyFlags = 0x80;
        }
        quoteBinding.invalidateAll();
        attachmentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PostDetail mRec) {
        this.viewModel = mRec;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Child ids: 0 is the attachment binding, 1 the quote binding; any other id is ignored.
        switch (n) {
            case 1:
                return this.onQuoteChanged((QuoteBinding) object, n2);
            case 0:
                return this.onAttachmentChanged((AttachmentItemBinding2) object, n2);
        }
        return false;
    }

    private boolean onAttachmentChanged(AttachmentItemBinding2 mRec, int n) {
        // Only a whole-object change (_all) counts: it sets bit 0x1 and returns true, telling the
        // binding runtime the child changed; other property ids return false.
        if (n == BR4._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onQuoteChanged(QuoteBinding mRec, int n) {
        if (n == BR4._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to both included bindings so they observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        quoteBinding.setLifecycleOwner(lifecycleOwner);
        attachmentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int viewConstant, @Nullable Object t) {
        // Unknown ids return false; matched ids go through the setters, which set a dirty bit and
        // request a rebind.
        boolean bl = true;
        if (BR4.expanded == viewConstant) {
            this.setExpanded((Boolean) t);
        } else if (BR4.viewModel == viewConstant) {
            this.setViewModel((PostDetail) t);
        } else if (BR4.owner == viewConstant) {
            this.setOwner((LifecycleOwner) t);
        } else if (BR4.attachmentUiModel == viewConstant) {
            this.setAttachmentUiModel((AttachmentUiModel) t);
        } else if (BR4.handler == viewConstant) {
            this.setHandler((AttachmentState) t);
        } else {
            bl = false;
        }
        return bl;
    }
}
