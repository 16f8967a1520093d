/*
 * Binds a DialogData model and one click listener to a dialog layout of six views. Each setter
 * stores its value, sets a bit in a dirty mask under the object lock and requests a rebind;
 * executeBindings later takes and clears the mask and refreshes only the views whose bits are set.
 * Bit 1 marks the model, bit 2 the listener and bit 4 a full refresh, which is also the only case
 * that applies fonts.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.font.OnePlusFont;

public class DialogContentLayoutBinding extends DialogContentBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits; every read and write happens inside synchronized(this) so setters and
     * executeBindings see one consistent value.
     */
    private long mDirtyFlags;

    public DialogContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects six views into an array whose slots the private
        // constructor casts to their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 2 is tested through mask 6 in executeBindings.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable DialogData list) {
        this.itemModel = list;
        synchronized (this) {
            // Bit 1 is tested through mask 5 in executeBindings.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy, then clear under the lock, so a setter that runs after this point sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DialogData model = this.itemModel;
        int titleColor = 0;

        String subtitle = null;
        int subtitleColor = 0;
        String title = null;
        boolean hasTitleText = false;
        String actionStr = null;
        View.OnClickListener clickListener = this.clickListener;

        // Mask 5 is the model bit 1 or the full-refresh bit 4; with a null model every value stays
        // null or 0, so the texts are cleared, the colors become 0 and the title is hidden.
        if ((5L & dirtyFlags) != 0L) {
            if (model != null) {
                titleColor = model.getTitleColor();
                subtitle = model.getSubtitle();
                title = model.getTitle();
                actionStr = model.getActionText();
                subtitleColor = model.getSubtitleColor();
            }

            // For example, a title of null or "" gives false and the title view is hidden.
            hasTitleText = !TextUtils.isEmpty(title);
        }

        // Fonts do not depend on any variable, so they are applied only on a full refresh, as on
        // the first pass after construction.
        if ((4L & dirtyFlags) != 0L) {

            FontBindings.bindFont(titleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);

            FontBindings.bindFont(subtitleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);

            FontBindings.bindFont(actionView, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }


        if ((5L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.titleView, hasTitleText);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setTextColor(subtitleColor);
            TextViewBindingAdapter.setText(this.actionView, actionStr);
            this.actionView.setTextColor(subtitleColor);
        }

        // Mask 6 is the listener bit 2 or bit 4; the same listener goes to four views, so it
        // receives whichever of them was clicked.
        if ((6L & dirtyFlags) != 0L) {
            this.titleView.setOnClickListener(clickListener);
            this.startIconView.setOnClickListener(clickListener);
            this.endIconView.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; since bit 4 lies in masks 5 and 6 and is tested alone,
            // every block still runs on the next pass.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known variable ids; any other id changes nothing and
        // returns false.
        boolean variableSet = true;

        if (BR.itemModel == variableId) {
            this.setItemModel((DialogData) variable);
        } else {
            variableSet = false;

            if (BR.clickListener == variableId) {
                this.setClickListener((View.OnClickListener) variable);
                variableSet = true;
            }
        }

        return variableSet;
    }

    private DialogContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // -1 marks everything dirty, and invalidateAll then replaces it with 4, which still covers
        // every block.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.startIconView.setTag(null);
        this.endIconView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
