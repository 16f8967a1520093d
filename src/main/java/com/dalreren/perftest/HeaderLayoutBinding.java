/*
 * Data-binding class for a header with a title text view and a more text view. setHeaderEntity and
 * setMoreClickListener store a value, set a dirty bit and request a rebind. executeBindings takes
 * and clears the bits under the lock and updates only the views tied to the changed values.
 * Nothing is observed, so only the setters and invalidateAll mark work.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HeaderLayoutBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public HeaderLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two views are mapped from the root array, with no includes and no id lookups.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private HeaderLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as the root view; the 0 means no observed fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.moeHeaderTitle.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it satisfies the 0x5, 0x4 and 0x6 masks, so every
                // view is set on the first pass.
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
        if (BR2.headerEntity == variableId) {
            setHeaderEntity((com.ixlalor.store.base.home.component.header.HeaderEntity) variable);
        }
        else if (BR2.moreClickListener == variableId) {
            setMoreClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderEntity(@Nullable com.ixlalor.store.base.home.component.header.HeaderEntity HeaderEntity) {
        this.mHeaderEntity = HeaderEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.headerEntity);
        super.requestRebind();
    }
    @Override
    public void setMoreClickListener(@Nullable android.view.View.OnClickListener MoreClickListener) {
        this.mMoreClickListener = MoreClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.moreClickListener);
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
            // Snapshot and clear under the lock so a setter called during the pass requests a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixlalor.store.base.home.component.header.HeaderEntity headerEntity = mHeaderEntity;
        android.view.View.OnClickListener moreClickListener = mMoreClickListener;
        java.lang.String headerEntityMoreText = null;
        java.lang.String headerEntityTitle = null;
        boolean tvMoreVisible = false;

        // Title and more text are recomputed when the entity changed (0x1) or on full invalidation
        // (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // A null entity leaves title and more text null, so the title text is cleared and
                // tvMoreVisible ends false.
                if (headerEntity != null) {
                    // read headerEntity.moreText
                    headerEntityMoreText = headerEntity.getMoreText();
                    // read headerEntity.title
                    headerEntityTitle = headerEntity.getTitle();
                }

                // the "more" link is shown only when there is text for it
                tvMoreVisible = !TextUtils.isEmpty(headerEntityMoreText);
        }
        // Fonts are set only on full invalidation; a setter alone never reapplies them.
        if ((dirtyFlags & 0x4L) != 0) {
                FontBindings.setFont(this.moeHeaderTitle, com.ixlalor.store.font.OnePlusFont.SANS_TEXT_MEDIUM_500);
                FontBindings.setFont(this.tvMore, com.ixlalor.store.font.OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moeHeaderTitle, headerEntityTitle);
                // Example: a moreText of "" makes TextUtils.isEmpty true, so bindVisibleOrGone
                // gets false while tvMore still receives the empty text.
                ViewVisibilityAdapter.bindVisibleOrGone(this.tvMore, tvMoreVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMore, headerEntityMoreText);
        }
        // The click listener is reapplied when it changed (0x2) or on full invalidation, not when
        // only the entity changes.
        if ((dirtyFlags & 0x6L) != 0) {
                this.tvMore.setOnClickListener(moreClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerEntity
        flag 1 (0x2L): moreClickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
