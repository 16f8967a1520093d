/*
 * Binds a five-view coupon button layout to two variables: a CouponInfo that supplies title and
 * description text, and a MultiCouponView that supplies ten observable sizes and margins plus a
 * background drawable. Each change is recorded as a bit in dirtyFlags, either by a setter or by
 * onFieldChange when a registered observable reports a change, and a rebind is then requested.
 * executeBindings takes and clears those bits under the lock, re-reads only the values whose masks
 * match, re-registers the matching observables in their slots and writes them to the views. A full
 * refresh (bit 0x1000), set at construction through invalidateAll, matches every mask and is the
 * only case that also sets the fonts.
 */
package com.dalreren.perftest;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView;
import com.ixlalor.store.font.OnePlusFont;

public class CouponButtonBinding extends CouponItemBinding {

    /**
     * Both null: the layout has no included layouts and no extra id-only views, so mapBindings has
     * nothing beyond the bound views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-update bits, guarded by synchronized(this): 0x1 to 0x200 are observable slots 0 to 9
     * in onFieldChange order, 0x400 is couponItem, 0x800 is couponView and 0x1000 is a full
     * refresh.
     */
    private long dirtyFlags;

    public CouponButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's five views into an array; the private constructor casts
        // each entry and passes them to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CouponButtonBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // 10 is the number of observable slots, matching the local field ids 0 to 9 used by
        // onFieldChange and by updateRegistration in executeBindings.
        super(bindingComponent, root, 10,
                (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        // Overwritten by invalidateAll at the end of this constructor, which leaves only 0x1000
        // set.
        dirtyFlags = -1L;
        this.button.setTag(null);
        this.container.setTag(null);
        this.descText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        // setRootTag ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough: 0x1000 is part of every mask in
            // executeBindings, so the next pass re-reads and reapplies every value and also sets
            // the fonts.
            dirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including one left by a single observable change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR2.couponItem == variableId) {
            setCouponItem((CouponInfo) variable);
        } else if (BR2.couponView == variableId) {
            setCouponView((MultiCouponView) variable);
        } else {
            // Ids this layout does not declare are ignored and reported as false so the caller can
            // tell the variable does not belong here.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponItem(@Nullable CouponInfo CouponItem) {
        // The field is stored before the bit is set so the next pass reads the new item; bit 0x400
        // triggers only the title and description blocks (mask 0x1400).
        this.couponItem = CouponItem;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR2.couponItem);
        super.requestRebind();
    }

