/*
 * Concrete binding for a circle picker layout that maps four view ids, plus the root container,
 * into a five-slot array and hands the views to the superclass. The two setters only store
 * circleInfo and flairInfo. Pending work is tracked in one dirty-flag word, which executeBindings
 * just clears, so no view is updated from either value.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;

public class CirclePickerBinding extends CirclePickerBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is cast to the
     * ConstraintLayout container.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_circle_name, 1);
        viewIdMap.put(R.id.tv_flair_name, 2);
        viewIdMap.put(R.id.iv_circle_arrow, 3);
        viewIdMap.put(R.id.view_divider, 4);
    }

    /**
     * Starts with every bit set (-1), and invalidateAll in the constructor then sets it to 4.
     * Either nonzero value makes hasPendingBindings return true until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public CirclePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root plus the four mapped ids; the private constructor reads the
        // array by those indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    /**
     * Only stores the value: dirtyFlags is unchanged and no rebind is requested.
     */
    public void setCircleInfo(@Nullable com.oplus.community.common.entity.CircleInfoDTO circleInfo) {
        this.circleInfo = circleInfo;
    }

    public void setFlairInfo(@Nullable com.oplus.community.common.entity.Flair flairInfo) {
        this.flairInfo = flairInfo;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two known variable ids, and a value of the wrong type fails
        // its cast with ClassCastException.
        if (PublisherBR.circleInfo == variableId) {
            setCircleInfo((com.oplus.community.common.entity.CircleInfoDTO) variable);
            return true;
        } else if (PublisherBR.flairInfo == variableId) {
            setFlairInfo((com.oplus.community.common.entity.Flair) variable);
            return true;
        }
        return false;
    }

    private CirclePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match viewIdMap: 3 is the arrow image, 1 and 2 are the texts and 4
        // is the divider view.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[4]);
        // Clears the container's tag after mapping, and setRootTag then stores this binding on the
        // root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
