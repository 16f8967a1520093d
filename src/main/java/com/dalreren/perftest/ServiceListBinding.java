/*
 * Binds four ServiceIcon views to one list of ProfileServiceItem entries. setServiceList marks the
 * list dirty and requests a rebind, and executeBindings then hands each icon the whole list plus
 * its own index. The binding watches no observable fields, so only setters and invalidateAll
 * schedule work.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.profile.R;
import com.oplus.community.profile.ui.widget.ServiceIcon;

import java.util.List;

public class ServiceListBinding extends ServiceItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INT_ARRAY;

    static {
        // There are no included layouts; only the guideline, found by id, is placed in slot 5, the
        // Space argument below.
        INCLUDES = null;
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.guideline, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    public ServiceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INT_ARRAY));
    }
    private ServiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to switch on.
        super(bindingComponent, root, 0
            , (ServiceIcon) bindings[4]
            , (Space) bindings[5]
            , (ServiceIcon) bindings[1]
            , (ServiceIcon) bindings[3]
            , (ServiceIcon) bindings[2]
            );
        this.serviceIcon4.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.serviceIcon1.setTag(null);
        this.serviceIcon3.setTag(null);
        this.serviceIcon2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough for a full refresh because executeBindings tests the mask 0x6,
            // which includes it.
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

    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ProfileBR.position == variableId) {
            // The Integer is unboxed for setPosition, so a null variable throws
            // NullPointerException.
            setPosition((Integer) variable);
        }
        else if (ProfileBR.serviceList == variableId) {
            // The raw List cast does not check element types.
            setServiceList((List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceList(@Nullable List<ProfileServiceItem> ServiceList) {
        this.serviceList = ServiceList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ProfileBR.serviceList);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Only stores the value: no dirty bit is set, no change is notified and no rebind is
        // requested, and executeBindings does not read position.
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a concurrent setServiceList marks
            // the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        List<ProfileServiceItem> serviceList = this.serviceList;

        // 0x6 is the serviceList bit 0x2 or invalidateAll 0x4. Icons 1 to 4 take indexes 0 to 3,
        // so serviceIcon4 gets index 3.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingHelper.bindServiceIcon(this.serviceIcon4, serviceList, 3);
            BindingHelper.bindServiceIcon(this.serviceIcon1, serviceList, 0);
            BindingHelper.bindServiceIcon(this.serviceIcon3, serviceList, 2);
            BindingHelper.bindServiceIcon(this.serviceIcon2, serviceList, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): serviceList
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
