// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.ui.widget.StateLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * layout/activity_topic_list (the topic center): the views are mapped by id; the model (cover, title and
 * subtitle of the topic center) and the listener (called with the loaded cover) go to the included header.
 */
public class ActivityTopicListBindingImpl extends ProfileTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.topic.R.id.app_bar, 1);
        sViewsWithIds.put(com.oplus.community.topic.R.id.header, 2);
        sViewsWithIds.put(com.oplus.community.topic.R.id.container, 3);
        sViewsWithIds.put(com.oplus.community.topic.R.id.state_layout, 4);
        sViewsWithIds.put(com.oplus.community.topic.R.id.tabs, 5);
        sViewsWithIds.put(com.oplus.community.topic.R.id.view_pager, 6);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityTopicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTopicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , new TopicHeaderBindingImpl(bindingComponent, (View) bindings[2])
            , (FrameLayout) bindings[3]
            , (StateLayout) bindings[4]
            , (COUITabLayout) bindings[5]
            , (COUIViewPager2) bindings[6]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.model == variableId) {
            setModel((TopicCenterConfig) variable);
        }
        else if (BR.listener == variableId) {
            setListener((Function1<Bitmap, Unit>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable TopicCenterConfig Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setListener(@Nullable Function1<Bitmap, Unit> Listener) {
        this.imageTransform = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        TopicCenterConfig model = this.model;
        if ((dirtyFlags & 0x5L) != 0) {
            header.setTitle(model == null ? null : model.getBackgroundPicture());
            header.subtitle.setText(model == null ? null : model.getSubTitle());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            header.setCoverBitmap(imageTransform);
        }
        executeBindingsOn(header);
    }
}
