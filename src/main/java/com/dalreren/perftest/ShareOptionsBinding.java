/*
 * Binds a share-options layout: a root LinearLayout, a title and four labelled options found by
 * id. No variable or observable field is bound. The only work is setting fonts: invalidateAll sets
 * bit 0x1, and executeBindings clears it under the lock and applies them.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.mall.work.R;
import com.ixlalor.store.font.OnePlusFont;

public class ShareOptionsBinding extends BaseShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView twitterLabel;
    @NonNull
    private final AppCompatTextView facebookLabel;
    @NonNull
    private final AppCompatTextView whatsappLabel;
    @NonNull
    private final AppCompatTextView copyLabel;
    /**
     * Only bit 0x1 is used. Starting at -1 marks work as pending until the constructor's
     * invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The four option containers carry ids rather than binding tags, so mapBindings places
        // them by id into slots 6–9 of the ten-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_twiter, 6);
        sViewsWithIds.put(R.id.ll_facebook, 7);
        sViewsWithIds.put(R.id.ll_whatsapp, 8);
        sViewsWithIds.put(R.id.ll_copy, 9);
    }

    public ShareOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. The four labels get the regular font constant and the
        // title gets the medium one.
        if ((dirtyFlags & 0x1L) != 0) {

            FontBindingAdapter.setFont(this.twitterLabel, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapter.setFont(this.facebookLabel, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapter.setFont(this.whatsappLabel, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapter.setFont(this.copyLabel, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapter.setFont(this.titleView, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has no included children, so its own flags are the whole answer.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is built with 0 observed fields, so no field change can reach this
        // binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private ShareOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6–9 fill the option containers and slot 1 the title; slots 2–5 become the label
        // fields below.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.twitterLabel = (AppCompatTextView) bindings[2];
        this.twitterLabel.setTag(null);
        this.facebookLabel = (AppCompatTextView) bindings[3];
        this.facebookLabel.setTag(null);
        this.whatsappLabel = (AppCompatTextView) bindings[4];
        this.whatsappLabel.setTag(null);
        this.copyLabel = (AppCompatTextView) bindings[5];
        this.copyLabel.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Called last, so the first executeBindings applies every font.
        invalidateAll();
    }

}
