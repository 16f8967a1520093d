/*
 * Generated binding for a row showing two profile entries side by side, each as a name text and an
 * icon. Setting clickListener or item stores the value, ORs in a dirty bit, notifies observers and
 * requests a rebind. executeBindings later snapshots and clears the bits, then updates only the
 * views whose inputs changed. Bit 0 is the listener, bit 1 the item and bit 2 the font setup.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.font.OnePlusFont;

public class ProfileItemBinding extends BaseProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then narrows it to bit 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout container;
    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the casts below place the container at 0 and the four child views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (ImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[3]
            );
        // Each view's tag is cleared once the view has been captured into its field.
        this.leftName.setTag(null);
        this.leftIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.rightName.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, yet the next pass still rebinds everything, because the 0x6
                // and 0x5 masks both contain bit 2.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false, so the caller can tell the variable does not
        // belong to this layout.
        if (BR2.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR2.item == variableId) {
            setItem((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.clickListener);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ItemModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during the rebind
        // sets a fresh bit instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ItemModel item = this.item;
        java.lang.String itemLeftNameString = null;
        int itemLeftNameColor = 0;
        java.lang.String itemLeftIconUrl = null;
        java.lang.String itemRightNameString = null;
        int itemRightNameColor = 0;
        java.lang.String itemRightIconUrl = null;
        ItemEntry itemLeft = null;
        ItemEntry itemRight = null;

        // Mask 0x6 covers both the item bit and the font bit, so item-derived values are read on
        // an item change or on a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null item or a null side keeps the defaults (null text, colour 0, null URL),
                // and these are still pushed to the views.
                if (item != null) {
                    // read item.left
                    itemLeft = item.getLeft();
                    // read item.right
                    itemRight = item.getRight();
                }


                if (itemLeft != null) {
                    // read item.left.nameString
                    itemLeftNameString = itemLeft.getNameString();
                    // read item.left.nameColor
                    itemLeftNameColor = itemLeft.getNameColor();
                    // read item.left.iconUrl
                    itemLeftIconUrl = itemLeft.getIconUrl();
                }

                if (itemRight != null) {
                    // read item.right.nameString
                    itemRightNameString = itemRight.getNameString();
                    // read item.right.nameColor
                    itemRightNameColor = itemRight.getNameColor();
                    // read item.right.iconUrl
                    itemRightIconUrl = itemRight.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            FontBindings.setFont(this.leftName, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.rightName, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftName, itemLeftNameString);
            TextStyleHelper.setTextColor(this.leftName, itemLeftNameColor);
            // parseSize splits on '*', so each icon is given width 0 and height 106, and the size
            // is parsed again on every rebind.
            ImageBindingAdaptersKt.bindUrlToImageView(this.leftIcon, itemLeftIconUrl, null, null, android.util.Size.parseSize("0*106"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightName, itemRightNameString);
            TextStyleHelper.setTextColor(this.rightName, itemRightNameColor);
            ImageBindingAdaptersKt.bindUrlToImageView(this.rightIcon, itemRightIconUrl, null, null, android.util.Size.parseSize("0*106"));
        }
        // Mask 0x5 pairs the listener bit with the font bit, so both icons receive the current
        // listener, possibly null, on the first pass and after each setClickListener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.leftIcon.setOnClickListener(clickListener);
            this.rightIcon.setOnClickListener(clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
