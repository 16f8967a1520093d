package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.countrypick.CountryPickerEntity;

/**
 * Base binding of layout/item_country_picker_option_test, one country row of the picker: the country
 * name, currency and language texts and the selected mark; the variable is the row's entity.
 */
public abstract class ItemCountryPickerOptionBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView countryNameView;
    @NonNull
    public final AppCompatTextView currencyView;
    @NonNull
    public final AppCompatTextView languageView;
    @NonNull
    public final View selectedView;

    @Nullable
    protected CountryPickerEntity mEntity;

    protected ItemCountryPickerOptionBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView countryNameView, AppCompatTextView currencyView, AppCompatTextView languageView,
            View selectedView) {
        super(bindingComponent, root, localFieldCount);
        this.countryNameView = countryNameView;
        this.currencyView = currencyView;
        this.languageView = languageView;
        this.selectedView = selectedView;
    }

    public abstract void setEntity(@Nullable CountryPickerEntity entity);

    @Nullable
    public CountryPickerEntity getEntity() {
        return mEntity;
    }
}
