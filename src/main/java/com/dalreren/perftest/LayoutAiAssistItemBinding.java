/*
 * Binds one AI-assist item layout to three variables (the assist state, the comment state and the
 * view model) and routes taps back to the view model. Each setter records a dirty bit under the
 * object lock and asks for a rebind. executeBindings later reads and clears those bits together
 * and recomputes only the views whose inputs changed. Bit 1 marks the assist state, bit 2 the
 * comment state, bit 4 the view model and bit 8 a full rebind, so every mask tied to an input also
 * includes 8. Six click listeners share one callback that switches on an index.
 */
package com.dalreren.perftest;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.oplus.community.circle.R;
import com.oplus.community.circle.ui.widget.AvatarStackLayout;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.EmoticonSpanTextView;
import com.oplus.community.model.entity.CommentAigcDTO;
import com.oplus.community.model.entity.CommentDTO;

import java.util.List;

/**
 * Sets its inherited view fields through the base constructor, and the inherited commentState,
 * aiAssistState and viewModel fields through the setters below.
 */
public class LayoutAiAssistItemBinding extends AiAssistItemViewModel implements BindingClickListener.ClickCallback {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array,
     * so that mapBindings can still hand them to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock. executeBindings ORs higher bits such as 0x20 and 0x200000
     * into its local copy to record which branch a value took.
     */
    private long mDirtyFlags;
    /**
     * Each listener forwards to _internalCallbackOnClick with a fixed index; the listeners are
     * created once and attached on a full rebind.
     */
    @Nullable
    private final View.OnClickListener originalArticleListener;
    @Nullable
    private final View.OnClickListener likeListener;
    @Nullable
    private final View.OnClickListener detailsListener;
    @Nullable
    private final View.OnClickListener referencesListener;
    @Nullable
    private final View.OnClickListener notHelpfulListener;
    @Nullable
    private final View.OnClickListener helpfulListener;
    /**
     * Slot 0 of the bindings array, kept here because the base constructor does not receive it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 19 to 22 follow the 19 tagged views in slots 0 to 18, giving the 23 slots
        // requested from mapBindings.
        sparseIntArray.put(R.id.iv_sources_arrow, 19);
        sparseIntArray.put(R.id.tv_helpful, 20);
        sparseIntArray.put(R.id.barrier_comment, 21);
        sparseIntArray.put(R.id.fl_other_info, 22);
    }

    public LayoutAiAssistItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 23-slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LayoutAiAssistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order; a mismatch either throws
        // ClassCastException or binds the wrong view of the same type.
        super(bindingComponent, root, 0, (AvatarLayout) bindings[3], (AvatarStackLayout) bindings[9], (Barrier) bindings[21], (ImageView) bindings[5], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[8], (EmoticonSpanTextView) bindings[6], (TextView) bindings[14], (FlexboxLayout) bindings[22], (Group) bindings[18], (ImageView) bindings[19], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[20], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[17], (View) bindings[1]);
        // Marks everything dirty until invalidateAll, at the end of this constructor, replaces the
        // value with 8.
        this.mDirtyFlags = -1L;
        // Clears the tag that data binding placed on each bound view to locate it, so no leftover
        // tag stays on the views.
        this.avatarView.setTag((Object) null);
        this.avatarStackView.setTag((Object) null);
        this.likeIcon.setTag((Object) null);
        this.sourcesLayout.setTag((Object) null);
        this.targetCommentLayout.setTag((Object) null);
        this.referencesLayout.setTag((Object) null);
        this.contentView.setTag((Object) null);
        this.hintView.setTag((Object) null);
        this.groupIndicator.setTag((Object) null);
        this.likeCountView.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.timeView.setTag((Object) null);
        this.notHelpfulView.setTag((Object) null);
        this.aigcSourceView.setTag((Object) null);
        this.nicknameView.setTag((Object) null);
        this.helpfulView.setTag((Object) null);
        this.detailsView.setTag((Object) null);
        this.originalArticleView.setTag((Object) null);
        this.dividerView.setTag((Object) null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The index given to each listener selects its case in _internalCallbackOnClick: 1 like, 2
        // details, 3 references, 4 helpful, 5 not helpful, 6 original article.
        this.originalArticleListener = new BindingClickListener(this, 6);
        this.likeListener = new BindingClickListener(this, 1);
        this.detailsListener = new BindingClickListener(this, 2);
        this.referencesListener = new BindingClickListener(this, 3);
        this.notHelpfulListener = new BindingClickListener(this, 5);
        this.helpfulListener = new BindingClickListener(this, 4);
        // Schedules the first full bind with only bit 8 set.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int index, View handler) {
        switch (index) {
            case 1:
                // Only the view model is checked here; the comment state is passed on even when it
                // is null.
                AiAssistViewModel viewModel2 = this.viewModel;
                AiAssistModels.AiAssistCallback commentState = this.commentState;
                if (viewModel2 != null) {
                    viewModel2.onCommentLike(commentState);
                    return;
                }
                return;
            case 2:
                AiAssistViewModel viewModel3 = this.viewModel;
                // Cases 2 to 5 need both the view model and the comment state, and they pass the
                // comment, not the state, to the view model; if either is null the tap is ignored.
                AiAssistModels commentState2 = this.commentState;
                if (viewModel3 != null && commentState2 != null) {
                    viewModel3.viewCommentDetails(commentState2.getComment());
                    return;
                }
                return;
            case 3:
                AiAssistViewModel viewModel4 = this.viewModel;
                AiAssistModels commentState3 = this.commentState;
                if (viewModel4 != null && commentState3 != null) {
                    viewModel4.showAiAssistReferencesDialog(commentState3.getComment());
                    return;
                }
                return;
            case 4:
                AiAssistViewModel viewModel5 = this.viewModel;
                AiAssistModels commentState4 = this.commentState;
                if (viewModel5 != null && commentState4 != null) {
                    viewModel5.handleAiAssistHelpful(commentState4.getComment());
                    return;
                }
                return;
            case 5:
                AiAssistViewModel viewModel6 = this.viewModel;
                AiAssistModels commentState5 = this.commentState;
                if (viewModel6 != null && commentState5 != null) {
                    viewModel6.handleAiAssistNoHelpful(commentState5.getComment());
                    return;
                }
                return;
            case 6:
                AiAssistViewModel viewModel7 = this.viewModel;
                // Opening the original article needs only the view model.
                if (viewModel7 != null) {
                    viewModel7.showOriginalArticle();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setCommentState(@Nullable AiAssistModels.AiAssistCallback commentState) {
        this.commentState = commentState;
        // Sets bit 2 under the same lock that executeBindings uses to read and clear the bits, so
        // a change made during a pass is kept for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of this binding's commentState property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR4.commentState);
        super.requestRebind();
    }

    @Override
    public void setAiAssistState(@Nullable AiAssistDataModel aiAssistState) {
        this.aiAssistState = aiAssistState;
        synchronized (this) {
            // With only bit 1 set, only the assist-state values and the views under mask 9 are
            // recomputed.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR4.aiAssistState);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AiAssistViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 recomputes the parts that depend on the view model, under masks 0xe and 0xc.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots the bits and clears them in one locked step; bits that setters raise during
        // this pass are left for the rebind those setters request.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable is read once, so every view in this pass sees the same values.
        AiAssistDataModel dataModel = this.aiAssistState;
        AiAssistModels.AiAssistCallback commentState = this.commentState;
        AiAssistViewModel viewModel = this.viewModel;
        // Mask 9 is bit 1 plus the full-rebind bit 8.
        long dataModelDirty = dirtyFlags & 9L;
        boolean reasoning;
        CharSequence reasoningText;
        if (dataModelDirty != 0L) {
            if (dataModel != null) {
                reasoningText = dataModel.getReasoningText();
                reasoning = dataModel.isReasoning();
            } else {
                reasoningText = null;
                reasoning = false;
            }
            // Bit 0x20 records that reasoning is on; it later gates the read of isDetailsHidden.
            if (dataModelDirty != 0L) {
                if (reasoning) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            reasoningText = null;
            reasoning = false;
        }
        // Throughout this method, 8 is View.GONE and 0 is View.VISIBLE.
        int gone = 8;
        List<UserInfo> list;
        CommentDTO comment;
        CharSequence timeText;
        String likeCountText;
        String aigcSourceText;
        boolean liked;
        int referencesLayoutVisibility;
        int dividerVisibility;
        boolean isFromOutside;
        int sourcesLayoutVisibility;
        int hintViewVisibility;
        String nickname;
        UserInfo userInfo;
        int groupVisibility;
        // Mask 0xe covers the comment state, the view model and a full rebind, because the time
        // text and the target comment depend on both variables.
        if ((dirtyFlags & 0xeL) != 0L) {
            long commentDirty = dirtyFlags & 0xaL;
            if (commentDirty != 0L) {
                CommentDTO dataComment;
                if (commentState != null) {
                    dataComment = commentState.getComment();
                } else {
                    dataComment = null;
                }
                CommentAigcDTO aigcDTO;
                boolean aigcExists;
                if (dataComment != null) {
                    aigcDTO = dataComment.getAigcInfo();
                    aigcExists = dataComment.isAigcSource();
                } else {
                    aigcDTO = null;
                    aigcExists = false;
                }
                if (commentDirty != 0L) {
                    dirtyFlags |= aigcExists ? 32768L : 16384L;
                }
                if (aigcDTO != null) {
                    list = aigcDTO.getUserInfoList();
                } else {
                    list = null;
                }
                // The sources layout is shown only for a comment whose isAigcSource() is true.
                if (!aigcExists) {
                    sourcesLayoutVisibility = 8;
                } else {
                    sourcesLayoutVisibility = 0;
                }
            } else {
                // These defaults are not applied, because the views they feed are updated only
                // under the same mask 0xa.
                list = null;
                sourcesLayoutVisibility = 0;
            }
            if (commentState != null) {
                comment = commentState.getComment();
            } else {
                comment = null;
            }
            DateFormats dateFormats;
            if (viewModel != null) {
                dateFormats = viewModel.getCurrentTimeFormats();
            } else {
                dateFormats = null;
            }
            // A missing comment is formatted as timestamp 0.
            long timeStamp = comment != null ? comment.getCreateTime() : 0L;
            // Formatted against the clock at bind time, so the shown time changes only when this
            // block runs again; without a view model the time text is null.
            timeText = dateFormats != null
                    ? dateFormats.formatRelativeDateTime(getRoot().getContext(), timeStamp, System.currentTimeMillis()) : null;
            long detailsDirty = dirtyFlags & 0xaL;
            if (detailsDirty != 0L) {
                likeCountText = ArticleEventParams.INSTANCE.formatLikeCount(comment);
                boolean hasReferences;
                boolean dividerVisible;
                boolean aiGenerated;
                if (comment != null) {
                    // The references layout and the divider both follow hasAigcSourceCount(), so
                    // they are shown or hidden together.
                    hasReferences = comment.hasAigcSourceCount();
                    dividerVisible = comment.hasAigcSourceCount();
                    userInfo = comment.getAuthor();
                    aigcSourceText = comment.getAigcSourceText(getRoot().getContext());
                    liked = comment.getLiked();
                    aiGenerated = comment.isAigcSource();
                } else {
                    aigcSourceText = null;
                    userInfo = null;
                    hasReferences = false;
                    liked = false;
                    dividerVisible = false;
                    aiGenerated = false;
                }
                if (detailsDirty != 0L) {
                    dirtyFlags |= hasReferences ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    dirtyFlags |= dividerVisible ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    dirtyFlags |= aiGenerated ? 640L : 320L;
                }
                referencesLayoutVisibility = hasReferences ? 0 : 8;
                dividerVisibility = dividerVisible ? 0 : 8;
                // The hint view and the group indicator are opposites: when isAigcSource() is true
                // the hint is visible (0) and the group gone (8), and otherwise the reverse.
                if (aiGenerated) {
                    hintViewVisibility = 0;
                } else {
                    hintViewVisibility = 8;
                }
                groupVisibility = aiGenerated ? 8 : 0;
                if (userInfo != null) {
                    nickname = userInfo.getNickname();
                } else {
                    nickname = null;
                }
            } else {
                likeCountText = null;
                aigcSourceText = null;
                userInfo = null;
                nickname = null;
                referencesLayoutVisibility = 0;
                dividerVisibility = 0;
                liked = false;
                hintViewVisibility = 0;
                groupVisibility = 0;
            }
            // Mask 0xc is the view-model bit plus a full rebind; bit 0x200000 records that
            // isFromOutside() was true.
            long viewModelDirty = dirtyFlags & 0xcL;
            if (viewModelDirty != 0L) {
                if (viewModel != null) {
                    isFromOutside = viewModel.isFromOutside();
                } else {
                    isFromOutside = false;
                }
                if (viewModelDirty != 0L) {
                    if (isFromOutside) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                isFromOutside = false;
            }
        } else {
            // Defaults for when neither the comment state nor the view model changed; in that case
            // no view fed by these values is updated.
            userInfo = null;
            timeText = null;
            comment = null;
            likeCountText = null;
            list = null;
            aigcSourceText = null;
            nickname = null;
            groupVisibility = 0;
            referencesLayoutVisibility = 0;
            dividerVisibility = 0;
            liked = false;
            sourcesLayoutVisibility = 0;
            isFromOutside = false;
            hintViewVisibility = 0;
        }
        boolean originalArticleVisible;
        // Reads the view model's own comment only when isFromOutside() was true; a null comment
        // counts as not an AIGC source, so the link stays visible.
        if ((dirtyFlags & 0x200000L) != 0L) {
            CommentDTO viewModelComment;
            if (viewModel != null) {
                viewModelComment = viewModel.getComment();
            } else {
                viewModelComment = null;
            }
            originalArticleVisible = !(viewModelComment != null ? viewModelComment.isAigcSource() : false);
        } else {
            originalArticleVisible = false;
        }
        boolean detailsVisible;
        // Evaluated only when reasoning is on in this pass.
        if ((dirtyFlags & 0x20L) != 0L) {
            detailsVisible = !(dataModel != null ? dataModel.isDetailsHidden() : false);
        } else {
            detailsVisible = false;
        }
        long reasoningDirty = dirtyFlags & 9L;
        int detailsViewVisibility;
        // Worked cases: reasoning on and details not hidden gives VISIBLE (0); reasoning on with
        // details hidden, or reasoning off, gives GONE (8).
        if (reasoningDirty != 0L) {
            if (!reasoning) {
                detailsVisible = false;
            }
            if (reasoningDirty != 0L) {
                dirtyFlags |= detailsVisible ? 524288L : 262144L;
            }
            detailsViewVisibility = detailsVisible ? 0 : 8;
        } else {
            detailsViewVisibility = 0;
        }
        long outsideDirty = dirtyFlags & 0xcL;
        int originalArticleVisibility;
        if (outsideDirty != 0L) {
            // The original-article link is shown only when isFromOutside() is true and the view
            // model's comment is null or not an AIGC source; every other case gives GONE.
            if (!isFromOutside) {
                originalArticleVisible = false;
            }
            if (outsideDirty != 0L) {
                dirtyFlags |= originalArticleVisible ? 131072L : 65536L;
            }
            originalArticleVisibility = originalArticleVisible ? 0 : gone;
        } else {
            originalArticleVisibility = 0;
        }
        // Applies the comment-driven views: the avatar, the stacked avatars, the like state, the
        // text fields and the visibilities derived above.
        if ((dirtyFlags & 0xaL) != 0L) {
            BindingAdapters2.bindAvatarUser(this.avatarView, userInfo, null, null, null);
            AvatarStackBindingAdapters.bindAvatars(this.avatarStackView, list);
            AvatarStackBindingAdapters.bindAvatarCount(this.avatarStackView, list);
            BindingAdapters2.bindLikeActivated(this.likeIcon, liked);
            this.sourcesLayout.setVisibility(sourcesLayoutVisibility);
            this.referencesLayout.setVisibility(referencesLayoutVisibility);
            this.hintView.setVisibility(hintViewVisibility);
            this.groupIndicator.setVisibility(groupVisibility);
            TextViewBindingAdapter.setText(this.likeCountView, likeCountText);
            TextViewBindingAdapter.setText(this.aigcSourceView, aigcSourceText);
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            // bindUserNameClick receives the same author that supplied the nickname.
            BindingAdaptersKt.bindUserNameClick(this.nicknameView, userInfo, null);
            this.dividerView.setVisibility(dividerVisibility);
        }
        // The listeners never change, so they are attached only on a full rebind (bit 8).
        if ((dirtyFlags & 8L) != 0L) {
            this.likeIcon.setOnClickListener(this.likeListener);
            this.referencesLayout.setOnClickListener(this.referencesListener);
            this.notHelpfulView.setOnClickListener(this.notHelpfulListener);
            this.helpfulView.setOnClickListener(this.helpfulListener);
            this.detailsView.setOnClickListener(this.detailsListener);
            this.originalArticleView.setOnClickListener(this.originalArticleListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // With no comment, the two target comment views are left as they were, while the time
            // text is still updated.
            if (comment != null) {
                CommentBindingAdaptersKt.bindTargetComment(this.targetCommentLayout, comment, viewModel);
                CommentBindingAdaptersKt.bindTargetComment(this.contentView, comment, viewModel);
            }
            TextViewBindingAdapter.setText(this.timeView, timeText);
        }
        if ((dirtyFlags & 9L) != 0L) {
            // Runs after the target comment block, so when both are dirty the content view
            // receives the assist-state content last.
            BindingAdapters3.bindHandleCommentContent(this.contentView, dataModel);
            TextViewBindingAdapter.setText(this.hintView, reasoningText);
            this.detailsView.setVisibility(detailsViewVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.originalArticleView.setVisibility(originalArticleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them, leaving only 8; every input mask includes 8,
        // so the next pass rebuilds every view.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int branchId) {
        // No observable fields were registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the three variables this layout declares and false for any other id,
        // telling the caller the variable was ignored.
        if (BR4.aiAssistState == variableId) {
            setAiAssistState((AiAssistDataModel) variable);
            return true;
        } else if (BR4.commentState == variableId) {
            setCommentState((AiAssistModels.AiAssistCallback) variable);
            return true;
        } else if (BR4.viewModel != variableId) {
            return false;
        } else {
            setViewModel((AiAssistViewModel) variable);
            return true;
        }
    }
}
