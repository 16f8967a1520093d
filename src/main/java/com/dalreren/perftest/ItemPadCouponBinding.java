/*
 * Binds a CouponData's title to a text view and applies a bold font, using dirty bits where 0x1
 * marks a new item and 0x2 a full invalidation. Setters and invalidateAll set bits under the
 * instance lock and request a rebind. executeBindings takes and clears them, then updates only the
 * views whose bits are set. The coupon recycler view is located but not bound here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.font.OnePlusFont;

public class ItemPadCouponBinding extends ItemPadCouponBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives rv_coupons slot 2 in the bindings array, which the constructor casts to the
        // RecyclerView; slot 0 is the root layout and slot 1 the title view.
        sViewsWithIds.put(R.id.rv_coupons, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemPadCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are requested to match the root, title and recycler positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPadCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with only the invalidation bit, which is what lets the
                // font step run on the first bind.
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CouponData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CouponData Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Clearing under the same lock as the setters keeps a concurrent setItem's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        CouponData item = this.item;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
        }
        // The font depends on no variable, so it is applied only on full invalidation; a later
        // setItem alone sets 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {

            FontBindings.setOneplusFont(this.titleView, OnePlusFont.SANS_TEXT_BOLD_700);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no item the title text is set to null.
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
