/*
 * Binds an icon and a title from a NavigationTabEntity in a binding built over several root views.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2 in a lock-guarded mask. executeBindings
 * takes and clears that mask. It reloads the image URL and the text when either bit is set, and
 * applies the regular font only on a full invalidation.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.font.OnePlusFont;

public class CustomNavigationTabItemBinding extends ImageTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    private long dirtyFlags = -1L;

    public CustomNavigationTabItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, includedLayouts, viewIdMap));
    }
    private CustomNavigationTabItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The binding reports roots[0] as its root while setRootTag below receives the whole
        // array; the two mapped slots hold the icon and then the title.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable NavigationTabEntity viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tabTitle = null;
        java.lang.String tabIcon = null;
        NavigationTabEntity viewModel = this.viewModel;

        // Example: a new model with no pending refresh leaves the mask at 0x1. Since 0x1 & 0x3 is
        // nonzero, the URL and title are read, while 0x1 & 0x2 is zero, so the font step is
        // skipped. A null model binds null to both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    tabTitle = viewModel.getTitle();
                    tabIcon = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdaptersKt.bindUrlToImageView(this.icon, tabIcon, null, null, null);
            TextViewBindingAdapter.setText(this.title, tabTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            FontBindings.applyFont(this.title, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only here, and the constructor calls this, so the font is applied
                // on the first bind and on later full refreshes but never on a plain setViewModel.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((NavigationTabEntity) variable);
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
}
