/*
 * Binds a limited-time section made of a header, a countdown view and three containers that
 * include one album item layout and five user card layouts. The included bindings are created by
 * mapBindings from the IncludedLayouts table, linked with setContainedBinding, and then driven by
 * this binding: invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each fan
 * out to all six children. The parent keeps its own dirty bits, one per child plus 128 for a full
 * invalidation, which the onChange handlers set when a child reports a change.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.base.home.component.header.HeaderView;
import com.ixlalor.store.base.home.component.limitedtime.CountdownTimeView;

public class LimitedTimeBinding extends AbstractLimitedTimeBinding {

    /**
     * Included layouts keyed by the slot that contains them: slot 1 holds one style-one item at
     * slot 4, slot 2 two list items at slots 5 and 6, and slot 3 three list items at slots 7 to 9.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray sparseIds;
    private long dirtyFlags;

    @NonNull
    private final FrameLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts = layouts;
        layouts.setIncludes(1, new String[]{"limited_time_item_style_one"}, new int[]{4}, new int[]{R.layout.limited_time_item_style_one});
        layouts.setIncludes(2, new String[]{"limited_time_list_item", "limited_time_list_item"}, new int[]{5, 6}, new int[]{R.layout.limited_time_list_item, R.layout.limited_time_list_item});
        layouts.setIncludes(3, new String[]{"limited_time_list_item", "limited_time_list_item", "limited_time_list_item"}, new int[]{7, 8, 9}, new int[]{R.layout.limited_time_list_item, R.layout.limited_time_list_item, R.layout.limited_time_list_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        // The header and countdown views are found by id at slots 10 and 11, which with slots 0 to
        // 9 makes the twelve slots passed to mapBindings.
        sparseIntArray.put(R.id.header, 10);
        sparseIntArray.put(R.id.count_down_tv, 11);
    }

    public LimitedTimeBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, includedLayouts, sparseIds));
    }

    private boolean onChangeTimeState(AlbumItemBinding albumItemBinding, int fieldId) {
        // Each onChange handler reacts only to BR2._all; any other field id returns false and sets
        // no bit, so the parent is not marked dirty.
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemOne(UserCardBinding userCardBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTwo(UserCardBinding userCardBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemThree(UserCardBinding userCardBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFour(UserCardBinding userCardBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemFive(UserCardBinding userCardBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override // com.dalreren.perftest.AbstractLimitedTimeBinding
    public void setLimitedTime(@Nullable LimitedTimeEntity limitedTimeEntity) {
        this.limitedTimeEntity = limitedTimeEntity;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // The dirty bits are cleared without being read, so every pass runs the same way: each
        // contained binding executes its own pending bindings.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.albumItemBinding);
        ViewDataBinding.executeBindingsOn(this.userCardThreeBinding);
        ViewDataBinding.executeBindingsOn(this.userCardFiveBinding);
        ViewDataBinding.executeBindingsOn(this.userCardTwoBinding);
        ViewDataBinding.executeBindingsOn(this.userCardFourBinding);
        ViewDataBinding.executeBindingsOn(this.userCardOneBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The parent's own bits are checked under the lock, the children afterwards outside it,
        // and the first child with pending work ends the check.
        if (this.albumItemBinding.hasPendingBindings() || this.userCardThreeBinding.hasPendingBindings() || this.userCardFiveBinding.hasPendingBindings() || this.userCardTwoBinding.hasPendingBindings() || this.userCardFourBinding.hasPendingBindings() || this.userCardOneBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 sits above the six per-child bits 1 to 32, so a full invalidation stays apart
            // from any child change.
            this.dirtyFlags = 128L;
        }
        this.albumItemBinding.invalidateAll();
        this.userCardThreeBinding.invalidateAll();
        this.userCardFiveBinding.invalidateAll();
        this.userCardTwoBinding.invalidateAll();
        this.userCardFourBinding.invalidateAll();
        this.userCardOneBinding.invalidateAll();
        // Children are invalidated before the parent requests its rebind, so the parent's pass
        // finds them dirty and executes them.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local field ids 0 to 5 map to bits 1, 2, 4, 8, 16 and 32 in that order; for example id 3
        // goes to onChangeItemThree, which sets bit 8. Any id outside 0 to 5 returns false.
        if (i == 0) {
            return onChangeTimeState((AlbumItemBinding) obj, fieldId);
        }
        if (i == 1) {
            return onChangeItemTwo((UserCardBinding) obj, fieldId);
        }
        if (i == 2) {
            return onChangeItemOne((UserCardBinding) obj, fieldId);
        }
        if (i == 3) {
            return onChangeItemThree((UserCardBinding) obj, fieldId);
        }
        if (i == 4) {
            return onChangeItemFive((UserCardBinding) obj, fieldId);
        }
        if (i != 5) {
            return false;
        }
        return onChangeItemFour((UserCardBinding) obj, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each included binding, so lifecycle-aware observation in the
        // children follows the parent's owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.albumItemBinding.setLifecycleOwner(lifecycleOwner);
        this.userCardThreeBinding.setLifecycleOwner(lifecycleOwner);
        this.userCardFiveBinding.setLifecycleOwner(lifecycleOwner);
        this.userCardTwoBinding.setLifecycleOwner(lifecycleOwner);
        this.userCardFourBinding.setLifecycleOwner(lifecycleOwner);
        this.userCardOneBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR2.limitedTime != i) {
            return false;
        }
        // Any other variable id returns false; a value that is not a LimitedTimeEntity makes the
        // cast throw ClassCastException.
        setLimitedTime((LimitedTimeEntity) obj);
        return true;
    }

    private LimitedTimeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Six is the number of local fields, one per included binding, matching the ids that
        // onFieldChange handles.
        super(dataBindingComponent, view, 6, (CountdownTimeView) bindings[11], (HeaderView) bindings[10], (AlbumItemBinding) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (UserCardBinding) bindings[7], (UserCardBinding) bindings[5], (UserCardBinding) bindings[8], (UserCardBinding) bindings[6], (UserCardBinding) bindings[9], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // setContainedBinding links each child to this binding, so a child's rebind requests go
        // through the parent.
        setContainedBinding(this.albumItemBinding);
        this.itemContainerOne.setTag(null);
        this.itemContainerTwo.setTag(null);
        setContainedBinding(this.userCardTwoBinding);
        setContainedBinding(this.userCardThreeBinding);
        setContainedBinding(this.userCardFourBinding);
        setContainedBinding(this.userCardFiveBinding);
        setContainedBinding(this.userCardOneBinding);
        this.bottomContainer.setTag(null);
        // Slot 1 is the frame that includes the style-one item; its tag is cleared like those of
        // the other mapped containers.
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
