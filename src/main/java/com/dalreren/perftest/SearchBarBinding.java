/*
 * Concrete binding for a mention-user search layout that maps six view ids, plus the root
 * container, into a seven-slot array and passes the views to the superclass. It holds no variables
 * and keeps only a dirty-flag word, which executeBindings clears without updating any view.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;

public class SearchBarBinding extends FragmentMentionUserBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each id to its slot in the array from mapBindings; slot 0 is cast to the
     * ConstraintLayout root container.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.search_view, 2);
        viewIdMap.put(R.id.quick_delete, 3);
        viewIdMap.put(R.id.tv_cancel, 4);
        viewIdMap.put(R.id.v_divider, 5);
        viewIdMap.put(R.id.fl_user_list_container, 6);
    }

    /**
     * Starts at -1 and is set to 1 by invalidateAll. Any nonzero value keeps hasPendingBindings
     * true until executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and value without storing anything.
        return true;
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match viewIdMap: 6 is the list container, 3 the quick-delete image,
        // 2 the search EditText, 1 the title, 4 the cancel text and 5 the divider. Any other order
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[3]
                , (EditText) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (View) bindings[5]);
        this.clMentionUserContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
