// Written in the form of the data-binding compiler's base binding classes (the base of OfficialGroupQrBinding).
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.profile.entity.OfficialGroupDetailDTO;

/**
 * Binding of the fragment_official_group_detail layout: one official group's name, description and
 * QR code, with the button that saves the QR code.
 */
public abstract class FragmentOfficialGroupDetailBinding extends ViewDataBinding {
    @NonNull
    public final COUILoadingButton saveButton;
    @NonNull
    public final AppCompatImageView qrCodeImage;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView nameText;

    @Bindable
    protected OfficialGroupCallback clickHandler;

    @Bindable
    protected OfficialGroupDetailDTO groupDetail;

    protected FragmentOfficialGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUILoadingButton saveButton, AppCompatImageView qrCodeImage, StateLayout stateLayout,
            TextView descriptionText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.qrCodeImage = qrCodeImage;
        this.stateLayout = stateLayout;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    public abstract void setClickHandler(@Nullable OfficialGroupCallback clickHandler);

    public abstract void setGroupDetail(@Nullable OfficialGroupDetailDTO groupDetail);
}
