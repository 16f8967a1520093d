// Binding of layout/layout_threads_cover, written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/layout_threads_cover: the views with an id as public fields; no variables or
 * expressions, so executeBindings only clears the dirty flags.
 */
public class LayoutThreadsCoverBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.publisher.R.id.iv_cover, 1);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.cover_mask, 2);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.v_upload_mask, 3);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.iv_delete_cover, 4);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.ll_upload, 5);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.ci_loading, 6);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.tv_loading, 7);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.li_progress, 8);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.tv_upload_fail, 9);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.tv_upload_again, 10);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.rv_images, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final View coverMask;
    @NonNull
    public final View vUploadMask;
    @NonNull
    public final ImageView ivDeleteCover;
    @NonNull
    public final LinearLayout llUpload;
    @NonNull
    public final ProgressBar ciLoading;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final ProgressBar liProgress;
    @NonNull
    public final TextView tvUploadFail;
    @NonNull
    public final TextView tvUploadAgain;
    @NonNull
    public final RecyclerView rvImages;
    private long mDirtyFlags = -1L;

    public LayoutThreadsCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutThreadsCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.coverMask = (View) bindings[2];
        this.vUploadMask = (View) bindings[3];
        this.ivDeleteCover = (ImageView) bindings[4];
        this.llUpload = (LinearLayout) bindings[5];
        this.ciLoading = (ProgressBar) bindings[6];
        this.tvLoading = (TextView) bindings[7];
        this.liProgress = (ProgressBar) bindings[8];
        this.tvUploadFail = (TextView) bindings[9];
        this.tvUploadAgain = (TextView) bindings[10];
        this.rvImages = (RecyclerView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutThreadsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutThreadsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutThreadsCoverBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.layout_threads_cover, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutThreadsCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutThreadsCoverBinding bind(@NonNull View view) {
        return (LayoutThreadsCoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.publisher.R.layout.layout_threads_cover);
    }
}
