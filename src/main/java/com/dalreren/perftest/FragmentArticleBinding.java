// Written in the form of the data-binding compiler's binding classes (an Impl of ArticleFragmentBinding).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.ui.widget.CommentView;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout/fragment_article, in the form the data-binding compiler generates: the views with an id
 * mapped by id (the reading-task bar as its included binding), no variables or expressions, so
 * executeBindings only clears the dirty flags and runs the included binding.
 */
public class FragmentArticleBinding extends ArticleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"layout_reading_task_progress"},
            new int[] {2},
            new int[] {com.oplus.community.circle.R.layout.layout_reading_task_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.circle.R.id.article_content, 1);
        sViewsWithIds.put(com.oplus.community.circle.R.id.translate_tips, 3);
        sViewsWithIds.put(com.oplus.community.circle.R.id.state_layout, 4);
        sViewsWithIds.put(com.oplus.community.circle.R.id.refresh_layout, 5);
        sViewsWithIds.put(com.oplus.community.circle.R.id.recycler_view, 6);
        sViewsWithIds.put(com.oplus.community.circle.R.id.comment_view, 7);
        sViewsWithIds.put(com.oplus.community.circle.R.id.post, 8);
        sViewsWithIds.put(com.oplus.community.circle.R.id.fab, 9);
        sViewsWithIds.put(com.oplus.community.circle.R.id.toolbar, 10);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CommentView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (LayoutReadingTaskProgressBinding) bindings[2]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[5]
            , (StateLayout) bindings[4]
            , (COUIToolbar) bindings[10]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        readingTask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return readingTask.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        readingTask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(readingTask);
    }

    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentArticleBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.fragment_article, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleBinding bind(@NonNull View view) {
        return (FragmentArticleBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.fragment_article);
    }
}
