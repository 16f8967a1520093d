package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.cardview.COUICardView;
import com.oplus.community.common.ui.widget.EditTextWithScrollView;
import com.oplus.community.model.entity.AttachmentUiModel;
import com.oplus.community.sticker.ui.widget.StickerPanelView;

/**
 * Base binding of the comment input (layout comment_bottom_sheet), in the form the data-binding
 * compiler generates: the views with ids and the variables; CommentBottomSheetBinding binds them.
 */
public abstract class CommentInputBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final ImageButton linkButton;
    @NonNull
    public final ImageButton userButton;
    @NonNull
    public final ImageButton stickerButton;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final AttachmentItemBinding2 attachmentBinding;
    @NonNull
    public final COUICardView inputGroup;
    @NonNull
    public final EditTextWithScrollView editText;
    @NonNull
    public final TextView limitTips;
    @NonNull
    public final QuoteBinding quoteBinding;
    @NonNull
    public final StickerPanelView stickerPanelView;
    @NonNull
    public final View replyBar;
    @NonNull
    public final TextView tvLimit;

    @Bindable
    protected boolean expanded;
    @Bindable
    protected PostDetail viewModel;
    @Bindable
    protected LifecycleOwner owner;
    @Bindable
    protected AttachmentUiModel attachmentUiModel;
    @Bindable
    protected AttachmentState handler;

    protected CommentInputBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      ImageButton imageButton, ImageButton linkButton, ImageButton userButton,
                                      ImageButton stickerButton, ImageButton sendButton,
                                      AttachmentItemBinding2 attachmentBinding, COUICardView inputGroup,
                                      EditTextWithScrollView editText, TextView limitTips, QuoteBinding quoteBinding,
                                      StickerPanelView stickerPanelView, View replyBar, TextView tvLimit) {
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.linkButton = linkButton;
        this.userButton = userButton;
        this.stickerButton = stickerButton;
        this.sendButton = sendButton;
        this.attachmentBinding = attachmentBinding;
        this.inputGroup = inputGroup;
        this.editText = editText;
        this.limitTips = limitTips;
        this.quoteBinding = quoteBinding;
        this.stickerPanelView = stickerPanelView;
        this.replyBar = replyBar;
        this.tvLimit = tvLimit;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setViewModel(@Nullable PostDetail viewModel);

    public abstract void setOwner(@Nullable LifecycleOwner owner);

    public abstract void setAttachmentUiModel(@Nullable AttachmentUiModel attachmentUiModel);

    public abstract void setHandler(@Nullable AttachmentState handler);

    @Nullable
    public PostDetail getViewModel() {
        return viewModel;
    }

    @Nullable
    public AttachmentUiModel getAttachmentUiModel() {
        return attachmentUiModel;
    }
}
