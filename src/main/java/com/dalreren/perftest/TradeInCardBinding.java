/*
 * Binds a trade-in card: product strings feed three images, title, subtitle and label, while the
 * trade-in view's two observable price fields feed the price texts and the exchange price's
 * visibility. Setters and observable callbacks each set a bit in dirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and reruns only the blocks whose mask intersects
 * them. Bits are 1 device price changed, 2 exchange price changed, 4 product set, 8 trade-in view
 * set, 16 full rebind. _internalCallbackOnClick, the callback handed to the action button's
 * listener, reports the product id to the trade-in view.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.base.home.component.tradein.TradeInView;
import com.ixlalor.store.font.OnePlusFont;

public class TradeInCardBinding extends TradeInCardBindingBase implements ClickListenerFactory2.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray SPARSE_INT_IDS;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout secondaryLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    private TradeInCardBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 2 passed to the base matches the two observable slots, 0 and 1, used later with
        // updateRegistration.
        super(bindingComponent, root[0], 2
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // These set bits are immediately replaced by invalidateAll, which leaves only bit 16 so
        // the first pass runs every block.
        this.dirtyFlags = -1L;
        // Each mapped view's tag is cleared so the layout's binding tags do not stay on the views.
        this.actionButton.setTag(null);
        this.image1View.setTag(null);
        this.image2View.setTag(null);
        this.image3View.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        secondaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.secondaryLayout.setTag(null);
        this.devicePriceView.setTag(null);
        this.exchangePriceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);

        // Built once with this binding as its callback and source id 1; it is attached to the
        // action button only on a full rebind.
        this.clickListener = new ClickListenerFactory2(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both values are read at click time; with no trade-in view or no product the tap does
        // nothing.
        final TradeInView viewModel = this.tradeInView;
        final Product itemVal = this.product;
        if (viewModel != null) {
            if (itemVal != null) {
                viewModel.invokeClickCallback(itemVal.getId());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Snapshot and clear under the lock so bits set by setters or observable callbacks during
        // this pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Product itemVal = this.product;
        TradeInView tradeInView = this.tradeInView;
        SpanBuilder tradeInViewDevicePriceGet = null;
        SpanBuilder tradeInViewExchangePriceGet = null;
        boolean exchangePriceNotEmpty = false;
        java.lang.String itemTag2ImageUrl = null;
        java.lang.String itemTag1Subtitle = null;
        java.lang.String itemTag3ImageUrl = null;
        java.lang.String itemTag2Subtitle = null;
        java.lang.String itemTag1Label = null;
        java.lang.String itemTag1ImageUrl = null;
        java.lang.String itemTag1Title = null;
        // Mask 20 is product (4) or full rebind (16); for example setProduct alone leaves 4, and 4
        // & 20 = 4, so the product strings are read, staying null when product is null.
        if ((dirtyFlags & 20L) != 0) {
            if (itemVal != null) {
                itemTag2ImageUrl = itemVal.getTag2ImageUrl();
                itemTag1Subtitle = itemVal.getTag1Subtitle();
                itemTag3ImageUrl = itemVal.getTag3ImageUrl();
                itemTag2Subtitle = itemVal.getTag2Subtitle();
                itemTag1Label = itemVal.getTag1Label();
                itemTag1ImageUrl = itemVal.getTag1ImageUrl();
                itemTag1Title = itemVal.getTag1Title();
            }
        }
        // Mask 27 covers bits 1, 2, 8 and 16, the union of the two price masks below, so the price
        // fields are read only when one of them can have changed.
        if (((dirtyFlags & 27L) != 0)) {
            // Mask 25 is device price change (1), trade-in view set (8) or full rebind (16); after
            // setProduct alone, 4 & 25 = 0 and the device price is left as it is.
            if (((dirtyFlags & 25L) != 0)) {
                ObservableField<SpanBuilder> tradeInViewDevicePrice = null;
                if (tradeInView != null) {
                    tradeInViewDevicePrice = tradeInView.getDevicePrice();
                }
                // Registering slot 0 routes later changes of this observable to onFieldChange as
                // local field 0; passing null when there is no trade-in view drops the slot's
                // registration.
                updateRegistration(0, tradeInViewDevicePrice);
                if (tradeInViewDevicePrice != null) {
                    tradeInViewDevicePriceGet = tradeInViewDevicePrice.get();
                }
            }
            if (((dirtyFlags & 26L) != 0)) {
                ObservableField<SpanBuilder> tradeInViewExchangePrice = null;
                if (tradeInView != null) {
                    tradeInViewExchangePrice = tradeInView.getExchangePrice();
                }
                updateRegistration(1, tradeInViewExchangePrice);
                if (tradeInViewExchangePrice != null) {
                    tradeInViewExchangePriceGet = tradeInViewExchangePrice.get();
                }
                // False when the exchange price is null or has length 0, which drives the
                // visibility call below.
                exchangePriceNotEmpty = !TextUtils.isEmpty(tradeInViewExchangePriceGet);
            }
        }
        // Fonts and the click listener depend on no variable, so they are applied only on the full
        // rebind from invalidateAll.
        if ((dirtyFlags & 16L) != 0) {
            FontBindings.applyFont(this.actionButton, OnePlusFont.SANS_TEXT_MEDIUM_500);
            this.actionButton.setOnClickListener(this.clickListener);
            FontBindings.applyFont(this.devicePriceView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.exchangePriceView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.titleView, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.applyFont(this.subtitleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.tvLabel, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
        if ((dirtyFlags & 20L) != 0) {
            // Both placeholder drawables come from the same color resource; Size.parseSize reads
            // each size string as a width and a height split at the star.
            ImageUtils.bindUrlToImageView(this.image1View, itemTag1ImageUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image1View, R.color.color_imaeg_placeholder)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image1View, R.color.color_imaeg_placeholder)),
                    Size.parseSize("0*116"));
            ImageUtils.bindUrlToImageView(this.image2View, itemTag2ImageUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image2View, R.color.color_imaeg_placeholder)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image2View, R.color.color_imaeg_placeholder)),
                    Size.parseSize("80*80"));
            ImageUtils.bindUrlToImageView(this.image3View, itemTag3ImageUrl,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image3View, R.color.color_imaeg_placeholder)),
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image3View, R.color.color_imaeg_placeholder)),
                    Size.parseSize("80*80"));
            TextStyleUtils.applyTagStyle(this.titleView, itemTag1Title);
            TextViewBindingAdapter.setText(this.titleView, itemTag1Title);
            TextStyleUtils.applyTagStyle(this.subtitleView, itemTag2Subtitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemTag1Subtitle);
            TextStyleUtils.applyTagStyle(this.tvLabel, itemTag2Subtitle);
            TextViewBindingAdapter.setText(this.tvLabel, itemTag1Label);
        }
        // Uses the value read above under the same mask 25, or null when there is no observable.
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(this.devicePriceView, tradeInViewDevicePriceGet);
        }
        // Visibility and text both come from the exchange price read under mask 26, so they agree
        // within one pass.
        if ((dirtyFlags & 26L) != 0) {
            VisibilityBindings.setVisible(this.exchangePriceView, exchangePriceNotEmpty);
            TextViewBindingAdapter.setText(this.exchangePriceView, tradeInViewExchangePriceGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including bit 16 left by invalidateAll before the first
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces pending bits with 16; since every mask
                // includes 16, the next pass reruns all blocks.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 device price, 1 exchange price;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onDevicePriceChanged((ObservableField<SpanBuilder>) object, fieldId);
            case 1 :
                return onExchangePriceChanged((ObservableField<SpanBuilder>) object, fieldId);
        }
        return false;
    }
    private boolean onDevicePriceChanged(ObservableField<SpanBuilder> Observable, int fieldId) {
        // Only a whole-object notification (BR2._all) marks bit 1; any other field id returns
        // false and changes nothing.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onExchangePriceChanged(ObservableField<SpanBuilder> Observable, int fieldId) {
        // Same rule for the exchange price, marking bit 2.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    static {
        INCLUDED_LAYOUTS = null;
        SPARSE_INT_IDS = null;
    }

    public TradeInCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings collects 11 views from root, indexed 0 to 10 as cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS, SPARSE_INT_IDS));
    }
    @Override
    public void setProduct(@Nullable Product Product) {
        // Bit 4 reaches only mask 20, so a new product refreshes images and text but not prices or
        // fonts.
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.product);
        super.requestRebind();
    }
    @Override
    public void setTradeInView(@Nullable TradeInView TradeInView) {
        // Bit 8 falls in masks 25 and 26, so a new trade-in view re-reads and re-registers both
        // price observables while product views stay untouched.
        this.tradeInView = TradeInView;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.tradeInView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false when the id is neither product nor tradeInView, leaving both untouched.
        boolean variableSet = true;
        if (BR2.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR2.tradeInView == variableId) {
            setTradeInView((TradeInView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
