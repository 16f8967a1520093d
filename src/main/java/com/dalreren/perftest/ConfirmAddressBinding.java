/*
 * Binds a confirm-address layout to a ConfirmAddressDialog. The constructor maps six views, wires
 * four ClickHandler2 listeners that route back through _internalCallbackOnClick, and calls
 * invalidateAll. Setting the dialog, or a change in its loggedIn ObservableBoolean, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots the bits, registers loggedIn
 * as observed field 0 and picks the add-address button text from its value. Fonts and click
 * listeners are applied only on a pass carrying the invalidate-all bit. mDirtyFlags is guarded by
 * synchronizing on this, while the dialog field is assigned outside that lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.mall.sdk.address.ConfirmAddressDialog;
import com.ixlalor.mall.sdk.address.PinCodeInputView;
import com.ixlalor.store.font.OnePlusFont;
import com.ixlalor.store.sdk.R;

public class ConfirmAddressBinding extends ConfirmAddressBaseBinding implements ClickHandler2.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_pin_code becomes binding slot 5, which is handed to the base constructor as the
        // PinCodeInputView; slots 0 to 4 are cast in the private constructor.
        sViewsWithIds.put(R.id.view_pin_code, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final AppCompatImageView logoImage;
    @NonNull
    private final MaterialButton loginButton;
    @NonNull
    private final MaterialButton addAddressButton;

    @Nullable
    private final View.OnClickListener skipListener;
    @Nullable
    private final View.OnClickListener confirmListener;
    @Nullable
    private final View.OnClickListener pinCodeListener;
    @Nullable
    private final View.OnClickListener loginListener;
    /**
     * Bit 0x1 means loggedIn changed, 0x2 means a new dialog, 0x4 means invalidate all; starting
     * at -1 marks every bit pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ConfirmAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six is the number of binding slots, 0 to 5, filled by mapBindings and consumed by the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private boolean onChangeAddressFlag(ObservableBoolean addressFlag, int fieldId) {
        // Only the whole-object change id marks field 0 dirty and reports true; any other field id
        // is ignored and returns false.
        if (fieldId == BR3._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each ClickHandler2: 1 and 2 close the dialog, 3 uses the
        // current location, 4 opens address selection; with no dialog set, a click does nothing.
        switch (sourceId) {
            case 1: {
                ConfirmAddressDialog confirmAddressDialog = this.dialog;
                if (confirmAddressDialog != null) {
                    confirmAddressDialog.closeDialog();
                }
                return ;
            }
            case 2: {
                ConfirmAddressDialog confirmAddressDialog = this.dialog;
                if (confirmAddressDialog != null) {
                    confirmAddressDialog.closeDialog();
                }
                return ;
            }
            case 3: {
                ConfirmAddressDialog confirmAddressDialog = this.dialog;
                if (confirmAddressDialog != null) {
                    confirmAddressDialog.useCurrentLocation();
                }
                return ;
            }
            case 4: {
                ConfirmAddressDialog confirmAddressDialog = this.dialog;
                if (confirmAddressDialog != null) {
                    confirmAddressDialog.openSelectAddress();
                }
                return ;
            }
        }
    }

    @Override
    public void setDialog(@Nullable ConfirmAddressDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings re-read loggedIn from the new dialog and
            // refresh the button text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR3.dialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set while the bindings run are kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringAddressAddAddressContainer = null;
        boolean addressFlagGet = false;
        ConfirmAddressDialog ConfirmAddressDialobj = dialog;
        ObservableBoolean addressFlag = null;

        // Example: a dialog whose loggedIn holds true yields str_address_add_new; a null dialog or
        // a null loggedIn leaves addressFlagGet false, giving
        // str_address_login_and_choose_location.
        if ((dirtyFlags & 0x7L) != 0) {


                if (ConfirmAddressDialobj != null) {
                    // read dialog.loggedIn
                    addressFlag = ConfirmAddressDialobj.getLoggedIn();
                }
                // Registers whatever loggedIn resolved to, possibly null, as observed field 0, so
                // its later changes come back through onFieldChange.
                updateRegistration(0, addressFlag);


                if (addressFlag != null) {
                    // read dialog.loggedIn.get()
                    addressFlagGet = addressFlag.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(addressFlagGet) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // read addressFlagGet ? @string/str_address_add_new : @string/str_address_login_and_choose_location
                stringAddressAddAddressContainer = ((addressFlagGet) ? (addAddressButton.getResources().getString(R.string.str_address_add_new)) : (addAddressButton.getResources().getString(R.string.str_address_login_and_choose_location)));
        }
        // Fonts and listeners are set only when bit 0x4 is pending, as after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.pinCodeListener);
            FontBindings.setFont(this.titleText, OnePlusFont.SANS_DISPLAY_LIGHT_300);
            this.logoImage.setOnClickListener(this.loginListener);
            FontBindings.setFont(this.loginButton, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            // Wiring by handler id: rootLayout gets 1, logoImage 2, loginButton 3 (use current
            // location), addAddressButton 4 (open address selection).
            this.loginButton.setOnClickListener(this.skipListener);
            FontBindings.setFont(this.addAddressButton, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            this.addAddressButton.setOnClickListener(this.confirmListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.addAddressButton, stringAddressAddAddressContainer);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 lies inside the 0x7 mask, so the full pass also
            // recomputes the button text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAddressFlag((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR3.dialog is left unset and reported with false.
        if (BR3.dialog == variableId) {
            setDialog((com.ixlalor.mall.sdk.address.ConfirmAddressDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ConfirmAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the loggedIn slot handled by onFieldChange; binding slot 5
        // becomes the base's pin-code view.
        super(bindingComponent, root, 1
                , (PinCodeInputView) bindings[5]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.logoImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.logoImage.setTag(null);
        this.loginButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.loginButton.setTag(null);
        this.addAddressButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.addAddressButton.setTag(null);
        setRootTag(root);
        // listeners
        this.skipListener = new com.dalreren.perftest.ClickHandler2(this, 3);
        this.confirmListener = new com.dalreren.perftest.ClickHandler2(this, 4);
        this.pinCodeListener = new com.dalreren.perftest.ClickHandler2(this, 1);
        this.loginListener = new com.dalreren.perftest.ClickHandler2(this, 2);
        // Called last so every view field and listener exists before the first full binding pass
        // is requested.
        invalidateAll();
    }

}
