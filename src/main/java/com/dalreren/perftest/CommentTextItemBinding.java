// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/comment_text_item, in the form the data-binding compiler generates: a comment's text (commentContent) with its like button and like count.
 * No variables or expressions, so executeBindings only clears the dirty flags.
 */
public class CommentTextItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.circle.R.id.comment_content, 1);
        sViewsWithIds.put(com.oplus.community.circle.R.id.like_button, 2);
        sViewsWithIds.put(com.oplus.community.circle.R.id.like_count, 3);
    }
    @NonNull
    public final TextView commentContent;
    @NonNull
    public final ImageButton likeButton;
    @NonNull
    public final TextView likeCount;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CommentTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commentContent = (TextView) bindings[1];
        this.likeButton = (ImageButton) bindings[2];
        this.likeCount = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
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
    }

    @NonNull
    public static CommentTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentTextItemBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.comment_text_item, root, attachToRoot, component);
    }

    @NonNull
    public static CommentTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentTextItemBinding bind(@NonNull View view) {
        return (CommentTextItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.comment_text_item);
    }
}
