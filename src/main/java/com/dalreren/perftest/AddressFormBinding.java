/*
 * Binds an address-entry form's views and sets their fonts. The public constructor has the
 * data-binding library collect the layout's views into a 24-slot array. The private constructor
 * hands most slots to the superclass and keeps five as its own fields. Bit 0x1 of pendingFlags is
 * the only state: invalidateAll sets it and requests a rebind, and executeBindings takes and
 * clears it under the object's lock before applying the fonts.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.addressInput.AddressInputView;
import com.ixlalor.store.font.OnePlusFont;
import com.ixlalor.store.sdk.R;

public class AddressFormBinding extends BaseAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from construction;
     * executeBindings reads only bit 0x1.
     */
    private long pendingFlags = -1;

    static {
        viewIndexMap.put(R.id.title_bar, 10);
        viewIndexMap.put(R.id.iv_back, 11);
        viewIndexMap.put(R.id.first_name_input, 12);
        viewIndexMap.put(R.id.last_name_input, 13);
        viewIndexMap.put(R.id.phone_input, 14);
        viewIndexMap.put(R.id.iv_flag, 15);
        viewIndexMap.put(R.id.house_input, 16);
        viewIndexMap.put(R.id.building_input, 17);
        viewIndexMap.put(R.id.zip_code_input, 18);
        viewIndexMap.put(R.id.city_input, 19);
        viewIndexMap.put(R.id.state_select_root, 20);
        viewIndexMap.put(R.id.tv_error, 21);
        viewIndexMap.put(R.id.check_ly, 22);
        viewIndexMap.put(R.id.iv_check, 23);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView errorText;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final AppCompatTextView subtitleText;
    @NonNull
    private final AppCompatTextView labelText;

    public AddressFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootReact) {
        // 24 is the array size, one more than the highest slot used, 23.
        this(bindingComponent, rootReact, ViewDataBinding.mapBindings(bindingComponent, rootReact, 24, includedLayouts, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        long accumulatedFlags;
        // Copying and zeroing the flags inside one lock means an invalidateAll that races with
        // this pass is either handled now or left set for the next pass, never lost.
        synchronized (this) {
            accumulatedFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Example: after invalidateAll, pendingFlags is 0x1, so 0x1 & 0x1 is nonzero and all nine
        // fonts are applied; a second pass with no invalidation reads 0 and does nothing.
        if ((accumulatedFlags & 0x1L) != 0) {
            FontBindings.applyFont(cancelButton, OnePlusFont.SANS_TEXT_BOLD_700);
            FontBindings.applyFont(saveButton, OnePlusFont.SANS_TEXT_BOLD_700);
            FontBindings.applyFont(stateButton, OnePlusFont.SANS_TEXT_LIGHT_300);
            FontBindings.applyFont(errorText, OnePlusFont.SANS_TEXT_BOLD_700);
            FontBindings.applyFont(titleText, OnePlusFont.SANS_TEXT_LIGHT_300);
            FontBindings.applyFont(subtitleText, OnePlusFont.SANS_TEXT_BOLD_700);
            FontBindings.applyFont(labelText, OnePlusFont.SANS_TEXT_LIGHT_300);
            FontBindings.applyFont(countryNameText, OnePlusFont.SANS_TEXT_LIGHT_300);
            FontBindings.applyFont(headerText, OnePlusFont.SANS_TEXT_MEDIUM_500);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll write under, so it sees
        // their latest value.
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }
    private AddressFormBinding(DataBindingComponent bindingComponent, View rootReact, Object[] bindings) {
        // Slots 0, 2, 3, 4 and 7 are not passed to the superclass; they become this class's own
        // fields below.
        super(bindingComponent, rootReact, 0, (MaterialButton) bindings[8], (MaterialButton) bindings[9], (MaterialButton) bindings[6], (AddressInputView) bindings[17], (LinearLayout) bindings[22], (AddressInputView) bindings[19], (AddressInputView) bindings[12], (AddressInputView) bindings[16], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[15], (AddressInputView) bindings[13], (AddressInputView) bindings[14], (LinearLayout) bindings[20], (ConstraintLayout) bindings[10], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[1], (AddressInputView) bindings[18]);

        // mapBindings needed these tags to find the views, and clearing them leaves the views' tag
        // free.
        cancelButton.setTag(null);
        saveButton.setTag(null);
        stateButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        errorText = (AppCompatTextView) bindings[2];
        errorText.setTag(null);
        titleText = (AppCompatTextView) bindings[3];
        titleText.setTag(null);
        subtitleText = (AppCompatTextView) bindings[4];
        subtitleText.setTag(null);
        labelText = (AppCompatTextView) bindings[7];
        labelText.setTag(null);
        countryNameText.setTag(null);
        headerText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(rootReact);
        // Raises the flag bit and requests the first binding pass, which is the pass that sets the
        // fonts.
        invalidateAll();
    }
}
