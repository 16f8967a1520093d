/*
 * Binds a CouponInfo item's titles into text views and applies fonts. mDirtyFlags records what
 * needs rebinding: setItem sets bit 1, and invalidateAll replaces the flags with 2.
 * executeBindings takes and clears the flags under the lock before pushing fonts and texts to the
 * views. The constructor maps the layout's views and ends with invalidateAll, so the first pass
 * applies everything.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.font.OnePlusFont;

public class ItemPadCouponStyleBinding extends ItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills a five-slot array, and the view with id tv_date goes into slot 4.
        sViewsWithIds.put(R.id.tv_date, 4);
        sIncludes = null;
    }

    public ItemPadCouponStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable CouponInfo item) {
        this.item = item;
        synchronized (this) {
            // The flags are changed under the lock because executeBindings reads and resets them;
            // an unguarded update could slip in between that read and reset and be lost.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CouponInfo item = this.item;
        String subTitle;
        String mainTitle;
        // A null item yields null texts, which clears the subtitle and footer views.
        if ((dirtyFlags & 3L) != 0L && item != null) {
            subTitle = item.getSubTitle();
            mainTitle = item.getMainTitle();
        } else {
            subTitle = null;
            mainTitle = null;
        }
        // Only a full rebind reapplies fonts. For example, setItem after the first pass leaves the
        // flags at 1; 1 & 2 is 0, so only the texts, checked with mask 3, change.
        if ((dirtyFlags & 2L) != 0L) {
            FontBindings.setFont(titleView, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.setFont(subtitleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(footerView, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subTitle);
            TextViewBindingAdapter.setText(footerView, mainTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending bit 1, but bit 2 also passes the text mask 3, so the texts
            // are still refreshed.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean setVariableFound = false;
        // Only BR.item is recognized and other ids return false; a non-null value that is not a
        // CouponInfo throws ClassCastException.
        if (BR.item == variableId) {
            setItem((CouponInfo) variable);
            setVariableFound = true;
        }
        return setVariableFound;
    }

    private ItemPadCouponStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
        );
        // Clears the tags that located these views during mapBindings; setRootTag then marks the
        // root with this binding.
        titleView.setTag(null);
        contentLayout.setTag(null);
        subtitleView.setTag(null);
        footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
