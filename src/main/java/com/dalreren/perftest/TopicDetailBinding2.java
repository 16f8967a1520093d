// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * layout/activity_topic_detail: the views are mapped by id; executeBindings applies the variables to them.
 */
public class TopicDetailBinding2 extends TopicDetailBinding {

    /**
     * Null because this layout maps no included layouts by tag; the header is wrapped by hand in
     * the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root, which has no id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.topic.R.id.app_bar, 1);
        sViewsWithIds.put(com.oplus.community.topic.R.id.toolbar_layout, 2);
        sViewsWithIds.put(com.oplus.community.topic.R.id.divider, 3);
        sViewsWithIds.put(com.oplus.community.topic.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.oplus.community.topic.R.id.state_layout, 5);
        sViewsWithIds.put(com.oplus.community.topic.R.id.list, 6);
        sViewsWithIds.put(com.oplus.community.topic.R.id.fab, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x3F.
     */
    private long mDirtyFlags = -1L;

    public TopicDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TopicDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is not passed as a plain view; it is wrapped in a new
        // TopicDetailHeaderBindingImpl, so the header gets a binding of its own.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , new TopicDetailHeaderBindingImpl(bindingComponent, (View) bindings[2])
            , (android.view.View) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.oplus.community.common.ui.widget.StateLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // invalidateAll is called last, after every field is assigned, so the first pass finds the
        // views ready.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3F sets the six low bits, a superset of the five variable bits 0x1 to 0x10, so
                // the first pass pushes every variable, nulls included, to the header.
                mDirtyFlags = 0x3FL;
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
        // Each known BR id goes to its typed setter; an object of the wrong type fails in the cast
        // with ClassCastException.
        if (BR.topicItem == variableId) {
            setTopicItem((TopicItem) variable);
        }
        else if (BR.coverBitmapCallback == variableId) {
            // The Bitmap and Unit type arguments are erased, so only Function1 itself is checked
            // at this cast.
            setCoverBitmapCallback((Function1<Bitmap, Unit>) variable);
        }
        else if (BR.sortBean == variableId) {
            setSortBean((ThreadsSortBean) variable);
        }
        else if (BR.clickProxy == variableId) {
            setClickProxy((ThreadsViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TopicDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopicItem(@Nullable TopicItem topicItem) {
        // Every setter follows one pattern: store the value, OR in its bit under the lock, then
        // request a rebind. Calling setTopicItem and then setSortBean before a pass leaves 0x1 |
        // 0x4 = 0x5.
        this.mTopicItem = topicItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setCoverBitmapCallback(@Nullable Function1<Bitmap, Unit> coverBitmapCallback) {
        this.mCoverBitmapCallback = coverBitmapCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setSortBean(@Nullable ThreadsSortBean sortBean) {
        this.mSortBean = sortBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public void setClickProxy(@Nullable ThreadsViewModel clickProxy) {
        // Bit 0x8; the value is later handed to the header as page data.
        this.mClickProxy = clickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable TopicDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock. A setter that runs during this
        // pass then sets its bit again for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With the snapshot 0x5 from the example above, only this branch and the sort-bean branch
        // run; unchanged variables are not re-sent.
        if ((dirtyFlags & 0x1L) != 0) {
            toolbarLayout.setTopicItem(mTopicItem);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            toolbarLayout.setBitmapCallback(mCoverBitmapCallback);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            toolbarLayout.setSortBean(mSortBean);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            toolbarLayout.setPageData(mClickProxy);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            toolbarLayout.setViewModel(mViewModel);
        }
        // Runs the header's own pending bindings immediately, even when no bit was set in this
        // pass.
        executeBindingsOn(toolbarLayout);
    }
}
