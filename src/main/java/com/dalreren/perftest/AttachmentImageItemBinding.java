/*
 * Binds one attachment-image list item. It keeps a RichTextEditorBinder and a BaseArticleItem,
 * marks bits in mDirtyFlags when either is set, and in executeBindings reads the item's attachment
 * UI model to set the visibility and progress of its views. Setters and invalidateAll only record
 * dirty bits and ask for a rebind. executeBindings takes and clears the bits under the same lock,
 * so a value set during a pass is picked up by the next one. Taps on the two icon views come back
 * through ClickHandler4 into _internalCallbackOnClick, which reads the current fields at tap time
 * and calls the editor handler.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.widget.ArticleImageItem;
import com.oplus.community.common.ui.widget.LiSymbolView;
import com.oplus.community.model.entity.AttachmentUiModel;
import com.oplus.community.publisher.R;

public class AttachmentImageItemBinding extends ArticleItemBinding2 implements ClickHandler4.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id go to slots 7, 8 and 9 of the 10-slot array that mapBindings
        // returns, and the constructor reads those slots for liSymbol, image and tv_anchor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liSymbol, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.tv_anchor, 9);
    }
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback28;
    /**
     * Bits are 0x1 for viewModel set, 0x2 for articleState set and 0x4 for a full refresh.
     * Starting at -1 makes hasPendingBindings report true before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public AttachmentImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot of the mapped array to the view type the superclass expects, in the
     * superclass's parameter order rather than slot order; slot 0 is the root layout.
     */
    private AttachmentImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ArticleImageItem) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LiSymbolView) bindings[7]
            , (CircularProgressIndicator) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.iconPrimary.setTag(null);
        this.iconSecondary.setTag(null);
        this.progressIndicator.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The integer is the sourceId handed back to _internalCallbackOnClick: 2 for the listener
        // attached to iconPrimary and 1 for the one on iconSecondary. Both are created before
        // invalidateAll so the first pass can attach them.
        mCallback27 = new ClickHandler4(this, 2);
        mCallback28 = new ClickHandler4(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: both masks tested in
                // executeBindings (0x6 and 0x4) include it, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
            // The id PublisherBR.editorState routes to setViewModel and PublisherBR.callback
            // routes to setArticleState. Any other id returns false, which tells the caller this
            // binding has no such variable.
            if (PublisherBR.editorState == variableId) {
                setViewModel((RichTextEditorBinder) variable);
            }
            else if (PublisherBR.callback == variableId) {
                setArticleState((BaseArticleItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RichTextEditorBinder ViewModel) {
        // Sets only bit 0x1, which neither mask in executeBindings tests, so no view is refreshed;
        // the new value is read only when an icon is tapped.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PublisherBR.editorState);
        super.requestRebind();
    }
    @Override
    public void setArticleState(@Nullable BaseArticleItem ArticleState) {
        this.articleState = ArticleState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PublisherBR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int articleStateImageCardVisibility = 0;
        int articleStateImageErrorVisibility = 0;
        int articleStateDeleteVisibility = 0;
        int articleStateErrorVisibility = 0;
        BaseArticleItem articleState = this.articleState;
        int articleStatePauseVisibility = 0;
        int articleStatePauseProgress = 0;
        int articleStateImageGuideVisibility = 0;
        AttachmentUiModel articleStateAttachmentUiModel = null;
        boolean localAttachmentComplete = false;
        BaseDraftItem articleStateAttachment = null;
        boolean canRetryUpload = false;
        boolean isPausedWithoutContent = false;
        boolean isContentEmpty = false;
        boolean isLocalAttachmentValid = false;
        boolean isUploadingWithoutContent = false;

        // Runs for an articleState change (0x2) or a full refresh (0x4). A null articleState,
        // draft item or UI model stops the reads and leaves every flag false and the progress at
        // 0, so all six views become GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if (articleState != null) {
                    // read articleState.attachment
                    articleStateAttachment = articleState.getDraftItem();
                }


                if (articleStateAttachment != null) {
                    // read articleState.attachment.attachmentUiModel
                    articleStateAttachmentUiModel = articleStateAttachment.getAttachmentUiModel();
                }


                if (articleStateAttachmentUiModel != null) {
                    // read articleState.attachment.attachmentUiModel.localAttachmentComplete
                    localAttachmentComplete = articleStateAttachmentUiModel.isLocalAttachmentComplete();
                    // read articleState.attachment.attachmentUiModel.localAttachmentValid
                    isLocalAttachmentValid = articleStateAttachmentUiModel.isLocalAttachmentValid();
                    // read articleState.attachment.attachmentUiModel.uploadPercent
                    articleStatePauseProgress = articleStateAttachmentUiModel.getUploadPercent();
                    // read articleState.attachment.attachmentUiModel.contentEmpty
                    isContentEmpty = articleStateAttachmentUiModel.isContentEmpty();
                    // read articleState.attachment.attachmentUiModel.canRetryUpload
                    canRetryUpload = articleStateAttachmentUiModel.getCanRetryUpload();
                    // read articleState.attachment.attachmentUiModel.uploadingWithoutContent
                    isUploadingWithoutContent = articleStateAttachmentUiModel.isUploadingWithoutContent();
                    // read articleState.attachment.attachmentUiModel.pausedWithoutContent
                    isPausedWithoutContent = articleStateAttachmentUiModel.isPausedWithoutContent();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(localAttachmentComplete) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isLocalAttachmentValid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isContentEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(canRetryUpload) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isUploadingWithoutContent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPausedWithoutContent) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read localAttachmentComplete ? View.VISIBLE : View.GONE
                articleStateImageCardVisibility = ((localAttachmentComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isLocalAttachmentValid ? View.VISIBLE : View.GONE
                articleStateImageErrorVisibility = ((isLocalAttachmentValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isContentEmpty ? View.VISIBLE : View.GONE
                articleStateDeleteVisibility = ((isContentEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read canRetryUpload ? View.VISIBLE : View.GONE
                articleStateErrorVisibility = ((canRetryUpload) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isUploadingWithoutContent ? View.VISIBLE : View.GONE
                articleStatePauseVisibility = ((isUploadingWithoutContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isPausedWithoutContent ? View.VISIBLE : View.GONE
                articleStateImageGuideVisibility = ((isPausedWithoutContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view follows one flag: thumbnail follows localAttachmentComplete, iconPrimary
        // pausedWithoutContent, iconSecondary canRetryUpload, subtitleText localAttachmentValid
        // and divider contentEmpty. For example, uploadingWithoutContent true with uploadPercent
        // 40 shows progressIndicator at 40.
        if ((dirtyFlags & 0x6L) != 0) {
            this.thumbnail.setVisibility(articleStateImageCardVisibility);
            this.iconPrimary.setVisibility(articleStateImageGuideVisibility);
            this.iconSecondary.setVisibility(articleStateErrorVisibility);
            this.progressIndicator.setProgress(articleStatePauseProgress);
            this.progressIndicator.setVisibility(articleStatePauseVisibility);
            this.subtitleText.setVisibility(articleStateImageErrorVisibility);
            this.divider.setVisibility(articleStateDeleteVisibility);
        }
        // Listeners are attached only on a full refresh because they never change, so later
        // articleState updates skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconPrimary.setOnClickListener(mCallback27);
            this.iconSecondary.setOnClickListener(mCallback28);
        }
    }

    /**
     * Fields are read at tap time, so a tap uses whatever viewModel and articleState are set then,
     * even before a rebind. Nothing happens if viewModel or its handler is null, while
     * articleState may be passed on as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // articleState
        BaseArticleItem articleState = this.articleState;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        RichTextEditorBinder viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);

        switch(sourceId) {
            // sourceId 2 comes from iconPrimary and calls handleUploadAttachment with true and the
            // current item; sourceId 1 from iconSecondary calls handleImageScale.
            case 2: {

                if (viewModelJavaLangObjectNull) {
                    RichTextEditorHandler handler = viewModel.getRichTextEditorHandler();
                    if (handler != null) {
                        handler.handleUploadAttachment(true, articleState);
                    }
                }
                break;
            }
            case 1: {

                if (viewModelJavaLangObjectNull) {
                    RichTextEditorHandler handler = viewModel.getRichTextEditorHandler();
                    if (handler != null) {
                        handler.handleImageScale(articleState);
                    }
                }
                break;
            }
        }
    }
}
