package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.addressInput.AddressInputView;

/**
 * Binding of sdk_activity_add_address (the add-address form); AddressFormBinding binds it.
 */
public abstract class BaseAddressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton stateButton;

  @NonNull
  public final AddressInputView buildingInput;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final AddressInputView cityInput;

  @NonNull
  public final AddressInputView firstNameInput;

  @NonNull
  public final AddressInputView houseNumberInput;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView defaultCheck;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AddressInputView lastNameInput;

  @NonNull
  public final AddressInputView phoneInput;

  @NonNull
  public final LinearLayout stateSelectRoot;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView countryNameText;

  @NonNull
  public final AppCompatTextView stateError;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AddressInputView zipCodeInput;

  protected BaseAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton saveButton, MaterialButton stateButton,
      AddressInputView buildingInput, LinearLayout defaultLayout, AddressInputView cityInput,
      AddressInputView firstNameInput, AddressInputView houseNumberInput,
      AppCompatImageView closeButton, AppCompatImageView defaultCheck, AppCompatImageView ivFlag,
      AddressInputView lastNameInput, AddressInputView phoneInput, LinearLayout stateSelectRoot,
      ConstraintLayout titleBar, AppCompatTextView countryNameText, AppCompatTextView stateError,
      AppCompatTextView headerText, AddressInputView zipCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.stateButton = stateButton;
    this.buildingInput = buildingInput;
    this.defaultLayout = defaultLayout;
    this.cityInput = cityInput;
    this.firstNameInput = firstNameInput;
    this.houseNumberInput = houseNumberInput;
    this.closeButton = closeButton;
    this.defaultCheck = defaultCheck;
    this.ivFlag = ivFlag;
    this.lastNameInput = lastNameInput;
    this.phoneInput = phoneInput;
    this.stateSelectRoot = stateSelectRoot;
    this.titleBar = titleBar;
    this.countryNameText = countryNameText;
    this.stateError = stateError;
    this.headerText = headerText;
    this.zipCodeInput = zipCodeInput;
  }
}
