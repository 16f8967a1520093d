/*
 * Binds a limited-time item card: an image, three texts and a caption showing the off rate, plus
 * fonts for the texts. Two dirty bits drive executeBindings: setItem sets bit 1 and invalidateAll
 * sets bit 4. Item values are pushed on either bit, while fonts are applied only on bit 4. The
 * caption is shown only when the item's off rate is non-empty. setVariable routes generated ids to
 * the item and size setters.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.font.OnePlusFont;

public class LimitedTimeItemStyleOneBinding extends AlbumItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final TextView captionView;
    /**
     * Bit 1 marks a new item and bit 4 a full invalidation; starting at -1 sets both, so the first
     * pass fills text and fonts.
     */
    private long dirtyFlags = -1;

    public LimitedTimeItemStyleOneBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, includedLayouts, viewIdMap));
    }

    @Override
    public void setItem(@Nullable LimitedTimeItem item) {
        // Stored before flagging, so the next executeBindings reads this item.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        // Notifies observers of the item property, then schedules the pass that picks up bit 1.
        this.notifyPropertyChanged(BR2.item);
        super.requestRebind();
    }

    public void setSize(@Nullable Size thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once after the flags are cleared, so every view in this pass comes from the same
        // item.
        LimitedTimeItem currentItem = this.item;
        boolean hasOffRate = false;
        String price = null;
        String offRate = null;
        String imgUrl = null;
        String title = null;
        String originalPrice = null;

        // 5 is bits 1 and 4 together, so values are read on an item change or a full invalidation;
        // with a null item every string stays null, which clears the texts and hides the caption.
        if ((dirty & 5) != 0) {
            if (currentItem != null) {
                price = currentItem.getPrice();
                originalPrice = currentItem.getOriginalPrice();
                offRate = currentItem.getOffRate();
                title = currentItem.getTitle();
                imgUrl = currentItem.getImgUrl();
            }

            // Example: a null or empty off rate gives false and the caption becomes gone; a
            // non-empty one such as "20%" gives true.
            hasOffRate = TextUtils.isEmpty(offRate) ^ true;
        }

        // Fonts depend on no variable, so they are applied only on a full invalidation, not on
        // each item change.
        if ((dirty & 4) != 0) {
            FontBindings.bindFont(this.primaryText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.bindFont(this.secondaryText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.bindFont(this.badgeText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.bindFont(this.captionView, OnePlusFont.SANS_TEXT_BOLD_700);
        }

        if ((dirty & 5) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, originalPrice);
            TextViewBindingAdapter.setText(this.secondaryText, price);
            // The image request uses a fixed 90 by 90 size parsed from the literal, whose '*'
            // Size.parseSize accepts as the separator.
            ImageBindingAdaptersKt.bindUrlToImageView(this.icon, imgUrl, null, null, Size.parseSize("90*90"));
            TextViewBindingAdapter.setText(this.badgeText, title);
            // Visibility is set before the text, so a hidden caption still receives its null or
            // empty text.
            ViewVisibilityAdapter.bindVisibleOrGone(this.captionView, hasOffRate);
            TextViewBindingAdapter.setText(this.captionView, offRate);

        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which passes both the 4 and the 5 checks, so a full rebind
            // refreshes fonts and item values alike.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item id goes through setItem so a rebind is scheduled; any id other than item or
        // size returns false to report it as not handled.
        if (BR2.item == variableId) {
            this.setItem((LimitedTimeItem) variable);
        } else {
            if (BR2.size != variableId) {
                return false;
            }
            this.setSize((Size) variable);
        }

        return true;
    }

    /**
     * Six views are mapped by index: index 2 is kept here as the caption and the rest go to the
     * superclass. Their tags are cleared before the first invalidateAll.
     */
    private LimitedTimeItemStyleOneBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (ImageView) bindings[1], (AppCompatTextView) bindings[3], (FrameLayout) bindings[0]);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.icon.setTag(null);
        this.badgeText.setTag(null);
        this.captionView = (TextView) bindings[2];
        this.captionView.setTag(null);
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
