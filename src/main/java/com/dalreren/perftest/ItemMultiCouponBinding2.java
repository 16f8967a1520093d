/*
 * Binds one multi-coupon item layout: a root ConstraintLayout, a tip text view and ten included
 * coupon bindings, made up of one single-style binding plus groups of two, three and four. The
 * only bound variable is a CouponData. Setting it, or invalidating everything, sets bits in
 * mDirtyFlags and requests a rebind; executeBindings later copies and clears the flags under the
 * lock and applies the tip text and its font. Field-change callbacks from the ten observed
 * children each set their own bit. The child bindings get every executeBindings, invalidateAll and
 * lifecycle-owner call in turn, so their state follows this binding.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.font.OnePlusFont;

public class ItemMultiCouponBinding2 extends ItemMultiCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit flags for pending work: 0x1 to 0x200 are one per observed child field, 0x400 is the
     * couponModel variable and 0x800 is a full invalidation. Starting at -1 sets every bit until
     * the constructor's invalidateAll overwrites it. All reads and writes are synchronized on
     * this.
     */
    private long mDirtyFlags = -1L;

    static {
        // Fifteen binding slots in all. Each entry gives the include names, the slot each included
        // binding fills and its layout resource, keyed by the slot of the parent view.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 0 (the root) includes the single-style layout into slot 5. Slots 2, 3 and 4 include
        // two, three and four item_coupon_style layouts into slots 6–7, 8–10 and 11–14.
        sIncludes.setIncludes(0, new String[]{"item_coupon_style_single"}, new int[]{5}, new int[]{R.layout.item_coupon_style_single});
        sIncludes.setIncludes(2, new String[]{"item_coupon_style", "item_coupon_style"}, new int[]{6, 7}, new int[]{R.layout.item_coupon_style, R.layout.item_coupon_style});
        sIncludes.setIncludes(3, new String[]{"item_coupon_style", "item_coupon_style", "item_coupon_style"}, new int[]{8, 9, 10}, new int[]{R.layout.item_coupon_style, R.layout.item_coupon_style, R.layout.item_coupon_style});
        sIncludes.setIncludes(4, new String[]{"item_coupon_style", "item_coupon_style", "item_coupon_style", "item_coupon_style"}, new int[]{11, 12, 13, 14}, new int[]{R.layout.item_coupon_style, R.layout.item_coupon_style, R.layout.item_coupon_style, R.layout.item_coupon_style});
        // No view is looked up by id, so the slots are filled only from binding tags and includes.
        sViewsWithIds = null;
    }

    public ItemMultiCouponBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a fifteen-element array, which the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTopCoupon(CouponModel TopCoupon, int fieldId) {
        // Only a whole-object change (BR2._all) sets the bit and returns true. A change to any
        // single property returns false and leaves the flags alone. The nine handlers below follow
        // the same pattern, each with its own bit.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStyleState(MultiCouponItemBinding StyleState, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomCoupon(CouponModel BottomCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterCoupon(CouponModel FooterCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderCoupon(CouponModel HeaderCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleCoupon(CouponModel TitleCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadgeCoup(CouponModel BadgeCoup, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconCoupon(CouponModel IconCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainCoupon(CouponModel MainCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExtraCoupon(CouponModel ExtraCoupon, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCouponModel(@Nullable CouponData couponModel) {
        this.couponModel = couponModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Observers of this binding are notified first; requestRebind then schedules
        // executeBindings, which will see bit 0x400.
        notifyPropertyChanged(BR2.couponModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one synchronized block. A change that arrives during
        // binding therefore sets fresh bits and causes a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponData couponModel = this.couponModel;
        String couponModelTipText = null;

        // 0xc00 is 0x400 | 0x800, so the tip text is re-read when the model is set or on a full
        // invalidation. Example: after setCouponModel only 0x400 is set, so the text updates but
        // the font step below, which needs 0x800, is skipped.
        if ((dirtyFlags & 0xc00L) != 0) {


            // With a null model, couponModelTipText stays null and setText receives null.
            if (couponModel != null) {
                couponModelTipText = couponModel.getTipText();
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {

            // The font is applied only on a full invalidation, which the constructor triggers, not
            // on each model change.
            FontBindings.setFont(this.tipText, OnePlusFont.SANS_TEXT_BOLD_700);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            TextViewBindingAdapter.setText(this.tipText, couponModelTipText);
        }
        // After this binding's own views are set, each included binding runs its pending bindings
        // in a fixed order.
        executeBindingsOn(singleCoupon);
        executeBindingsOn(twoCouponFirst);
        executeBindingsOn(twoCouponSecond);
        executeBindingsOn(threeCouponFirst);
        executeBindingsOn(threeCouponSecond);
        executeBindingsOn(threeCouponThird);
        executeBindingsOn(fourCouponFirst);
        executeBindingsOn(fourCouponSecond);
        executeBindingsOn(fourCouponThird);
        executeBindingsOn(fourCouponFourth);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first; then each child is asked, and
        // the check stops at the first one with pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (singleCoupon.hasPendingBindings()) {
            return true;
        }
        if (twoCouponFirst.hasPendingBindings()) {
            return true;
        }
        if (twoCouponSecond.hasPendingBindings()) {
            return true;
        }
        if (threeCouponFirst.hasPendingBindings()) {
            return true;
        }
        if (threeCouponSecond.hasPendingBindings()) {
            return true;
        }
        if (threeCouponThird.hasPendingBindings()) {
            return true;
        }
        if (fourCouponFirst.hasPendingBindings()) {
            return true;
        }
        if (fourCouponSecond.hasPendingBindings()) {
            return true;
        }
        if (fourCouponThird.hasPendingBindings()) {
            return true;
        }
        if (fourCouponFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x800 alone selects both the font step and the tip-text
            // step, and any pending child-field bits are dropped.
            mDirtyFlags = 0x800L;
        }
        singleCoupon.invalidateAll();
        twoCouponFirst.invalidateAll();
        twoCouponSecond.invalidateAll();
        threeCouponFirst.invalidateAll();
        threeCouponSecond.invalidateAll();
        threeCouponThird.invalidateAll();
        fourCouponFirst.invalidateAll();
        fourCouponSecond.invalidateAll();
        fourCouponThird.invalidateAll();
        fourCouponFourth.invalidateAll();
        // The children are invalidated before requestRebind, so the scheduled pass finds them
        // dirty too.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 9 map, in that order, to bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40,
        // 0x80, 0x100 and 0x200. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMainCoupon((CouponModel) object, fieldId);
            case 1:
                return onChangeTitleCoupon((CouponModel) object, fieldId);
            case 2:
                return onChangeHeaderCoupon((CouponModel) object, fieldId);
            case 3:
                return onChangeBottomCoupon((CouponModel) object, fieldId);
            case 4:
                return onChangeTopCoupon((CouponModel) object, fieldId);
            case 5:
                return onChangeStyleState((MultiCouponItemBinding) object, fieldId);
            case 6:
                return onChangeBadgeCoup((CouponModel) object, fieldId);
            case 7:
                return onChangeIconCoupon((CouponModel) object, fieldId);
            case 8:
                return onChangeExtraCoupon((CouponModel) object, fieldId);
            case 9:
                return onChangeFooterCoupon((CouponModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every included binding gets the same owner, so they all observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        singleCoupon.setLifecycleOwner(lifecycleOwner);
        twoCouponFirst.setLifecycleOwner(lifecycleOwner);
        twoCouponSecond.setLifecycleOwner(lifecycleOwner);
        threeCouponFirst.setLifecycleOwner(lifecycleOwner);
        threeCouponSecond.setLifecycleOwner(lifecycleOwner);
        threeCouponThird.setLifecycleOwner(lifecycleOwner);
        fourCouponFirst.setLifecycleOwner(lifecycleOwner);
        fourCouponSecond.setLifecycleOwner(lifecycleOwner);
        fourCouponThird.setLifecycleOwner(lifecycleOwner);
        fourCouponFourth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only BR2.couponModel is accepted; any other id returns false, which tells the caller
        // this binding does not use it.
        if (BR2.couponModel == variableId) {
            setCouponModel((CouponData) variable);
            variableSet = true;
        }
        return variableSet;
    }

    private ItemMultiCouponBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed local fields, matching localFieldId 0–9 in onFieldChange.
        // The casts take slots 5–14 as the included bindings, slot 1 as the text view and slots
        // 2–4 as LinearLayouts.
        super(bindingComponent, root, 10
                , (CouponModel) bindings[14]
                , (MultiCouponItemBinding) bindings[5]
                , (CouponModel) bindings[11]
                , (CouponModel) bindings[8]
                , (CouponModel) bindings[6]
                , (CouponModel) bindings[12]
                , (CouponModel) bindings[9]
                , (CouponModel) bindings[7]
                , (CouponModel) bindings[13]
                , (CouponModel) bindings[10]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // Each included binding is registered as a child of this binding before the first bind.
        setContainedBinding(fourCouponFourth);
        setContainedBinding(singleCoupon);
        setContainedBinding(fourCouponFirst);
        setContainedBinding(threeCouponFirst);
        setContainedBinding(twoCouponFirst);
        setContainedBinding(fourCouponSecond);
        setContainedBinding(threeCouponSecond);
        setContainedBinding(twoCouponSecond);
        setContainedBinding(fourCouponThird);
        setContainedBinding(threeCouponThird);
        // The binding tags that mapBindings used are cleared now that the views have been found.
        this.fourCouponLayout.setTag(null);
        this.threeCouponLayout.setTag(null);
        this.twoCouponLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Runs last, after every field and child is set, so the first pass applies both the font
        // and the text.
        invalidateAll();
    }

}
