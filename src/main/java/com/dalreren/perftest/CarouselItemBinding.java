/*
 * Binds a carousel item and a click listener onto the views of an inflated layout, tracking
 * changes in a bit mask: bit 1 for the item, bit 2 for the click handler and bit 4 for a full
 * invalidation. Each setter stores its value, sets its bit under the object lock and requests a
 * rebind. executeBindings copies and clears the mask, then updates only the groups of views whose
 * inputs changed. The constructor takes its views from the array built by mapBindings and finishes
 * with invalidateAll, so the first pass applies every group.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.base.home.component.carousel.CarouselItem;
import com.ixlalor.store.base.home.component.widget.UnderlineTextView;
import com.ixlalor.store.font.OnePlusFont;

public class CarouselItemBinding extends CarouselNewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Puts the content layout id in slot 9 of the bindings array, which the private
        // constructor casts to LinearLayout.
        VIEW_IDS.put(R.id.carousel_new_content_layout, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final UnderlineTextView titleText;
    @NonNull
    private final UnderlineTextView authorNameText;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CarouselItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 10 views from the root into an array indexed by their binding slot,
        // and the private constructor reads them from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener handler) {
        this.clickHandler = handler;
        // The mask is read and cleared in executeBindings, so every change to it happens under the
        // same lock.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR2.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarouselItem carouselItem = this.carouselItem;
        View.OnClickListener clickHandler = this.clickHandler;
        String carouselItemGetTitle = null;
        int carouselItemGetStyle = 0;
        String carouselItemGetImageUrl = null;
        boolean titleIsEmpty = false;
        String carouselItemGetSubtitle = null;
        String carouselItemGetMandatory = null;
        String carouselItemGetContent = null;
        String carouselItemGetAuthorName = null;
        boolean authorNameIsEmpty = false;
        // 5 is the item bit (1) or the invalidate bit (4); after invalidateAll the mask is 4, and
        // 4 & 5 = 4, so the item is read even if it was never set.
        if ((dirtyFlags & 5L) != 0) {

            // With a null item every string stays null and the style stays 0;
            // TextUtils.isEmpty(null) is true, so both the title and author rows end up hidden.
            if (carouselItem != null) {
                // read carouselItem.title
                carouselItemGetTitle = carouselItem.getTitle();
                // read carouselItem.style
                carouselItemGetStyle = carouselItem.getStyle();
                // read carouselItem.mandatory
                carouselItemGetMandatory = carouselItem.getMandatory();
                // read carouselItem.content
                carouselItemGetContent = carouselItem.getContent();
                // read carouselItem.authorName
                carouselItemGetAuthorName = carouselItem.getAuthorName();
                // read carouselItem.subtitle
                carouselItemGetSubtitle = carouselItem.getSubtitle();
                // read carouselItem.imageUrl
                carouselItemGetImageUrl = carouselItem.getImageUrl();
            }
            // read carouselItem.title.isEmpty()
            titleIsEmpty = TextUtils.isEmpty(carouselItemGetTitle);
            // read carouselItem.authorName.isEmpty()
            authorNameIsEmpty = TextUtils.isEmpty(carouselItemGetAuthorName);

        }
        if ((dirtyFlags & 5L) != 0) {

            // A row is hidden when its text is null or "", and shown otherwise.
            ViewBindingAdapters.setVisible(this.titleLayout, !titleIsEmpty);
            ViewBindingAdapters.setVisible(this.authorNameLayout, !authorNameIsEmpty);
            // Only the URL is passed; the other three image arguments are null.
            ImageBindingAdapters.loadImage(this.imageView, carouselItemGetImageUrl, null, null, null);
            // Each of the five text views gets the item's one style value, followed by its own
            // text.
            TextStyleBindingAdapters.applyStyle(this.contentText, carouselItemGetStyle);
            TextViewBindingAdapter.setText(this.contentText, carouselItemGetContent);
            TextStyleBindingAdapters.applyStyle(this.mandatoryText, carouselItemGetStyle);
            TextViewBindingAdapter.setText(this.mandatoryText, carouselItemGetMandatory);
            TextStyleBindingAdapters.applyStyle(this.subtitleText, carouselItemGetStyle);
            TextViewBindingAdapter.setText(this.subtitleText, carouselItemGetSubtitle);
            TextStyleBindingAdapters.applyStyle(this.titleText, carouselItemGetStyle);
            TextViewBindingAdapter.setText(this.titleText, carouselItemGetTitle);
            TextStyleBindingAdapters.applyStyle(this.authorNameText, carouselItemGetStyle);
            TextViewBindingAdapter.setText(this.authorNameText, carouselItemGetAuthorName);
        }
        // 6 is the handler bit (2) or the invalidate bit (4); a null handler is passed through as
        // it is, replacing any listener set earlier.
        if ((dirtyFlags & 6L) != 0) {

            this.titleLayout.setOnClickListener(clickHandler);
            this.authorNameLayout.setOnClickListener(clickHandler);
            // The same listener serves both rows and the root, so a tap anywhere reaches one
            // handler.
            this.rootLayout.setOnClickListener(clickHandler);
        }
        // The fonts read no variable, so they are set only on a full invalidation: regular weight
        // for content, mandatory and subtitle, and medium 500 for title and author.
        if ((dirtyFlags & 4L) != 0) {

            FontBindingAdapters.setFont(this.contentText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapters.setFont(this.mandatoryText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapters.setFont(this.subtitleText, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapters.setFont(this.titleText, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindingAdapters.setFont(this.authorNameText, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }
    }

    @Override
    public void setCarouselItem(@Nullable CarouselItem carouselItem) {
        this.carouselItem = carouselItem;
        synchronized (this) {
            // The field is assigned before the bit is set, so a pass that sees the bit also reads
            // the new item.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR2.carouselItem);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the starting -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any other bits are replaced by 4, which satisfies the masks
            // of all three blocks in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change is ever handled here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id leaves this false, so a caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = false;
        if (BR2.carouselItem == variableId) {
            variableSet = true;
            setCarouselItem((CarouselItem) variable);
        } else if (BR2.clickHandler == variableId) {
            variableSet = true;
            setClickHandler((View.OnClickListener) variable);
        }
        return variableSet;
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; the cast views fill the superclass's fields in
        // this argument order.
        super(bindingComponent, root, 0
                /*0b00000000*/,
                (LinearLayout) bindings[9]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.titleLayout.setTag(null);
        this.authorNameLayout.setTag(null);
        this.imageView.setTag(null);
        this.contentText.setTag(null);
        this.mandatoryText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (UnderlineTextView) bindings[6];
        this.titleText.setTag(null);
        this.authorNameText = (UnderlineTextView) bindings[8];
        this.authorNameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind sets text, visibility, listeners and fonts
        // even before any setter is called.
        invalidateAll();
    }

}
