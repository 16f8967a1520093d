/*
 * Binds a comment header to an ArticleCommentViewModel: a container, a title view, a count view
 * and a sort button. The mask uses 0x1 when the observed comment count changes, 0x2 when the view
 * model is replaced and 0x4 for a full invalidation. executeBindings watches the view model's
 * ObservableLong in observed slot 0 and formats it into the title label. It writes the view
 * model's sort key into countView, and it skips whichever text no set bit affects.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;




public class CommentSortBinding extends CommentsHeadlineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // button_sort is registered at index 3, so mapBindings finds it by id. Indexes 0 to 2 are
        // filled from the views' binding tags.
        sViewsWithIds.put(com.oplus.community.circle.R.id.button_sort, 3);
    }

    private long mDirtyFlags = -1L;
    public CommentSortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: tagged views 0 to 2 plus button_sort at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. Slot 0 is the comment count, which
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // The sort button is not untagged here because mapBindings found it by id rather than by a
        // binding tag.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only BR4.viewModel is accepted. Any other id returns false without touching the binding.
        if (BR4.viewModel == variableId) {
            setViewModel((com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommentCount((ObservableLong) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentCount(ObservableLong CommentCount, int fieldId) {
        // Only a change reported as BR4._all marks the count dirty. Other field ids are ignored
        // and report that nothing changed.
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableLong viewModelCommentCount = null;
        String titleViewViewsGetResourcesGetStringR4UtilsJava = null;
        String viewModelSortName = null;
        com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.commentCount
                viewModelCommentCount = viewModel.getCommentCountValue();
            }
            // This runs even when the count is null. A null clears any earlier registration in
            // slot 0, so a replaced or cleared view model stops the old count from triggering
            // rebinds.
            updateRegistration(0, viewModelCommentCount);

            // a missing count is shown as 0
            long viewModelCommentCountlong0 = 0L;
            if (viewModelCommentCount != null) {
                // read viewModel.commentCount.get()
                viewModelCommentCountlong0 = viewModelCommentCount.get();
            }

            // For example, a count of 12 is passed as the format argument of the label string. A
            // null view model or a null count formats with 0 instead.
            titleViewViewsGetResourcesGetStringR4UtilsJava = titleView.getResources().getString(com.oplus.community.resources.R.string.nova_community_all_comments_label, viewModelCommentCountlong0);
        }
        // The sort key depends only on the view model, so the 0x6 mask skips it when only the
        // count changed. For example, a mask of 0x1 updates the title but leaves countView as it
        // was.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sortName
                    viewModelSortName = viewModel.getSortKey();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleViewViewsGetResourcesGetStringR4UtilsJava);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // countView receives the sort key read from getSortKey, not the comment count.
            TextViewBindingAdapter.setText(this.countView, viewModelSortName);
        }
    }
}
