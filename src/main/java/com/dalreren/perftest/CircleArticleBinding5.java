/*
 * Binds one TextView so that it is visible only when the bound CircleArticle's isStatusZero()
 * returns true, and gone otherwise. Setters and invalidateAll set bits in a dirty mask under the
 * object's lock and request a rebind. executeBindings later takes and clears that mask. It updates
 * the view only when the article bit (0x2) or the full-refresh bit (0x4) is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public class CircleArticleBinding5 extends CircleArticleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4, so
     * the first bind always runs the visibility branch.
     */
    private long dirtyFlags = -1L;

    public CircleArticleBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private CircleArticleBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets bit 0x2 under the lock so the next bind recomputes visibility; a null article leaves
     * the status flag false and so hides the text.
     */
    public void setArticle(@Nullable CircleArticle Article) {
        this.article = Article;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.article);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ThreadsViewModel viewModel) {
        this.viewState = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask in one locked step means a setter running during this pass
        // sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircleArticle article = this.article;
        int publishStatusViewState = 0;
        boolean publishStatusArticleIsDraft = false;

        // Example: after setArticle alone the mask is 0x2, and 0x2 & 0x6 = 0x2, so this runs; a
        // mask of 0 skips both blocks and leaves the view as it was.
        if ((dirtyFlags & 0x6L) != 0) {



                if (article != null) {
                    publishStatusArticleIsDraft = article.isStatusZero();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(publishStatusArticleIsDraft) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the text is only shown for drafts
            publishStatusViewState = ((publishStatusArticleIsDraft) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.contentText.setVisibility(publishStatusViewState);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR5.viewModel == variableId) {
            setViewModel((ThreadsViewModel) variable);
        }
        else if (BR5.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
