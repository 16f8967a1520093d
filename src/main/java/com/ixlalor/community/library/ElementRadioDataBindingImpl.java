/*
 * Binds a RadioElement's title to the row's TextView; the RadioGroup is only located and exposed,
 * and none of its content is bound here. setElement marks bit 0x2 and requests a rebind, while
 * invalidateAll sets 0x4. executeBindings clears the flags under the lock and sets the title when
 * either bit is present. No observable fields are registered, so onFieldChange always returns
 * false.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.RadioElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public class ElementRadioDataBindingImpl extends ElementRadioDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the RadioGroup's id to index 2, so mapBindings finds it by id; the root and the
        // title are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_content, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ElementRadioDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElementRadioDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The RadioGroup gets no setTag(null) below, because it was found
        // by id rather than by tag.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The element is accepted only under BR.radioElement; an id of BR.element returns false
        // here.
        if (BR.handler == variableId) {
            setHandler((FeedbackElementHandler) variable);
        }
        else if (BR.radioElement == variableId) {
            setElement((RadioElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable RadioElement Element) {
        this.element = Element;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.radioElement);
        super.requestRebind();
    }
    /**
     * This only stores the handler, without setting a bit or requesting a rebind.
     */
    public void setHandler(@Nullable FeedbackElementHandler Handler) {
        this.handler = Handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixlalor.community.library.feedback.entity.elements.Element element = this.element;
        java.lang.String elementTitle = null;

        // 0x6 covers the element bit and full refresh. A null element sets the title text to null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (element != null) {
                    elementTitle = element.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, elementTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
