/*
 * Data binding for a layout whose one bound view is a rich-text editor in binding slot 0. The
 * constructor maps the view tree, clears the editor's tag, tags the root and calls invalidateAll,
 * which sets dirty bit 0x4 and requests a rebind. executeBindings then only clears the flags and
 * writes nothing to the editor. setVariable accepts two variable ids and stores each value without
 * marking anything dirty.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArticleEditorBinding2 extends ArticleEditorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public ArticleEditorBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot. Both static tables are null, so no view is found by id or
        // through an included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ArticleEditorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.richtext.editor.view.ArticleRichEditText) bindings[0]
            );
        // The editor's tag served only to locate it during mapping. Clearing it leaves the view
        // without a binding marker once its slot is filled.
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. Only a non-zero value
                // matters, because executeBindings tests no individual bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (PublisherBR.editorState == variableId) {
            setEditorState((RichTextEditorBinder) variable);
        }
        else if (PublisherBR.callback == variableId) {
            setCallback((BaseArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the binder in the inherited field but sets no dirty bit and requests no rebind, so
     * this call alone does not refresh the layout.
     */
    public void setEditorState(@Nullable RichTextEditorBinder EditorState) {
        this.mEditorModel = EditorState;
    }
    /**
     * Stores the item in the inherited field, and like setEditorState it triggers no rebind.
     */
    public void setCallback(@Nullable BaseArticleItem Callback) {
        this.mEditorState = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
