/*
 * Binds one article header row: a CircleArticle, a ThreadsViewModel listener and a showActions
 * flag drive the like button, circle name, reply count, vote total, share URL and two visibility
 * groups. Setters and observable callbacks OR bits into mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits under the lock, recomputes only the values whose
 * bits are set, then writes them to the views. Three observables live in registration slots: 0 the
 * praised ObservableBoolean, 1 the CircleInfoDTO, 2 the thread-count ObservableLong. A like-button
 * click goes through BindingClickListener to _internalCallbackOnClick, which calls
 * listener.like(article).
 */
package com.dalreren.perftest;

import android.icu.text.NumberFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.CircleInfoDTO;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.CircleArticle;

public class ArticleLikeBindingImpl extends CircleItemHeaderViewModel implements BindingClickListener.ClickCallback {

    /**
     * No layouts are included into this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id that get no bound value in executeBindings, each mapped to its index in
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.button_comment, 10);
    }
    
    // dirty bits of observed fields and variables still waiting to be bound
    private long mDirtyFlags = -1L;
    /**
     * Taken from bindings[0]; its tag is cleared like the other mapped views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    /**
     * Built once in the constructor and attached to the like button only when bit 0x40 is set.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    public ArticleLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an 11-slot array, indices 0 to 10, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ArticleLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable registration slots, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3, (Barrier) bindings[9],
            (ImageView) bindings[10], (ImageButton) bindings[6], (TextView) bindings[1],
            (TextView) bindings[8], (Group) bindings[5], (Group) bindings[2],
            (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[4]);
        // Tags are cleared once the views are mapped, and setRootTag then marks the root with this
        // binding.
        this.likeButton.setTag(null);
        this.circleNameText.setTag(null);
        this.replyCountText.setTag(null);
        this.regularGroup.setTag(null);
        this.typeFourGroup.setTag(null);
        this.likeCountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalVotesText.setTag(null);
        this.shareUrlText.setTag(null);
        setRootTag(root);

        // Source id 1 is passed, but _internalCallbackOnClick ignores it since this is the only
        // click source.
        clickListener = new BindingClickListener(this, 1);
        // Forces the first bind to write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, a bit inside every top-level mask in executeBindings (0x4f, 0x4a, 0x48,
            // 0x4d, 0x49, 0x4c, 0x6a, 0x40), so the next pass rebinds all views.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ThreadsViewModel) variable);
        }
        else if (BR.showActions == variableId) {
            setShowActions((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ThreadsViewModel Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable CircleArticle Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.article);
        super.requestRebind();
    }
    @Override
    public void setShowActions(boolean ShowActions) {
        this.showActions = ShowActions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showActions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDto((CircleInfoDTO) object, fieldId);
            case 2 :
                return onChangeObservableLong((ObservableLong) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-object notifications (BR.all); any other property id is ignored and
     * returns false.
     */
    private boolean onChangeObservableBoolean(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the circle text, circle info binding and circle name visibility.
     */
    private boolean onChangeDto(CircleInfoDTO Dto, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the like-count text through mask 0x4c.
     */
    private boolean onChangeObservableLong(ObservableLong ObservableLong, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // listener
        ThreadsViewModel listener = this.listener;
        // article
        CircleArticle article = this.article;

        if (listener != null) {
            // listener.like(article)

            listener.like(article);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change that lands while binding
        // runs sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleArticle article = this.article;
        boolean showActions = this.showActions;
        CircleInfoDTO circleInfo;
        long publisherId;
        String shareUrl;
        String replyCountLabel;
        int typeFourVisibility;
        int regularVisibility;
        String totalVotesLabel;
        boolean hasObservables;
        String circleName;
        // 0x4f covers the three observables, the article and full invalidation.
        if ((dirtyFlags & 0x4fL) != 0) {
            // 0x4a covers the circle DTO, the article and invalidation; registering slot 1 makes
            // later DTO changes set bit 0x2, and a missing user leaves publisherId at 0.
            if ((dirtyFlags & 0x4aL) != 0) {
                UserInfo publishUser;
                if (article != null) {
                    circleInfo = article.getCircle();
                    publishUser = article.getCircleIdOrNull();
                } else {
                    circleInfo = null;
                    publishUser = null;
                }
                updateRegistration(1, circleInfo);
                circleName = circleInfo != null ? circleInfo.getName() : null;
                publisherId = publishUser != null ? publishUser.getId() : 0L;
            } else {
                publisherId = 0L;
                circleInfo = null;
                circleName = null;
            }
            // 0x48 is set only when the article changed or everything was invalidated.
            long articleDirty = dirtyFlags & 0x48L;
            if (articleDirty != 0) {
                long replyCount;
                boolean typeFour;
                int vote;
                if (article != null) {
                    vote = article.getVote();
                    shareUrl = article.getShareUrl();
                    replyCount = article.getReplyCount();
                    typeFour = article.isTypeFour();
                } else {
                    vote = 0;
                    typeFour = false;
                    replyCount = 0L;
                    shareUrl = null;
                }
                if (articleDirty != 0) {
                    dirtyFlags |= typeFour ? 0x5000L : 0x2800L;
                }
                // Formats with locale grouping, e.g. vote 12345 gives "12,345" in an English
                // locale, while the plural form is picked from the raw vote.
                String formattedVotes = NumberFormat.getIntegerInstance().format(vote);
                replyCountLabel = replyCountText.getResources().getString(R.string.general_count, Long.valueOf(replyCount));
                // typeFour true shows typeFourGroup and hides regularGroup, false does the
                // opposite.
                typeFourVisibility = typeFour ? View.VISIBLE : View.GONE;
                regularVisibility = typeFour ? View.GONE : View.VISIBLE;
                totalVotesLabel = this.totalVotesText.getResources().getQuantityString(
                        com.oplus.community.resources.R.plurals.nova_community_total_votes, vote, formattedVotes);
            } else {
                // These placeholders are never written, because the views using them are guarded
                // by the same 0x48 bits.
                typeFourVisibility = 0;
                regularVisibility = 0;
                totalVotesLabel = null;
                shareUrl = null;
                replyCountLabel = null;
            }
            // hasObservables decides whether liked and like count come from observables or from
            // plain getters.
            if ((dirtyFlags & 0x4dL) != 0) {
                if (article != null) {
                    hasObservables = article.hasObservables();
                } else {
                    hasObservables = false;
                }
                // Picks the liked source: 0x100 reads the praised observable, 0x80 reads isLiked.
                if ((dirtyFlags & 0x49L) != 0) {
                    if (hasObservables) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Picks the like-count source: 0x10000 reads the observable count, 0x8000 reads
                // getThreadStatValue.
                if ((dirtyFlags & 0x4cL) != 0) {
                    if (hasObservables) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                hasObservables = false;
            }
        } else {
            hasObservables = false;
            typeFourVisibility = 0;
            regularVisibility = 0;
            publisherId = 0L;
            circleInfo = null;
            totalVotesLabel = null;
            shareUrl = null;
            replyCountLabel = null;
            circleName = null;
        }
        // 0x40000 marks showActions true, so circle info is checked for the name's visibility only
        // then.
        if ((dirtyFlags & 0x6aL) != 0) {
            if (showActions) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }
        boolean likedFallback;
        boolean praised;
        boolean hasCircleInfo;
        long observedCount;
        long statCount;
        // 0x58180 is the union of the five source-choice bits (0x80, 0x100, 0x8000, 0x10000,
        // 0x40000), so the fetches run only when a choice needs one.
        if ((dirtyFlags & 0x58180L) != 0) {
            likedFallback = (dirtyFlags & 0x80L) != 0 && article != null ? article.isLiked() : false;
            if ((dirtyFlags & 0x100L) != 0) {
                ObservableBoolean praisedObservable;
                if (article != null) {
                    praisedObservable = article.getPraisedObservable();
                } else {
                    praisedObservable = null;
                }
                // Registering slot 0 makes later praised changes set bit 0x1 and rebind the like
                // button.
                updateRegistration(0, praisedObservable);
                if (praisedObservable != null) {
                    praised = praisedObservable.get();
                } else {
                    praised = false;
                }
            } else {
                praised = false;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                // Re-reads the circle in case the 0x4a branch did not run; with no article,
                // circleInfo keeps its earlier value.
                if (article != null) {
                    circleInfo = article.getCircle();
                }
                updateRegistration(1, circleInfo);
                hasCircleInfo = circleInfo != null;
            } else {
                hasCircleInfo = false;
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                ObservableLong countObservable;
                if (article != null) {
                    countObservable = article.getThreadCountObservable();
                } else {
                    countObservable = null;
                }
                // Registering slot 2 makes later count changes set bit 0x4 and rebind the
                // like-count text.
                updateRegistration(2, countObservable);
                if (countObservable != null) {
                    observedCount = countObservable.get();
                } else {
                    observedCount = 0L;
                }
            } else {
                observedCount = 0L;
            }
            statCount = (dirtyFlags & 0x8000L) != 0 && article != null ? article.getThreadStatValue() : 0L;
        } else {
            observedCount = 0L;
            statCount = 0L;
            praised = false;
            hasCircleInfo = false;
            likedFallback = false;
        }
        boolean liked;
        if ((dirtyFlags & 0x49L) != 0) {
            // E.g. with hasObservables true and praised.get() true, liked is true whatever isLiked
            // returns.
            liked = hasObservables ? praised : likedFallback;
        } else {
            liked = false;
        }
        String likeCountLabel;
        if ((dirtyFlags & 0x4cL) != 0) {
            // E.g. hasObservables false and getThreadStatValue() of 7 formats general_count with
            // 7.
            long likeCount = hasObservables ? observedCount : statCount;
            likeCountLabel = likeCountText.getResources().getString(R.string.general_count, Long.valueOf(likeCount));
        } else {
            likeCountLabel = null;
        }
        long visibilityDirty = dirtyFlags & 0x6aL;
        int circleNameVisibility;
        if (visibilityDirty != 0) {
            // the circle name shows only with actions and a known circle
            boolean showCircleName = showActions && hasCircleInfo;
            if (visibilityDirty != 0) {
                dirtyFlags |= showCircleName ? 0x400L : 0x200L;
            }
            // With showActions true but no circle, hasCircleInfo is false and the name is GONE.
            circleNameVisibility = showCircleName ? View.VISIBLE : View.GONE;
        } else {
            circleNameVisibility = 0;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Bit 0x40 comes only from invalidateAll, so the listener is attached once per full
            // rebind.
            this.likeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            BindingAdapters2.bindLikeActivated(this.likeButton, liked);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.circleNameText, circleName);
            // Runs after the text is set and gets both the DTO and the publisher id; with no
            // article these are null and 0.
            BindingAdapters2.bindCircleInfo(this.circleNameText, circleInfo, publisherId);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // Kept apart from the text because 0x20 (showActions) can change the visibility
            // without changing the name.
            this.circleNameText.setVisibility(circleNameVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountText, replyCountLabel);
            this.regularGroup.setVisibility(regularVisibility);
            this.typeFourGroup.setVisibility(typeFourVisibility);
            TextViewBindingAdapter.setText(this.totalVotesText, totalVotesLabel);
            TextViewBindingAdapter.setText(this.shareUrlText, shareUrl);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Changes whenever the article, the count observable, the praised observable's owner
            // article or full invalidation marks 0x4c.
            TextViewBindingAdapter.setText(this.likeCountText, likeCountLabel);
        }
    }
}
