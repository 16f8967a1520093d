/*
 * Binds a comment row's views to three variables: a comment item, a presenter and a relative-time
 * formatter. Each setter stores its variable, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags and refreshes only the views whose inputs
 * changed. Four click listeners share one callback, which picks the presenter action by numeric
 * source id. Count, visibilities and time come from the presenter's comment, while the model text
 * comes from the comment item's comment.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.oplus.community.circle.R;
import com.oplus.community.common.utils.ExtensionsKt;
import com.oplus.community.model.entity.ActivityCount;
import com.oplus.community.model.entity.CommentDTO;

public class CommentItemBinding2 extends CommentItemBindingBase implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each listener forwards to _internalCallbackOnClick with the source id given in the
     * constructor; this one uses id 2, the merged-discussion tips.
     */
    @Nullable
    private final View.OnClickListener mMergedTipsOnClickAndroidViewViewOnClickListener;

    /**
     * Source id 4: shows the original article.
     */
    @Nullable
    private final View.OnClickListener mOriginalArticleOnClickAndroidViewViewOnClickListener;

    /**
     * Source id 1: replies to the comment; attached to the root layout.
     */
    @Nullable
    private final View.OnClickListener mReplyOnClickAndroidViewViewOnClickListener;

    /**
     * Source id 3: shows the featured tips.
     */
    @Nullable
    private final View.OnClickListener mTagTipsOnClickAndroidViewViewOnClickListener;

    // bit 0: commentItem, bit 1: presenter, bit 2: relativeTimeFormatter, bit 3: rebind all;
    // higher bits record the branches taken by the binding expressions
    private long dirtyFlags = -1;

    /**
     * Root container, which carries the reply click listener.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Indices 0 to 7 hold the other views and 8 holds this container, so the bindings array
        // needs 9 slots.
        sViewsWithIds.put(R.id.fl_other_info, 8);
    }

    public CommentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the layout's nine views into an array once, then hands it to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the expected view type at each index; a layout with a different view type
        // at an index fails here with ClassCastException.
        super(bindingComponent, root, 0, (FlexboxLayout) bindings[8], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7]);
        // Tags are cleared once the views have been resolved.
        this.countView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.timeView.setTag(null);
        this.modelView.setTag(null);
        this.featuredTipsView.setTag(null);
        this.mergedTipsView.setTag(null);
        this.flagView.setTag(null);
        this.originalArticleView.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // These source ids must match the branches in _internalCallbackOnClick: 1 reply, 2 merged
        // tips, 3 featured tips, 4 original article.
        this.mMergedTipsOnClickAndroidViewViewOnClickListener = new BindingClickListener(this, 2);
        this.mOriginalArticleOnClickAndroidViewViewOnClickListener = new BindingClickListener(this, 4);
        this.mReplyOnClickAndroidViewViewOnClickListener = new BindingClickListener(this, 1);
        this.mTagTipsOnClickAndroidViewViewOnClickListener = new BindingClickListener(this, 3);
        // Sets dirtyFlags to 8 and schedules the first full bind, which is also when the click
        // listeners get attached.
        invalidateAll();
    }

    /**
     * Dispatches a click by source id to the presenter. The presenter is read at click time, so a
     * later setPresenter takes effect without reattaching listeners. A null presenter or an
     * unknown id does nothing, and only ids 2 and 3 pass the clicked view along.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AiAssistViewModel aiAssistViewModel;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4 && (aiAssistViewModel = this.presenter) != null) {
                        aiAssistViewModel.showOriginalArticle();
                        return;
                    }
                    return;
                }
                AiAssistViewModel aiAssistViewModel2 = this.presenter;
                if (aiAssistViewModel2 != null) {
                    aiAssistViewModel2.showFeaturedTips(callbackArg_0);
                    return;
                }
                return;
            }
            AiAssistViewModel aiAssistViewModel3 = this.presenter;
            if (aiAssistViewModel3 != null) {
                aiAssistViewModel3.showMergedDiscussionTips(callbackArg_0);
                return;
            }
            return;
        }
        AiAssistViewModel aiAssistViewModel4 = this.presenter;
        if (aiAssistViewModel4 != null) {
            aiAssistViewModel4.replyComment();
        }
    }

    /**
     * Recomputes only the sections whose mask matches the snapshotted flags: 9 (commentItem or
     * full) sets the model text, 10 (presenter or full) sets the count and visibilities, 14 adds
     * the formatter for the time text, and 8 alone attaches listeners. For example,
     * setRelativeTimeFormatter leaves flags at 4, so only timeView is rewritten.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        long createTime = 0;
        // Taking and zeroing the flags under the lock means a setter called during binding records
        // a fresh change instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleItemBase commentItemImpl = this.commentItem;
        AiAssistViewModel presenterController = this.presenter;
        DateFormats formatter = this.relativeTimeFormatter;
        String commentItemModel;
        // The model text stays null when either the item or its comment is null.
        if ((dirtyFlags & 9) != 0) {
            CommentDTO commentItemModelTemp = commentItemImpl != null ? commentItemImpl.getComment() : null;
            commentItemModel = commentItemModelTemp != null ? commentItemModelTemp.getModel() : null;
        } else {
            commentItemModel = null;
        }
        boolean fromOutside;
        boolean draft;
        int countViewVisibility;
        int mergedTipsViewVisibility;
        int modelViewVisibility;
        int featuredTipsViewVisibility;
        int flagViewVisibility;
        String countText;
        CharSequence timeText;
        if ((dirtyFlags & 14) != 0) {
            if ((dirtyFlags & 10) != 0) {
                // A null presenter counts as not from outside.
                if (presenterController == null) {
                    fromOutside = false;
                } else {
                    fromOutside = presenterController.isFromOutside();
                }
                if ((dirtyFlags & 10) != 0) {
                    // Branch bits go into the local copy only; bit 32768 is read below to decide
                    // the original article's visibility.
                    dirtyFlags |= fromOutside ? 32768 : 16384;
                }
            } else {
                fromOutside = false;
            }
            // The comment is read from the presenter, not from commentItem, so visibilities and
            // time follow the presenter.
            CommentDTO commentImpl = presenterController != null ? presenterController.getComment() : null;
            if ((dirtyFlags & 10) != 0) {
                ActivityCount activityCount;
                boolean merged;
                boolean hasModel;
                boolean featured;
                boolean flag;
                // A null comment makes every flag false, and the count text falls back to a like
                // count of 0.
                if (commentImpl != null) {
                    draft = commentImpl.isDraft();
                    activityCount = commentImpl.getActivityCount();
                    merged = commentImpl.isMerged();
                    hasModel = commentImpl.hasModel();
                    featured = commentImpl.isFeatured();
                    flag = commentImpl.getStick();
                } else {
                    activityCount = null;
                    draft = false;
                    merged = false;
                    hasModel = false;
                    featured = false;
                    flag = false;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags |= draft ? 8192 : 4096;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags |= merged ? 512 : 256;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags |= hasModel ? 32 : 16;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags |= featured ? 128 : 64;
                }
                if ((dirtyFlags & 10) != 0) {
                    dirtyFlags |= flag ? 131072 : 65536;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: a draft hides the count, and every other
                // flag shows its view only when true.
                countViewVisibility = draft ? 8 : 0;
                mergedTipsViewVisibility = merged ? 0 : 8;
                modelViewVisibility = hasModel ? 0 : 8;
                featuredTipsViewVisibility = featured ? 0 : 8;
                flagViewVisibility = flag ? 0 : 8;
                countText = ExtensionsKt.likeCountText(activityCount != null ? activityCount.getLikeCount() : 0);
            } else {
                // These defaults are never written to views, because the visibility and count
                // writes below use the same mask 10.
                countText = null;
                countViewVisibility = 0;
                draft = false;
                mergedTipsViewVisibility = 0;
                modelViewVisibility = 0;
                featuredTipsViewVisibility = 0;
                flagViewVisibility = 0;
            }
            // createTime stays 0 when there is no comment, so the formatter still receives a
            // value.
            if (commentImpl != null) {
                createTime = commentImpl.getCreateTime();
            }
            timeText = null;
            if (formatter != null) {
                // Relative time is measured against the clock at bind time and is not refreshed
                // until bit 1, 2 or 3 is set again.
                timeText = formatter.formatRelativeDateTime(getRoot().getContext(), createTime, System.currentTimeMillis());
            }
        } else {
            timeText = null;
            countText = null;
            mergedTipsViewVisibility = 0;
            modelViewVisibility = 0;
            featuredTipsViewVisibility = 0;
            flagViewVisibility = 0;
            countViewVisibility = 0;
            fromOutside = false;
            draft = false;
        }
        boolean originalArticleViewVisible;
        // Visible only for an outside comment that is not a draft: bit 32768 means fromOutside was
        // true, and the next block forces false otherwise. E.g. fromOutside true and draft false
        // gives 0 (visible), while draft true gives 8 (gone).
        if ((dirtyFlags & 32768) != 0) {
            originalArticleViewVisible = !draft;
        } else {
            originalArticleViewVisible = false;
        }
        int originalArticleViewVisibility;
        if ((dirtyFlags & 10) != 0) {
            if (!fromOutside) {
                originalArticleViewVisible = false;
            }
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags |= originalArticleViewVisible ? 2048 : 1024;
            }
            originalArticleViewVisibility = originalArticleViewVisible ? 0 : 8;
        } else {
            originalArticleViewVisibility = 0;
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.countView, countText);
            this.countView.setVisibility(countViewVisibility);
            this.timeView.setVisibility(countViewVisibility);
            this.modelView.setVisibility(modelViewVisibility);
            this.featuredTipsView.setVisibility(featuredTipsViewVisibility);
            this.mergedTipsView.setVisibility(mergedTipsViewVisibility);
            this.flagView.setVisibility(flagViewVisibility);
            this.originalArticleView.setVisibility(originalArticleViewVisibility);
        }
        // The listeners are fixed objects, so they are attached only on a full rebind, not on each
        // variable change.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.mReplyOnClickAndroidViewViewOnClickListener);
            this.featuredTipsView.setOnClickListener(this.mTagTipsOnClickAndroidViewViewOnClickListener);
            this.mergedTipsView.setOnClickListener(this.mMergedTipsOnClickAndroidViewViewOnClickListener);
            this.originalArticleView.setOnClickListener(this.mOriginalArticleOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            // Runs on any of bits 1 to 3, since the time depends on both the presenter's comment
            // and the formatter.
            TextViewBindingAdapter.setText(this.timeView, timeText);
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.modelView, commentItemModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Marks bit 0, which refreshes only the model text (mask 9).
     */
    public void setCommentItem(@Nullable ArticleItemBase commentItem) {
        this.commentItem = commentItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR4.commentItem);
        super.requestRebind();
    }

    /**
     * Marks bit 1, which refreshes the count, the visibilities and the time text.
     */
    public void setPresenter(@Nullable AiAssistViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR4.presenter);
        super.requestRebind();
    }

    /**
     * Marks bit 2, which refreshes only the time text.
     */
    @Override // com.dalreren.perftest.CommentItemBindingBase
    public void setRelativeTimeFormatter(@Nullable DateFormats relativeTimeFormatter) {
        this.relativeTimeFormatter = relativeTimeFormatter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR4.relativeTimeFormatter);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR4.commentItem == variableId || BR4.bean == variableId) {
            setCommentItem((ArticleItemBase) variable);
        } else if (BR4.presenter == variableId || BR4.handler == variableId) {
            setPresenter((AiAssistViewModel) variable);
        } else if (BR4.relativeTimeFormatter != variableId) {
            return false;
        } else {
            setRelativeTimeFormatter((DateFormats) variable);
        }
        return true;
    }
}
