/*
 * Binds one video attachment item layout: setters store the view model, attachment and lifecycle
 * owner, mark a dirty bit and request a rebind, and executeBindings later reads those bits to
 * update only the affected views. Bit 1 is the view model, 2 the attachment, 4 the lifecycle owner
 * and 8 a full refresh set by invalidateAll. The view model supplies the delete handler and the
 * video listener, and the attachment supplies the upload state model. Two ClickHandler4 listeners
 * send clicks back into _internalCallbackOnClick by source id, and dirtyFlags is only read or
 * written inside synchronized (this).
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oplus.community.common.ui.view.VideoPlayerView;
import com.oplus.community.model.entity.AttachmentUiModel;
import com.oplus.community.publisher.R;

public class AttachmentItemBinding extends ArticleVideoBinding implements ClickHandler4.ClickCallback {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expressions, so they are only looked up at slots 9,
     * 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stubView, 9);
        sViewsWithIds.put(R.id.indeterminateProgress, 10);
        sViewsWithIds.put(R.id.cover, 11);
    }
    /**
     * The root ConstraintLayout from slot 0, handed to the video layout adapter on every
     * attachment rebind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created in the private constructor with source id 1, and attached to uploadButton whenever
     * bit 8 is dirty.
     */
    @Nullable
    private final View.OnClickListener uploadListener;
    /**
     * Created with source id 2, and attached to deleteButton in the same step as the upload
     * listener.
     */
    @Nullable
    private final View.OnClickListener deleteListener;
    /**
     * Pending-change bitmask; it starts with every bit set and is reset to 8 by the invalidateAll
     * call in the constructor.
     */
    private long dirtyFlags = -1;

    public AttachmentItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Maps 12 views; the array indices match the casts in the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Copying and clearing the flags under the lock means a setter called while this pass runs
        // sets fresh bits and gets another pass, rather than having its bits cleared by this one.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        RichTextEditorBinder viewModel = this.viewModel;
        BaseArticleItem attachment = this.attachment;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        AttachmentUiModel attachmentUi = null;
        VideoActionListener extra = null;
        int deleteVisibility = 0;
        int contentEmptyVisibility = 0;
        int playerVisibility = 0;
        int pausedVisibility = 0;
        int uploadingVisibility = 0;
        int progressUploadProgressUiModel = 0;
        // Mask 15 means any variable changed or a full refresh; e.g. after only
        // setLifecycleOwnerVariable the flags are 4, so this block still computes extra and
        // attachmentUi for the final adapter call but skips the 9 and 10 sub-blocks.
        if ((localDirtyFlags & 15) != 0) {
            // Mask 9 is the view model or a full refresh; the delete button shows only when the
            // item action callback exists and reports hasDeleteAttachmentFlag, and a null view
            // model or callback gives GONE.
            if ((localDirtyFlags & 9) != 0) {
                DeleteAttachmentHandler deleteAttachment = null;
                if (viewModel != null) {
                    deleteAttachment = viewModel.getItemActionCallback();
                }
                boolean deleteAttachmentHasDeleteAttachmentFlag = false;
                if (deleteAttachment != null) {
                    deleteAttachmentHasDeleteAttachmentFlag = deleteAttachment.hasDeleteAttachmentFlag();
                }
                if ((localDirtyFlags & 9) != 0) {
                    localDirtyFlags = deleteAttachmentHasDeleteAttachmentFlag
                        ? (localDirtyFlags | 8192L)
                        : (localDirtyFlags | 4096L);
                }
                deleteVisibility = deleteAttachmentHasDeleteAttachmentFlag ? View.VISIBLE : View.GONE;
            }
            // extra and attachmentUi stay null when the view model, the attachment or its draft
            // item is null, and the adapters below receive those nulls.
            if (viewModel != null) {
                extra = viewModel.getVideoActionListener();
            }
            BaseDraftItem draft = null;
            if (attachment != null) {
                draft = attachment.getDraftItem();
            }
            if (draft != null) {
                attachmentUi = draft.getAttachmentUiModel();
            }
            // Mask 10 is the attachment or a full refresh; with a null attachmentUi every flag
            // stays false, so the content-empty, paused and uploading views go GONE, the player is
            // VISIBLE and progress is 0.
            if ((localDirtyFlags & 10) != 0) {
                boolean isContentEmpty = false;
                boolean isUploadingWithoutContent = false;
                boolean isPausedWithoutContent = false;
                if (attachmentUi != null) {
                    progressUploadProgressUiModel = attachmentUi.getUploadPercent();
                    isContentEmpty = attachmentUi.isContentEmpty();
                    isUploadingWithoutContent = attachmentUi.isUploadingWithoutContent();
                    isPausedWithoutContent = attachmentUi.isPausedWithoutContent();
                }
                if ((localDirtyFlags & 10) != 0) {
                    localDirtyFlags = isContentEmpty
                        ? (localDirtyFlags | 2048L)
                        : (localDirtyFlags | 1024L);
                }
                if ((localDirtyFlags & 10) != 0) {
                    localDirtyFlags = isUploadingWithoutContent
                        ? (localDirtyFlags | 32L)
                        : (localDirtyFlags | 16L);
                }
                if ((localDirtyFlags & 10) != 0) {
                    localDirtyFlags = isPausedWithoutContent
                        ? (localDirtyFlags | 640L)
                        : (localDirtyFlags | 320L);
                }
                contentEmptyVisibility = isContentEmpty ? View.VISIBLE : View.GONE;
                // Paused-without-content hides the player with INVISIBLE, which keeps its layout
                // space, and shows the paused title, hint and upload button; otherwise the player
                // is VISIBLE and those three are GONE.
                playerVisibility = isPausedWithoutContent ? View.INVISIBLE : View.VISIBLE;
                pausedVisibility = isPausedWithoutContent ? View.VISIBLE : View.GONE;
                uploadingVisibility = isUploadingWithoutContent ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are attached only on a full refresh, because they are fixed for the lifetime
        // of this binding.
        if ((localDirtyFlags & 8) != 0) {
            deleteButton.setOnClickListener(deleteListener);
            uploadButton.setOnClickListener(uploadListener);
        }
        if ((localDirtyFlags & 9) != 0) {
            deleteButton.setVisibility(deleteVisibility);
        }
        // The upload button shares pausedVisibility, so it appears only when the upload is paused
        // without content.
        if ((localDirtyFlags & 10) != 0) {
            contentEmptyView.setVisibility(contentEmptyVisibility);
            BindingAdapters1.bindVideoLayout(rootLayout, attachmentUi, videoPlayer);
            progressIndicator.setProgress(progressUploadProgressUiModel);
            progressIndicator.setVisibility(uploadingVisibility);
            uploadButton.setVisibility(pausedVisibility);
            videoOverlay.setVisibility(playerVisibility);
            pausedTitle.setVisibility(pausedVisibility);
            pausedHint.setVisibility(pausedVisibility);
            videoPlayer.setVisibility(playerVisibility);
        }
        // Runs for any change, so a new lifecycle owner alone still reaches the player together
        // with the current attachment model and listener.
        if ((localDirtyFlags & 15) != 0) {
            BindingAdapters2.bindLocalVideoInfo(videoPlayer, attachmentUi, lifecycleOwner, extra);
        }
    }

    /**
     * True from a setter or invalidateAll until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 8, which every mask in executeBindings includes, so the next pass rebinds all
     * views and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The super call registers 0 local fields, so there are no observed fields and this returns
     * false for every change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Dispatches by BR id to the typed setters; an object of the wrong type throws
     * ClassCastException, and an unknown id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RichTextEditorBinder) variable);
        } else if (BR.attachment == variableId) {
            setAttachment((BaseArticleItem) variable);
        } else if (BR.lifecycleOwner == variableId) {
            setLifecycleOwnerVariable((LifecycleOwner) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores the value, sets its bit under the lock, notifies observers of the BR
     * property and schedules a rebind; e.g. setViewModel leaves bit 1, which rebinds the delete
     * button visibility and the video info but not the upload views.
     */
    public void setViewModel(@Nullable RichTextEditorBinder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setAttachment(@Nullable BaseArticleItem attachment) {
        this.attachment = attachment;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    public void setLifecycleOwnerVariable(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.lifecycleOwner);
        super.requestRebind();
    }

    /**
     * Case 1 comes from uploadListener and passes the current attachment to the editor handler's
     * upload method; case 2 comes from deleteListener and calls the delete video callback. A null
     * view model, handler or callback makes the click do nothing, and other ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                RichTextEditorBinder viewModel = this.viewModel;
                BaseArticleItem attachment = this.attachment;
                if (viewModel != null) {
                    RichTextEditorHandler h = viewModel.getRichTextEditorHandler();
                    if (h != null) {
                        h.handleUploadAttachment(true, attachment);
                    }
                }
                break;
            }
            case 2: {
                RichTextEditorBinder viewModel = this.viewModel;
                if (viewModel != null) {
                    DeleteAttachmentHandler callback = viewModel.getItemActionCallback();
                    if (callback != null) {
                        callback.handleDeleteVideoCallback(true);
                    }
                }
                break;
            }
        }
    }

    /**
     * Casts the mapped views into the parent's constructor in its argument order and keeps slot 0
     * as the root. It then clears the view tags that mapBindings used to find them and tags the
     * root with this binding. The listeners are created before invalidateAll so that the first
     * pass can attach them.
     */
    private AttachmentItemBinding(DataBindingComponent component, View rootView, Object[] dataBindings) {
        super(component, rootView, 0, (LinearLayout) dataBindings[10],
                (ImageView) dataBindings[8], (View) dataBindings[3],
                (LinearProgressIndicator) dataBindings[4],
                (View) dataBindings[5], (View) dataBindings[2],
                (View) dataBindings[9],
                (TextView) dataBindings[7], (TextView) dataBindings[6],
                (VideoPlayerView) dataBindings[1], (ImageView) dataBindings[11]);
        deleteButton.setTag(null);
        contentEmptyView.setTag(null);
        rootLayout = (ConstraintLayout) dataBindings[0];
        rootLayout.setTag(null);
        progressIndicator.setTag(null);
        uploadButton.setTag(null);
        videoOverlay.setTag(null);
        pausedTitle.setTag(null);
        pausedHint.setTag(null);
        videoPlayer.setTag(null);
        setRootTag(rootView);
        uploadListener = new ClickHandler4(this, 1);
        deleteListener = new ClickHandler4(this, 2);
        invalidateAll();
    }
}
