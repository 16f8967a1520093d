/*
 * Binds a comment list item to its views with the Android data binding library. Three variables
 * (comment, action handler, date formatter) arrive through setters or setVariable; each setter
 * records a dirty bit and schedules a rebind, and executeBindings later recomputes only the view
 * values whose inputs changed. Bits 0x1, 0x2 and 0x4 mark the comment, handler and formatter, and
 * 0x8 marks a full rebind, which also attaches the click listeners. Clicks on four views come back
 * through _internalCallbackOnClick, which forwards them to the action handler along with the
 * current comment.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.CommentDTO;

public class CommentItemBindingImpl2 extends CommentItemBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with this id at index 12 of its result array, which the
        // constructor casts to the card view.
        sViewsWithIds.put(R.id.original, 12);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout replyLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Read and written only inside synchronized (this), because setters and the rebind pass can
     * run in separate calls; the constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, matching indices 0 through 12 used by the private
        // constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding
                .mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CommentItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.oplus.community.common.ui.widget.SquareNineView) bindings[6]
                , (com.garberex.appcompat.cardview.COUICardView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (com.oplus.community.common.ui.widget.AvatarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags on the bound views once they have been mapped into the array.
        this.contentText.setTag(null);
        this.imageGrid.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.replyLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.replyLayout.setTag(null);
        this.statusText.setTag(null);
        this.structuredContentView.setTag(null);
        this.attachmentFrame.setTag(null);
        this.timeText.setTag(null);
        this.tvFeatured.setTag(null);
        this.tvOriginal.setTag(null);
        this.userAvatar.setTag(null);
        this.userName.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        // Marks everything dirty (0x8) so the first executeBindings fills every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 passes every mask test in executeBindings (0x9, 0xb,
            // 0xd and 0xf), so no per-variable bits are needed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.comments == variableId) {
            setComment((CommentItem) variable);
        } else if (BR.actionHandler == variableId) {
            setActionHandler((ThreadsViewModel) variable);
        } else if (BR.formatter == variableId) {
            setFormatter((DateFormats) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComment(@Nullable CommentItem Comment) {
        this.comment = Comment;
        synchronized (this) {
            // ORed in, so bits recorded by other setters before the next rebind are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comments);
        super.requestRebind();
    }

    public void setActionHandler(@Nullable ThreadsViewModel ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    public void setFormatter(@Nullable DateFormats Formatter) {
        this.formatter = Formatter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.formatter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock, so a setter called while
        // the views are being updated leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItem comment = this.comment;
        ThreadsViewModel actionHandler = this.actionHandler;
        DateFormats formatter = this.formatter;
        int statusTextColor;
        String userNameText;
        long referenceTime;
        long createdTime;
        UserInfo userInfo;
        int contentVisibility;
        int attachmentFrameVisibility;
        int featuredVisibility;
        AttachmentInfoDTO singleAttachment;
        boolean deleted;
        String contentString;
        AttachmentInfoDTO gridAttachment;
        int originalVisibility;
        // Nothing is recomputed unless one of the four input bits is set; otherwise every value
        // takes the defaults in the final else.
        if ((dirtyFlags & 0xfL) != 0) {
            // Comment-derived display values are needed only when the comment changed or
            // everything is dirty (0x1 or 0x8). Example: a lone setFormatter leaves 0x4, so 0x9
            // fails and these keep defaults that are never applied, because the view writes below
            // test the same mask.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean merged;
                boolean featured;
                boolean hasContent;
                // A null comment counts as not merged, not featured, and without content,
                // attachment or user.
                if (comment != null) {
                    merged = comment.isMerged();
                    featured = comment.isFeatured();
                    singleAttachment = comment.getSingleAttachment();
                    hasContent = comment.hasContent();
                    userInfo = comment.getUserInfo();
                } else {
                    merged = false;
                    featured = false;
                    hasContent = false;
                    singleAttachment = null;
                    userInfo = null;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= merged ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= featured ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    dirtyFlags |= hasContent ? 0x8000L : 0x4000L;
                }
                deleted = CommentUtils.isDeleted(comment);
                // also marks whether the display name (0x100) or the attachment check (0x10) is needed
                if ((dirtyFlags & 0x9L) != 0) {
                    // Only 0x10 and 0x100 are read later: a deleted comment skips both the
                    // single-attachment check and the display name, because the view then shows
                    // the deleted message and the attachment is hidden anyway.
                    dirtyFlags |= deleted ? 0x20220L : 0x10110L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so each label shows only when its flag
                // is true.
                originalVisibility = merged ? 0 : 8;
                featuredVisibility = featured ? 0 : 8;
                contentVisibility = hasContent ? 0 : 8;
                // Deleted comments use the hint color and the rest use the primary text color,
                // resolved through the status view.
                statusTextColor = ViewDataBinding.getColorFromResource(statusText,
                        deleted ? com.oplus.community.resources.R.color.coui_common_hint_color
                                : com.oplus.community.resources.R.color.color_text_primary);
                userNameText = userInfo != null ? userInfo.getNickname() : null;
            } else {
                statusTextColor = 0;
                deleted = false;
                originalVisibility = 0;
                featuredVisibility = 0;
                contentVisibility = 0;
                userNameText = null;
                singleAttachment = null;
                userInfo = null;
            }
            // Timestamps are read when the comment, the formatter or everything is dirty (mask
            // 0xd), because the relative time depends on both comment and formatter; a null
            // comment gives zero times.
            if ((dirtyFlags & 0xdL) != 0) {
                CommentDTO commentDto;
                if (comment != null) {
                    referenceTime = comment.getReferenceTime();
                    commentDto = comment.getComment();
                } else {
                    referenceTime = 0L;
                    commentDto = null;
                }
                // Content text depends only on the comment, so even inside this block it is
                // rebuilt only under 0x9.
                if ((dirtyFlags & 0x9L) != 0) {
                    contentString = TextUtil.asString(commentDto != null
                            ? commentDto.getDisplayContent(getRoot().getContext()) : null);
                } else {
                    contentString = null;
                }
                createdTime = commentDto != null ? commentDto.getCreatedTime() : 0L;
            } else {
                referenceTime = 0L;
                createdTime = 0L;
                contentString = null;
            }
            // The grid attachment is fetched again under 0xb because the image grid is bound with
            // both it and the action handler; a lone setActionHandler (0x2) rebinds the grid and
            // leaves the other views alone.
            if ((dirtyFlags & 0xbL) != 0) {
                if (comment != null) {
                    gridAttachment = comment.getGridAttachment();
                } else {
                    gridAttachment = null;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    boolean noGridAttachment = gridAttachment == null;
                    if ((dirtyFlags & 0x9L) != 0) {
                        dirtyFlags |= noGridAttachment ? 0x80000L : 0x40000L;
                    }
                    // The attachment frame is hidden (8) when there is no grid attachment and
                    // shown (0) otherwise.
                    attachmentFrameVisibility = noGridAttachment ? 8 : 0;
                } else {
                    attachmentFrameVisibility = 0;
                }
            } else {
                attachmentFrameVisibility = 0;
                gridAttachment = null;
            }
        } else {
            statusTextColor = 0;
            attachmentFrameVisibility = 0;
            originalVisibility = 0;
            featuredVisibility = 0;
            deleted = false;
            contentVisibility = 0;
            referenceTime = 0L;
            createdTime = 0L;
            userInfo = null;
            userNameText = null;
            contentString = null;
            singleAttachment = null;
            gridAttachment = null;
        }
        CharSequence timeString;
        // Without a formatter, the time text is cleared to null whenever the time inputs changed.
        if ((dirtyFlags & 0xdL) != 0 && formatter != null) {
            timeString = formatter.formatRelativeDateTime(getRoot().getContext(), createdTime, referenceTime);
        } else {
            timeString = null;
        }
        // Bit 0x10 is set only for a non-deleted comment; then a null comment, or one without a
        // single attachment, gives true. For a deleted comment this stays false, and deleted alone
        // hides the view.
        boolean noSingleAttachment = (dirtyFlags & 0x10L) != 0
                ? !(comment != null ? comment.hasSingleAttachment() : false) : false;
        // Computed only for non-deleted comments (bit 0x100); a deleted comment shows the deleted
        // message instead.
        String displayName = (dirtyFlags & 0x100L) != 0 ? TextUtil.asString(CommentUtils.getDisplayName(comment)) : null;
        String statusString;
        int singleAttachmentVisibility;
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: a non-deleted comment with a single attachment gives deleted false and
            // noSingleAttachment false, so the structured content view is shown (0).
            boolean hideSingleAttachment = deleted || noSingleAttachment;
            statusString = deleted
                    ? statusText.getResources().getString(com.oplus.community.resources.R.string.nova_community_message_thread_deleted)
                    : displayName;
            dirtyFlags |= hideSingleAttachment ? 0x2000L : 0x1000L;
            singleAttachmentVisibility = hideSingleAttachment ? 8 : 0;
        } else {
            singleAttachmentVisibility = 0;
            statusString = null;
        }
        // Views are written only under the same masks that computed their values, so defaults from
        // skipped branches never reach the views.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentString);
            this.contentText.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setTextColor(statusTextColor);
            this.structuredContentView.setVisibility(singleAttachmentVisibility);
            BindingAdapters.bindAttachment(this.structuredContentView, singleAttachment);
            this.attachmentFrame.setVisibility(attachmentFrameVisibility);
            this.tvFeatured.setVisibility(featuredVisibility);
            this.tvOriginal.setVisibility(originalVisibility);
            BindingAdapters.bindAvatar(this.userAvatar, userInfo, null, null, null);
            TextViewBindingAdapter.setText(this.userName, userNameText);
            UserBindingAdapters.bindUserName(this.userName, userInfo, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.bindImageGrid(this.imageGrid, gridAttachment, actionHandler);
        }
        // Listeners are attached only on a full rebind because they are created once in the
        // constructor and never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.containerLayout.setOnClickListener(mCallback1);
            this.replyLayout.setOnClickListener(mCallback2);
            this.tvFeatured.setOnClickListener(mCallback4);
            this.tvOriginal.setOnClickListener(mCallback3);
        }
        // Runs when the comment, the formatter or everything changed, the same mask that computed
        // the time inputs.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ThreadsViewModel actionHandler = this.actionHandler;
                CommentItem comment = this.comment;
                // Detail navigation needs both a handler and a comment; a click before either is
                // set does nothing.
                if (actionHandler != null && comment != null) {
                    actionHandler.jumpToCommentDetailPage(comment.getCommentId(), comment.getCommentThreadId(),
                            comment.getCommentTargetId());
                }
                break;
            }
            case 2: {
                ThreadsViewModel actionHandler = this.actionHandler;
                CommentItem comment = this.comment;
                if (actionHandler != null && comment != null) {
                    actionHandler.jumpToArticleDetailPage(comment.getArticleId(), -1);
                }
                break;
            }
            case 3: {
                ThreadsViewModel actionHandler = this.actionHandler;
                if (actionHandler != null) {
                    // Only the handler is needed here; the clicked view itself is passed to it.
                    actionHandler.showMergedDiscussionTips(callbackArg_0);
                }
                break;
            }
            case 4: {
                ThreadsViewModel actionHandler = this.actionHandler;
                if (actionHandler != null) {
                    actionHandler.showFeaturedTips(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
}
