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
 * layout/topic_detail_header: the views are mapped by id; executeBindings applies the variables to them.
 */
public class TopicDetailHeaderBindingImpl extends TopicDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.topic.R.id.collapsing_layout, 1);
        sViewsWithIds.put(com.oplus.community.topic.R.id.cover, 2);
        sViewsWithIds.put(com.oplus.community.topic.R.id.title, 3);
        sViewsWithIds.put(com.oplus.community.topic.R.id.subtitle, 4);
        sViewsWithIds.put(com.oplus.community.topic.R.id.thread_count, 5);
        sViewsWithIds.put(com.oplus.community.topic.R.id.visited_count, 6);
        sViewsWithIds.put(com.oplus.community.topic.R.id.cl_sort, 7);
        sViewsWithIds.put(com.oplus.community.topic.R.id.toolbar, 8);
    }
    @NonNull
    private final com.oplus.community.topic.ui.widget.TopicCollapsingLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TopicDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TopicDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.community.topic.ui.widget.TopicCollapsingLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , new SortHeaderBindingImpl(bindingComponent, (View) bindings[7])
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[8]
            );
        this.mboundView0 = (com.oplus.community.topic.ui.widget.TopicCollapsingLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x3FL;
        }
        sortBinding.invalidateAll();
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
        if (BR.topicItem == variableId) {
            setTopicItem((TopicItem) variable);
        }
        else if (BR.bitmapCallback == variableId) {
            setBitmapCallback((Function1<Bitmap, Unit>) variable);
        }
        else if (BR.sortBean == variableId) {
            setSortBean((ThreadsSortBean) variable);
        }
        else if (BR.pageData == variableId) {
            setPageData((ThreadsViewModel) variable);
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
        this.mTopicItem = topicItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setBitmapCallback(@Nullable Function1<Bitmap, Unit> bitmapCallback) {
        this.mBitmapCallback = bitmapCallback;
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

    public void setPageData(@Nullable ThreadsViewModel pageData) {
        this.mPageData = pageData;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TopicItem topicItem = mTopicItem;
        if ((dirtyFlags & 0x3L) != 0) {
            CoverImageBinder.bind(cover, topicItem == null ? null : topicItem.getCover(), mBitmapCallback);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            android.content.Context context = getRoot().getContext();
            title.setText(topicItem == null ? null : TopicItemFormatter.buildMiddleTitle(topicItem));
            subtitle.setText(topicItem == null ? null : topicItem.getIntroduce());
            threadCount.setText(topicItem == null ? null : TopicItemFormatter.threadCountText(topicItem, context));
            visitedCount.setText(topicItem == null ? null : TopicItemFormatter.visitedCountText(topicItem, context));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            sortBinding.setSort(mSortBean);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            sortBinding.setActionListener(mPageData);
        }
        executeBindingsOn(sortBinding);
    }
}
