/*
 * Generated binding for a search filter bar that shows the labels of the chosen sort and time
 * options. setSort and setTime store the option and raise their own bit, and invalidateAll raises
 * a full-refresh bit. executeBindings takes and clears the bits under the lock, then updates only
 * the texts whose masks match. A null option clears its text.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.search.R;

public class SortFilterBinding extends SortFilterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Id-mapped views take slots 3 to 7. Slot 0 is the root and slots 1 and 2 are the tagged
        // text views, so mapBindings needs 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerSort, 3);
        sViewsWithIds.put(R.id.iconSort, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.spinnerTime, 6);
        sViewsWithIds.put(R.id.iconTime, 7);
    }

    /**
     * Bit 0x1 is sort, 0x2 is time and 0x4 is a full refresh. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SortFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTime(@Nullable FilterOption time) {

        this.time = time;
        synchronized (this) {
            // The field is set before the flag and the notification, so listeners and the next
            // pass see the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(SearchVariableIds.time);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it together means a setter running during the pass
            // marks the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterOption sort = this.sort;
        FilterOption time = this.time;
        java.lang.String timeLabel = null;
        java.lang.String sortLabel = null;

        // Mask 0x5 covers the sort bit and the full-refresh bit. After setSort alone the flags are
        // 0x1, which matches 0x5 but not 0x6, so only sortText changes. After invalidateAll the
        // flags are 0x4, which matches both masks.
        if ((dirtyFlags & 0x5L) != 0) {
                if (sort != null) {
                    sortLabel = sort.getLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (time != null) {
                    timeLabel = time.getLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.sortText, sortLabel);
        }
    }

    @Override
    public void setSort(@Nullable FilterOption sort) {

        this.sort = sort;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(SearchVariableIds.sort);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (SearchVariableIds.sort == variableId) {
            setSort((FilterOption) variable);
        }
        else if (SearchVariableIds.time == variableId) {
            setTime((FilterOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SortFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's order: the divider, the sort and time
        // icons, the root, the sort and time spinners, then the texts in slots 1 and 2.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.sortText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