    @Override
    public void setCouponView(@Nullable MultiCouponView CouponView) {
        this.couponView = CouponView;
        synchronized (this) {
            // Bit 0x800 is in every couponView mask, so a new view object causes all ten
            // observables and the background to be re-read and every slot to be re-registered
            // against the new object.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR2.couponView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case casts
        // to that slot's type and marks its bit, and a true result makes ViewDataBinding request a
        // rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeBtnTextSize((ObservableFloat) object, fieldId);
            case 1:
                return onChangeDateSize((ObservableFloat) object, fieldId);
            case 2:
                return onChangeBtnWidth((ObservableInt) object, fieldId);
            case 3:
                return onChangeTitleSize((ObservableFloat) object, fieldId);
            case 4:
                return onChangeTitleMarginTop((ObservableInt) object, fieldId);
            case 5:
                return onChangeDateMarginTop((ObservableInt) object, fieldId);
            case 6:
                return onChangeBtnMarginBottom((ObservableInt) object, fieldId);
            case 7:
                return onChangeDescSize((ObservableFloat) object, fieldId);
            case 8:
                return onChangeDescMaxWidth((ObservableInt) object, fieldId);
            case 9:
                return onChangeBtnHeight((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBtnTextSize(ObservableFloat observable, int fieldId) {
        // Only a whole-object notification (BR2._all) marks bit 0x1, which the 0x1801 checks use
        // to re-read and reapply the button text size; any other field id is ignored and returns
        // false.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateSize(ObservableFloat observable, int fieldId) {
        // Bit 0x2 feeds the 0x1802 checks for the date text size.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBtnWidth(ObservableInt observable, int fieldId) {
        // Bit 0x4 feeds the 0x1a04 checks, which re-read width and height together.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleSize(ObservableFloat observable, int fieldId) {
        // Bit 0x8 feeds the 0x1808 checks for the title text size.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleMarginTop(ObservableInt observable, int fieldId) {
        // Bit 0x10 feeds the 0x1810 checks for the title's top margin.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateMarginTop(ObservableInt observable, int fieldId) {
        // Bit 0x20 feeds the 0x1820 checks for the date's top margin.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBtnMarginBottom(ObservableInt observable, int fieldId) {
        // Bit 0x40 feeds the 0x1840 checks for the button's bottom margin.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescSize(ObservableFloat observable, int fieldId) {
        // Bit 0x80 feeds the 0x1880 checks for the description text size.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescMaxWidth(ObservableInt observable, int fieldId) {
        // Bit 0x100 feeds the 0x1900 checks for the description's max width.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBtnHeight(ObservableInt observable, int fieldId) {
        // Bit 0x200 shares the 0x1a04 checks with the width, so a height change also re-reads the
        // width.
        if (fieldId == BR2._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when couponItem, couponView or an observable
        // is null: 0 for sizes, margins and widths, null for text and background.
        Integer integerZero = 0;
        String couponItemTitle = null;
        String couponItemDescription = null;
        float couponViewBtnTextSizeGet = 0.0f;
        float couponViewDateSizeGet = 0.0f;
        ObservableInt couponViewBtnWidth = null;
        int couponViewBtnWidthGet = 0;
        ObservableInt couponViewBtnHeight = null;
        int couponViewBtnHeightGet = 0;
        float couponViewTitleSizeGet = 0.0f;
        ObservableInt couponViewTitleMarginTop = null;
        int couponViewTitleMarginTopGet = 0;
        ObservableInt couponViewDateMarginTop = null;
        int couponViewDateMarginTopGet = 0;
        ObservableInt couponViewBtnMarginBottom = null;
        int couponViewBtnMarginBottomGet = 0;
        ObservableFloat couponViewDescSize = null;
        float couponViewDescSizeGet = 0.0f;
        ObservableInt couponViewDescMaxWidth = null;
        int couponViewDescMaxWidthGet = 0;
        Drawable couponViewBgRes = null;
        // Both variables are read once into locals so every block in this pass works on the same
        // objects.
        CouponInfo couponItem = this.couponItem;
        MultiCouponView couponView = this.couponView;

        // 0x1400 is the couponItem bit plus the full-refresh bit; a null couponItem leaves both
        // texts null.
        if ((dirtyFlags & 0x1400L) != 0) {


            if (couponItem != null) {
                couponItemTitle = couponItem.getTitle();
                couponItemDescription = couponItem.getDescription();
            }
        }
        // 0x1bff is every bit except couponItem's 0x400, so a title or description change alone
        // skips all couponView reads.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Example: a set() on btnTextSize marks 0x1; 0x1 & 0x1801 is nonzero while each other
            // per-value mask gives 0, so only the button text size is re-read and reapplied.
            if ((dirtyFlags & 0x1801L) != 0) {

                    // read couponView.btnTextSize
                    ObservableFloat couponViewBtnTextSize = null;
                    if (couponView != null) {
                        couponViewBtnTextSize = couponView.getBtnTextSize();
                    }
                    // Re-registering slot 0 on each read keeps the listener on the observable the
                    // current couponView holds; a null argument drops the previous listener.
                    updateRegistration(0, couponViewBtnTextSize);


                    if (couponViewBtnTextSize != null) {
                        // read couponView.btnTextSize.get()
                        couponViewBtnTextSizeGet = couponViewBtnTextSize.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    // read couponView.dateSize
                    ObservableFloat couponViewDateSize = null;
                    if (couponView != null) {
                        couponViewDateSize = couponView.getDateSize();
                    }
                    updateRegistration(1, couponViewDateSize);


                    if (couponViewDateSize != null) {
                        // read couponView.dateSize.get()
                        couponViewDateSizeGet = couponViewDateSize.get();
                    }
            }
            // Width and height share one block because setSize takes both, so bit 0x4 or 0x200
            // re-reads both and refreshes slots 2 and 9.
            if ((dirtyFlags & 0x1a04L) != 0) {

                    if (couponView != null) {
                        // read couponView.btnWidth
                        couponViewBtnWidth = couponView.getBtnWidth();
                        // read couponView.btnHeight
                        couponViewBtnHeight = couponView.getBtnHeight();
                    }
                    updateRegistration(2, couponViewBtnWidth);
                    updateRegistration(9, couponViewBtnHeight);


                    if (couponViewBtnWidth != null) {
                        // read couponView.btnWidth.get()
                        couponViewBtnWidthGet = couponViewBtnWidth.get();
                    }
                    if (couponViewBtnHeight != null) {
                        // read couponView.btnHeight.get()
                        couponViewBtnHeightGet = couponViewBtnHeight.get();
                    }
            }
            // bgRes is read as a plain Drawable with no registration, so only a new couponView or
            // a full refresh updates the background.
            if ((dirtyFlags & 0x1800L) != 0) {


                    if (couponView != null) {
                        // read couponView.bgRes
                        couponViewBgRes = couponView.getBgRes();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    // read couponView.titleSize
                    ObservableFloat couponViewTitleSize = null;
                    if (couponView != null) {
                        couponViewTitleSize = couponView.getTitleSize();
                    }
                    updateRegistration(3, couponViewTitleSize);


                    if (couponViewTitleSize != null) {
                        // read couponView.titleSize.get()
                        couponViewTitleSizeGet = couponViewTitleSize.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (couponView != null) {
                        // read couponView.titleMarginTop
                        couponViewTitleMarginTop = couponView.getTitleMarginTop();
                    }
                    updateRegistration(4, couponViewTitleMarginTop);


                    if (couponViewTitleMarginTop != null) {
                        // read couponView.titleMarginTop.get()
                        couponViewTitleMarginTopGet = couponViewTitleMarginTop.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {


                    if (couponView != null) {
                        // read couponView.dateMarginTop
                        couponViewDateMarginTop = couponView.getDateMarginTop();
                    }
                    updateRegistration(5, couponViewDateMarginTop);


                    if (couponViewDateMarginTop != null) {
                        // read couponView.dateMarginTop.get()
                        couponViewDateMarginTopGet = couponViewDateMarginTop.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {


                    if (couponView != null) {
                        // read couponView.btnMarginBottom
                        couponViewBtnMarginBottom = couponView.getBtnMarginBottom();
                    }
                    updateRegistration(6, couponViewBtnMarginBottom);


                    if (couponViewBtnMarginBottom != null) {
                        // read couponView.btnMarginBottom.get()
                        couponViewBtnMarginBottomGet = couponViewBtnMarginBottom.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (couponView != null) {
                        // read couponView.descSize
                        couponViewDescSize = couponView.getDescSize();
                    }
                    updateRegistration(7, couponViewDescSize);


                    if (couponViewDescSize != null) {
                        // read couponView.descSize.get()
                        couponViewDescSizeGet = couponViewDescSize.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (couponView != null) {
                        // read couponView.descMaxWidth
                        couponViewDescMaxWidth = couponView.getDescMaxWidth();
                    }
                    updateRegistration(8, couponViewDescMaxWidth);


                    if (couponViewDescMaxWidth != null) {
                        // read couponView.descMaxWidth.get()
                        couponViewDescMaxWidthGet = couponViewDescMaxWidth.get();
                    }
            }
        }
        // Fonts depend on no variable, so they are set only on a full refresh, after construction
        // or invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {
            FontBindings.setFont(this.button, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.setFont(this.descText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.titleText, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }
        // Each apply block uses the same mask as its read block; a looser mask would write the 0
        // default over a value that was not re-read.
        if ((dirtyFlags & 0x1801L) != 0) {

            TextStyleHelper.setTextSize(this.button, integerZero, couponViewBtnTextSizeGet);
        }
        if ((dirtyFlags & 0x1a04L) != 0) {

            ViewVisibilityAdapter.setSize(this.button, couponViewBtnWidthGet, couponViewBtnHeightGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            ViewVisibilityAdapter.setMargins(this.button, null, null, null, couponViewBtnMarginBottomGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            ViewVisibilityAdapter.setBackground(this.container, couponViewBgRes);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.descText.setMaxWidth(couponViewDescMaxWidthGet);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            TextViewBindingAdapter.setText(this.descText, couponItemDescription);
            TextViewBindingAdapter.setText(this.titleText, couponItemTitle);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            TextStyleHelper.setTextSize(this.descText, integerZero, couponViewDescSizeGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            TextStyleHelper.setTextSize(this.dateText, integerZero, couponViewDateSizeGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            ViewVisibilityAdapter.setMargins(this.dateText, null, couponViewDateMarginTopGet, null, null);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextStyleHelper.setTextSize(this.titleText, integerZero, couponViewTitleSizeGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            ViewVisibilityAdapter.setMargins(this.titleText, null, couponViewTitleMarginTopGet, null, null);
        }
    }
}
