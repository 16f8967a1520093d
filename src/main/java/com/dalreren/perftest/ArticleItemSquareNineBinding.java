/*
 * Binds an article view model to a SquareNineView grid. setVariable routes incoming variables to
 * setters, setViewModel sets a dirty bit and requests a rebind, and executeBindings later reads
 * viewModel.circleArticle.attachmentGroups and passes the first group plus the article to
 * bindAttachments. mDirtyFlags is shared between the setters and the binding pass, and it is only
 * read or written inside synchronized(this). Bit 0x2 marks a new view model and bit 0x4 marks a
 * full invalidation. Either bit makes the next pass rebind the grid.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.SquareNineView;

public class ArticleItemSquareNineBinding extends SquareImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ArticleItemSquareNineBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // One binding slot: mapBindings fills bindings[0] with the grid view, which the private
        // constructor hands to the superclass.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }
    private ArticleItemSquareNineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SquareNineView) bindings[0]
        );
        // Clears the tag data binding used to find the grid, then tags the root and schedules the
        // first full bind.
        this.imageGrid.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (ArticleBR.clickHandler == variableId) {
            setClickHandler((AiAssistViewModel) variable);
        }
        else if (ArticleBR.viewModel == variableId) {
            setViewModel((com.dalreren.perftest.ArticleItemBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalreren.perftest.ArticleItemBase ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ArticleBR.viewModel);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable AiAssistViewModel clickHandler) {
            this.loadState = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalreren.perftest.ArticleItemBase viewModel = this.viewModel;
        com.oplus.community.model.entity.CircleArticle viewModelCircleArticle = null;
        java.util.List<com.oplus.community.model.entity.AttachmentInfoDTO> viewModelCircleArticleAttachmentGroupsFirst = null;
        kotlin.Pair<java.util.List<com.oplus.community.model.entity.AttachmentInfoDTO>, java.util.List<com.oplus.community.model.entity.AttachmentInfoDTO>> viewModelCircleArticleAttachmentGroups = null;

        // The 0x6 mask covers both the view-model bit and the invalidation bit. Each read is
        // null-guarded, so later values stay null. bindAttachments gets (null, null) when the view
        // model is missing, and (null, article) when the article has no attachment group pair.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.circleArticle
                    viewModelCircleArticle = viewModel.getCircleArticle();
                }


                if (viewModelCircleArticle != null) {
                    // read viewModel.circleArticle.attachmentGroups
                    viewModelCircleArticleAttachmentGroups = viewModelCircleArticle.getAttachmentGroups();
                }


                if (viewModelCircleArticleAttachmentGroups != null) {
                    // read viewModel.circleArticle.attachmentGroups.first
                    viewModelCircleArticleAttachmentGroupsFirst = viewModelCircleArticleAttachmentGroups.getFirst();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.dalreren.perftest.BindingAdaptersKt.bindAttachments(this.imageGrid, viewModelCircleArticleAttachmentGroupsFirst, viewModelCircleArticle);
        }
    }
}
