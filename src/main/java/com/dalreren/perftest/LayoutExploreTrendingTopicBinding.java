package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_explore_trending_topic, in the form the data-binding compiler generates: slot 0 the root,
 * 1 the topic flipper (by id). Its variable is the row (`bean`, a TopicListHolder), whose topics go to the flipper through the bindTrendingTopic adapter.
 */
public class LayoutExploreTrendingTopicBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.topicFlipper, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final AdapterViewFlipper topicFlipper;
    @Nullable
    private HomeItemType<?> mBean;
    private long mDirtyFlags = -1L;

    public LayoutExploreTrendingTopicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutExploreTrendingTopicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topicFlipper = (AdapterViewFlipper) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR5.bean == variableId) {
            setBean((HomeItemType<?>) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(@Nullable HomeItemType<?> bean) {
        this.mBean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        final HomeItemType<?> bean = mBean;
        if ((dirtyFlags & 0x3L) != 0 && bean != null && bean.getData() instanceof TrendingTopicSet) {
            BindingAdapters2.bindTrendingTopic(this.topicFlipper, (TrendingTopicSet) bean.getData());
        }
    }

    @NonNull
    public static LayoutExploreTrendingTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LayoutExploreTrendingTopicBinding>inflateInternal(inflater,
                com.oplus.community.common.ui.R.layout.layout_explore_trending_topic, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExploreTrendingTopicBinding bind(@NonNull View view) {
        return (LayoutExploreTrendingTopicBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.common.ui.R.layout.layout_explore_trending_topic);
    }
}
