package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.R;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.utils.ExtensionsKt;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Dirty bits used here: 2 article, 4 screen, 8 userProfile, 16 full invalidation; bits 32 to 1024
 * record which branch each visibility flag took.
 */
public class ArticleItemBinding extends BaseItemBinding implements BindingClickListener.ClickHandler {
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set so the first executeBindings refreshes everything.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The barrier is found by id at index 7 of the bindings array, not by tag.
        viewIdMap.put(R.id.barrier, 7);
    }

    public ArticleItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ArticleItemBinding.mapBindings(component, view, 8, ArticleItemBinding.includedLayouts, ArticleItemBinding.viewIdMap));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        ThreadsViewModel screen = this.screen;
        CircleArticle article = this.article;
        if(article != null) {
            UserInfo author = article.getAuthor();
            if(author != null) {
                long userId = author.getId();
                if(screen != null) {
                    String analyticsScreenName = screen.getAnalyticsScreenName();
                    ExtensionsKt.openUserProfile(this.getRoot().getContext(), userId, analyticsScreenName);
                }
            }
        }
    }

    @Override
    public void setArticle(@Nullable CircleArticle article) {
        this.article = article;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        // Nothing is written to views here; requestRebind schedules executeBindings, which reads
        // the dirty bits.
        this.notifyPropertyChanged(CommonUiBR.article);
        super.requestRebind();
    }

    @Override
    public void setUserProfile(@Nullable DateFormatter userProfile) {
        this.userProfile = userProfile;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(CommonUiBR.userProfile);
        super.requestRebind();
    }

    @Override
    public void setScreen(@Nullable ThreadsViewModel screen) {
        this.screen = screen;
        // Screen sets bit 4, which executeBindings never tests; a screen change alone updates no
        // view, and the click handler reads the field directly.
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(CommonUiBR.screen);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized(this) {
            // Copy and clear under the lock so setters running concurrently mark bits for the next
            // pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CircleArticle article = this.article;
        DateFormatter userProfile = this.userProfile;
        UserInfo author = null;
        String timeValue = null;
        String nameValue = null;
        String titleValue = null;
        int imageVisibility = 0;
        int barrierVisibility = 0;
        int titleVisibility = 0;
        // 26 is 2, 8 and 16: time text depends on article, userProfile or a full invalidation.
        if((dirty & 26) != 0) {
            // 18 is 2 and 16: every article-derived view.
            if((dirty & 18) != 0) {
                boolean showImage = false;
                boolean showBarrier = false;
                boolean showTitle = false;
                if(article != null) {
                    showImage = article.shouldShowImage();
                    showBarrier = article.shouldShowBarrier();
                    showTitle = article.shouldShowTitle(true);
                    author = article.getAuthor();
                }

                if((dirty & 18) != 0) {
                    dirty |= showImage ? 64 : 32;
                }

                if((dirty & 18) != 0) {
                    dirty |= showBarrier ? 256 : 128;
                }

                if((dirty & 18) != 0) {
                    dirty |= showTitle ? 1024 : 512;
                }

                // 0 is View.VISIBLE and 8 is View.GONE.
                imageVisibility = showImage ? 0 : 8;
                barrierVisibility = showBarrier ? 0 : 8;
                titleVisibility = showTitle ? 0 : 8;

                if(author != null) {
                    nameValue = author.getDisplayName();
                    titleValue = author.getTitle(true);
                }
            }

            // The time text also needs userProfile, so it is recomputed under mask 26 and not only
            // 18.
            timeValue = article != null ? article.getTimeText(this.getRoot().getContext(), userProfile) : null;
        }

        if((dirty & 18) != 0) {
            BindingAdapters2.bindAvatarUser(this.avatarLayout, author, null, null, null);
            this.barrier.setVisibility(barrierVisibility);
            this.imageView.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleValue);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.nameText, nameValue);
            BindingAdapters.bindUserNameClick(this.nameText, author, null);
        }

        if((dirty & 26) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeValue);
        }

        // The click listener is attached only on a full invalidation, as it never changes.
        if((dirty & 16) != 0) {
            this.nameText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        // Position sets no dirty bit and causes no rebind; no view uses it.
        this.position = position;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 16, which every mask in executeBindings includes.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }

    private ArticleItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Array indices follow the layout's view order; 0 is the root and 7 the barrier.
        super(component, view, 0, (Barrier) bindings[7], (AvatarLayout) bindings[1], (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.avatarLayout.setTag(null);
        this.barrier.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        // Tags are cleared so the bound views are not found again by tag lookup.
        this.setRootTag(view);
        // Source id 1 is passed back as sourceId to _internalCallbackOnClick.
        this.clickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        if(CommonUiBR.position == variableId) {
            this.setPosition(((Integer)variable));
            handled = true;
        }
        else if(CommonUiBR.article == variableId) {
            this.setArticle(((CircleArticle)variable));
            handled = true;
        }
        else if(CommonUiBR.screen == variableId) {
            this.setScreen(((ThreadsViewModel)variable));
            handled = true;
        }
        else if(CommonUiBR.userProfile == variableId) {
            this.setUserProfile(((DateFormatter)variable));
            handled = true;
        }

        // False tells the caller this binding does not use that variable id.
        return handled;
    }
}
