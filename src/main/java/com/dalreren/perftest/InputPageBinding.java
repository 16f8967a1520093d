/*
 * A data binding whose bound views are an edit text, a title text view and a root container; it
 * sets fonts on the first two. The constructor maps seven views into an array and hands them to
 * the superclass. It then clears the three bound views' tags and calls invalidateAll, which sets
 * bit 1 and requests a rebind. executeBindings reads and clears the flags under the object's lock
 * and applies the fonts only when bit 1 was set. No variables or observable fields exist, so
 * setVariable accepts any id without storing it.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlalor.store.font.OnePlusFont;
import com.ixlalor.store.sdk.R;

public class InputPageBinding extends ViewBindingBase3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
     * binding pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock means an invalidateAll that lands
        // during the font calls is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            FontBindingAdapter.setFont(inputEditText, OnePlusFont.SANS_TEXT_LIGHT_300);
            FontBindingAdapter.setFont(titleTextView, OnePlusFont.SANS_TEXT_BOLD_700);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public InputPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the array size; it must cover the highest slot index, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InputPageBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Casts must match the slot table: for example, slot 6 is the id-listed text input layout
        // and slot 1 the title text view.
        super(bindingComponent, view, 0, (ConstraintLayout) objects[3], (TextInputEditText) objects[2], (FrameLayout) objects[4], (FrameLayout) objects[0], (AppCompatImageView) objects[5], (TextInputLayout) objects[6], (AppCompatTextView) objects[1]);

        inputEditText.setTag(null);
        rootContainer.setTag(null);
        titleTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.cly_root, 3);
        sViewsWithIds.put(R.id.fl_back, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.til_input, 6);
    }
}
