/*
 * Binds the comment input screen's layout: the public constructor maps the inflated view tree into
 * sixteen slots, and the private one casts each slot to its view type and hands them to
 * BaseInputBinding. The class declares no variables or observable fields, so its bind cycle only
 * tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.inputmethod.InsetsAnimationLinearLayout;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.social.R;
import com.oplus.community.sticker.ui.widget.StickerPanelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentInputBinding extends BaseInputBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each layout view id to its slot in the bindings array; slots 0 and 1, which the private
     * constructor reads as the root and insets layouts, have no entry here.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    /**
     * Starts at -1 so bindings already count as pending before the constructor's invalidateAll
     * runs; 1 means a rebind is due and 0 means bindings are current.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final InsetsAnimationLinearLayout insetsLayout;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.blockedGroup, 2);
        VIEW_IDS.put(R.id.state_layout, 3);
        VIEW_IDS.put(R.id.refresh_layout, 4);
        VIEW_IDS.put(R.id.recyclerView, 5);
        VIEW_IDS.put(R.id.input_layout, 6);
        VIEW_IDS.put(R.id.divider, 7);
        VIEW_IDS.put(R.id.buttonAddImage, 8);
        VIEW_IDS.put(R.id.input_text, 9);
        VIEW_IDS.put(R.id.btn_add_sticker, 10);
        VIEW_IDS.put(R.id.tv_limit, 11);
        VIEW_IDS.put(R.id.button_send, 12);
        VIEW_IDS.put(R.id.stickerPanelView, 13);
        VIEW_IDS.put(R.id.toolbar, 14);
        VIEW_IDS.put(R.id.top_divider, 15);
    }

    public CommentInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the highest slot index used, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private CommentInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot read for each argument must match VIEW_IDS: the send button comes from slot 12
        // and the input text from slot 9, so renumbering only one side hands the wrong views to
        // the base class.
        super(bindingComponent, root, 0, (View) bindings[2], (ImageButton) bindings[10], (ImageButton) bindings[8], (ImageButton) bindings[12], (View) bindings[7], (ConstraintLayout) bindings[6], (AppCompatEditText) bindings[9], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4], (StateLayout) bindings[3], (StickerPanelView) bindings[13], (COUIToolbar) bindings[14], (View) bindings[15], (TextView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.insetsLayout = (InsetsAnimationLinearLayout) bindings[1];
        this.insetsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
