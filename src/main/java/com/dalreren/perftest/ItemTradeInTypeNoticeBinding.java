/*
 * Binds a notice item layout of three mapped views, a root layout and two text views. Its only
 * binding work is applying fixed fonts to the two texts. It declares no bindable variables, so
 * only construction and invalidateAll set the single dirty bit, and each executeBindings pass
 * clears that bit and reapplies the fonts.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.widget.UnderlineTextView;
import com.ixlalor.store.font.OnePlusFont;

public class ItemTradeInTypeNoticeBinding extends UnderlineBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so bindings are pending even before the constructor's
     * invalidateAll; bit 1 is the only bit executeBindings tests.
     */
    private long dirtyFlags = -1;

    public ItemTradeInTypeNoticeBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so an invalidation arriving after this point sets the
        // flags again and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 1 comes only from invalidation or the initial -1, so the fonts are applied on full
        // rebinds only.
        if ((dirty & 1) != 0) {
            FontBindings.bindFont(this.underlineText, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.bindFont(this.subtitleText, OnePlusFont.SANS_DISPLAY_MEDIUM_500);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts any id and ignores the value, since the layout binds no variables.
        return true;
    }

    /**
     * The mapped array holds three views by index; clearing their tags removes the markers data
     * binding used to find them, and invalidateAll then schedules the first font pass.
     */
    private ItemTradeInTypeNoticeBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (UnderlineTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.underlineText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
