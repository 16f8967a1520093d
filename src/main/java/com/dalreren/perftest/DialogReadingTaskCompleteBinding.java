/*
 * Data binding for a dialog layout with a title, description, progress badge, icon, anchor, and
 * continue and close buttons, holding no variables. The constructor maps eleven views into an
 * array, hands ten of them to the parent binding in its parameter order and keeps the root itself.
 * A single dirty flag, guarded by this object's lock, records whether a rebind is pending.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.circle.R;

public class DialogReadingTaskCompleteBinding extends ViewBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.dialog_content, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.description, 3);
        viewIdMap.put(R.id.progress_container, 4);
        viewIdMap.put(R.id.progress_badge_container, 5);
        viewIdMap.put(R.id.progress_badge, 6);
        viewIdMap.put(R.id.continue_button, 7);
        viewIdMap.put(R.id.anchor, 8);
        viewIdMap.put(R.id.icon, 9);
        viewIdMap.put(R.id.close_button, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 until the constructor calls invalidateAll, 1 while a rebind is pending, and 0 after
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public DialogReadingTaskCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private DialogReadingTaskCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order, e.g. slot 8 (anchor)
        // comes first and slot 2 (title) last. Any change to the id map must keep these indexes
        // and casts matching.
        super(bindingComponent, root, 0, (View) bindings[8], (ImageButton) bindings[10], (COUIButton) bindings[7], (TextView) bindings[3], (ConstraintLayout) bindings[1], (ImageView) bindings[9], (TextView) bindings[6], (FrameLayout) bindings[5], (ProgressBar) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
