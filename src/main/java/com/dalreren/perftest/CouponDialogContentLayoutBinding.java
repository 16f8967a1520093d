/*
 * Data binding for a coupon dialog content layout. Setters for the item model and click handler
 * mark dirty bits and request a rebind. executeBindings then applies only the parts those bits
 * select: texts from the model, one click listener on four views, and fonts on a full refresh. The
 * dirty mask is read and cleared under the object's lock, so changes made during a bind stay
 * pending for the next one.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.font.OnePlusFont;

public class CouponDialogContentLayoutBinding extends BaseItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Pending-update bitmask: 1 is item model, 2 is click handler, 4 is full refresh. The initial
     * -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout content;
    @NonNull
    private final AppCompatTextView subtitle;
    @NonNull
    private final AppCompatTextView title;
    
    static {
        // Puts the content id at slot 6 of the bindings array, which the constructor passes to the
        // base class as the CardView.
        VIEWS_WITH_IDS.put(R.id.content, 6);
    }
    
    public CouponDialogContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps views under root into a seven-slot array, indices 0 to 6, which the private
        // constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }
    
    private CouponDialogContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (CardView) bindings[6], (ImageView) bindings[5], (LinearLayout) bindings[0]);
        // Clears the tags that the mapping step used to locate these views.
        this.description.setTag(null);
        this.image.setTag(null);
        this.rootLayout.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.subtitle = (AppCompatTextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (AppCompatTextView) bindings[3];
        this.title.setTag(null);
        this.setRootTag(root);
        // Sets bit 4 so the first executeBindings applies fonts, listeners and text together.
        this.invalidateAll();
    }
    
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        // Flag writes are synchronized because executeBindings reads and clears the mask under the
        // same lock.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        
        this.notifyPropertyChanged(BR2.clickHandler);
        super.requestRebind();
    }
    
    public void setItemViewModel(@Nullable ItemViewModel model) {
        this.itemViewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        
        this.notifyPropertyChanged(BR2.itemViewModel);
        super.requestRebind();
    }
    
    protected void executeBindings() {
        long dirtyFlagsSnapshot;
        // Taking a snapshot and zeroing the mask lets setters called during this bind queue a
        // fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlagsSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        ItemViewModel model = this.itemViewModel;
        String title = null;
        String desc = null;
        String alert = null;
        View.OnClickListener listener = this.clickHandler;
        // Mask 5 is the model bit plus the refresh bit. A snapshot of 2 gives 0, so the texts are
        // left alone when only the handler changes.
        long dataFlag = dirtyFlagsSnapshot & 5;
        // With a null model the three strings stay null, and the text views are set to null text.
        if (dataFlag != 0 && model != null) {
            title = model.getTitle();
            desc = model.getDescription();
            alert = model.getAlert();
        }
        
        // Mask 6 is the handler bit plus the refresh bit. A snapshot of 1 gives 0, so the
        // listeners are not reassigned on a model-only change.
        long onlineFlag = dirtyFlagsSnapshot & 6;
        // Fonts depend on no variable, so they are set only on a full refresh.
        if ((dirtyFlagsSnapshot & 4) != 0) {
            FontBindings.setFont(this.description, OnePlusFont.SANS_TEXT_MEDIUM_500);
            FontBindings.setFont(this.subtitle, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.title, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
        
        if (onlineFlag != 0) {
            this.description.setOnClickListener(listener);
            this.image.setOnClickListener(listener);
            this.rootLayout.setOnClickListener(listener);
            this.content.setOnClickListener(listener);
        }
        
        if (dataFlag != 0) {
            TextViewBindingAdapter.setText(this.description, desc);
            // The subtitle view shows the model's alert, not its description.
            TextViewBindingAdapter.setText(this.subtitle, alert);
            TextViewBindingAdapter.setText(this.title, title);
        }
        
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the mask rather than ORing into it, but 4 matches both mask 5 and mask
            // 6, so pending model and handler updates are still applied.
            this.dirtyFlags = 4;
        }
        
        requestRebind();
    }
    
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }
    
    /**
     * Returns false for ids this layout does not use, which tells the caller the variable was not
     * applied.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR2.itemViewModel == variableId) {
            this.setItemViewModel((ItemViewModel) variable);
            return true;
        } else if (BR2.clickHandler == variableId) {
            this.setClickHandler((View.OnClickListener) variable);
            return true;
        } else {
            return false;
        }
    }
}
