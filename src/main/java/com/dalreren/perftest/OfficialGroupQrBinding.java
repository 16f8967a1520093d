/*
 * Binding for a group QR screen that holds a clickHandler and a groupDetail. Each setter ORs in
 * its own dirty bit, notifies the property change and requests a rebind. executeBindings snapshots
 * and clears the bits, then binds the QR image URL, description and name, and on a full
 * invalidation also attaches the save button's click listener. A click travels through
 * BindingClickListener to _internalCallbackOnClick, which passes the current groupDetail to
 * saveQRCode.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.profile.entity.OfficialGroupDetailDTO;

public class OfficialGroupQrBinding extends FragmentOfficialGroupDetailBinding
        implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With no id map passed to mapBindings, all five views are read by index from the array it
     * returns.
     */
    private static final SparseIntArray viewIdMap = null;

    /**
     * Bit 0x1 marks clickHandler, 0x2 marks groupDetail and 0x4 marks a full invalidation; the
     * initial -1 sets every bit.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener clickCallback;

    public OfficialGroupQrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Copies both fields to locals so the check and the call see the same values. A null
        // handler skips the call, while a null groupDetail is still passed; sourceId is not
        // consulted because only one callback exists.
        final OfficialGroupCallback clickHandler = this.clickHandler;
        final OfficialGroupDetailDTO groupDetail = this.groupDetail;
        if (clickHandler != null) {
            clickHandler.saveQRCode(groupDetail);
        }
    }

    public void setGroupDetail(@Nullable OfficialGroupDetailDTO groupDetail) {
        this.groupDetail = groupDetail;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings refresh the QR image and both texts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ProfileBR.groupDetail);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable OfficialGroupCallback clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 alone matches neither test in executeBindings (0x6 or 0x4); the new handler
            // is instead read when a click arrives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ProfileBR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means bits set by a setter during binding
        // survive and trigger another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OfficialGroupDetailDTO groupDetail = this.groupDetail;
        java.lang.String url = null;
        java.lang.String description = null;
        java.lang.String name = null;

        // Mask 0x6 accepts a groupDetail change or a full invalidation. For example, flags 0x3
        // from both setters pass, but 0x1 does not; with a null groupDetail the three strings stay
        // null and are bound as null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (groupDetail != null) {
                url = groupDetail.getUrl();
                description = groupDetail.getDescription();
                name = groupDetail.getName();
            }
        }
        // Only a full invalidation reattaches the listener, since clickCallback is final and never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.saveButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdaptersKt.loadImage(this.qrCodeImage, url, null, null);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x4 satisfies both tests in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for unknown ids, and a value of the wrong type fails its cast with
        // ClassCastException.
        if (ProfileBR.clickHandler == variableId) {
            setClickHandler((OfficialGroupCallback) variable);
            return true;
        } else if (ProfileBR.groupDetail == variableId) {
            setGroupDetail((OfficialGroupDetailDTO) variable);
            return true;
        }
        return false;
    }

    private OfficialGroupQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (COUILoadingButton) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (StateLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        // Clears each mapped view's tag, and setRootTag then stores this binding on the root view.
        this.saveButton.setTag(null);
        this.qrCodeImage.setTag(null);
        this.stateLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The listener is set before invalidateAll requests the first binding pass, which attaches
        // it to the save button.
        clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

}
