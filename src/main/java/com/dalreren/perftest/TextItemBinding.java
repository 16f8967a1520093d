/*
 * Data-binding class for a layout holding one TextView, with four variables reachable through
 * setVariable. Each setter only stores its value in a HeaderItemBinding field, without setting
 * dirty bits or requesting a rebind. executeBindings only clears the dirty flags, so binding
 * passes leave the view as it is.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBinding extends HeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent BindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into an array of length 1; the constructor below
        // takes slot 0 as the TextView.
        this(BindingComponent, root, ViewDataBinding.mapBindings(BindingComponent, root, 1, includedLayouts, viewIdMap));
    }

    private TextItemBinding(DataBindingComponent BindingComponent, View root, Object[] objects) {
        super(BindingComponent, root, 0, (TextView) objects[0]);
        // Clears the title view's tag and tags root with this binding before invalidateAll
        // schedules the first pass.
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setStyleInfo(@Nullable StyleInfo styleInfo) {
        super.itemModel = styleInfo;
    }

    public void setFontModel(@Nullable DateFormats fontModel) {
        super.headerModel = fontModel;
    }

    public void setColorInfo(@Nullable ColorInfo colorInfo) {
        super.stateModel = colorInfo;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        super.badgeCount = selectedIndex;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the only flag set here; any nonzero value makes hasPendingBindings return
            // true.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int value) {
        return false;
    }

    @Override
    public boolean setVariable(int field, @Nullable Object value) {
        boolean flag;
        // Ids are matched against ProfileBR. An unknown id returns false and changes nothing, and
        // a value of the wrong type throws ClassCastException.
        if (ProfileBR.colorInfo == field) {
            this.setColorInfo((ColorInfo) value);
            flag = true;
        } else if (ProfileBR.fontModel == field) {
            this.setFontModel((DateFormats) value);
            flag = true;
        } else if (ProfileBR.selectedIndex == field) {
            this.setSelectedIndex((Integer) value);
            flag = true;
        } else if (ProfileBR.styleInfo == field) {
            this.setStyleInfo((StyleInfo) value);
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
}
