/*
 * Binds the rich article editor layout: the constructor maps 13 view slots from the inflated root
 * and hands them to BaseEditorBinding. The included topic selector binding is linked as
 * userHeader. The layout has no variables, so a bind pass clears dirtyFlags and rebinds
 * userHeader. A field change reported by userHeader sets bit 0x1, and invalidateAll sets 0x2.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.sticker.ui.widget.StickerPanelView;
import com.oplus.richtext.editor.R;
import com.oplus.richtext.editor.view.ArticleRichToolBar;

public class ArticleRichEditorBinding extends BaseEditorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Sized for the same 13 slots passed to mapBindings; slot 1 holds one include, the topic
        // selector layout, whose binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"layout_editor_topic_selector"}, new int[]{9}, new int[]{com.oplus.community.common.ui.R.layout.layout_editor_topic_selector});
        sViewIds = new SparseIntArray();
        // These slots are found by view id; slots 0, 1, 2 and 9 are absent because mapBindings
        // reaches them through binding tags or the include entry above.
        sViewIds.put(R.id.article_rich_navigation_tool_bar, 3);
        sViewIds.put(R.id.font_size_layout, 4);
        sViewIds.put(R.id.font_style_layout, 5);
        sViewIds.put(R.id.paragraph_list_style_layout, 6);
        sViewIds.put(R.id.paragraph_style_layout, 7);
        sViewIds.put(R.id.font_color_layout, 8);
        sViewIds.put(R.id.article_rich_navigation_tool_layout, 10);
        sViewIds.put(R.id.stickerPanelView, 11);
        sViewIds.put(R.id.rv_feature, 12);
    }

    /**
     * Starts as -1, all bits set; the constructor's invalidateAll overwrites it with 0x2 before
     * any bind pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout editorContainer;
    @NonNull
    private final LinearLayout toolBarContainer;

    public ArticleRichEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }

    /**
     * Sets bit 0x1 only for the topicSelector field of the included binding and returns true; any
     * other field id is ignored and returns false.
     */
    private boolean onModelChanged(LayoutEditorTopicSelectorBinding model, int fieldId) {
        if (fieldId == EditorBR.topicSelector) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no view here depends on them; only the
        // included binding has work to do.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.userHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (userHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops bit 0x1, then invalidates the included binding so
        // both rebind in the next pass.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        userHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 passed to the base constructor;
        // other ids return false.
        switch (localFieldId) {
            case 0:
                return onModelChanged((LayoutEditorTopicSelectorBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is accepted and nothing is stored.
        return true;
    }
    private ArticleRichEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the BaseEditorBinding constructor; each index is the slot
        // given in sViewIds or sIncludes, and slot 0 is the root toolbar.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[3]
                , (android.widget.ScrollView) bindings[10]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (com.dalreren.perftest.LayoutEditorTopicSelectorBinding) bindings[9]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (com.oplus.richtext.editor.view.ArticleRichToolBar) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.oplus.community.sticker.ui.widget.StickerPanelView) bindings[11]
        );
        // Makes userHeader a contained binding of this one, so the executeBindingsOn call in
        // executeBindings is what rebinds it.
        setContainedBinding(this.userHeader);
        this.editorContainer = (android.widget.FrameLayout) bindings[1];
        this.editorContainer.setTag(null);
        this.toolBarContainer = (android.widget.LinearLayout) bindings[2];
        this.toolBarContainer.setTag(null);
        this.richToolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
