/*
 * Shows an add-address form, validates it, and submits it through AddAddressViewModel. The view
 * model also resolves a zip code into city and state. Inputs are read from the binding into the
 * shared form object. Zip-code lookups can start in three ways: focus leaving the field, the done
 * action, or the keyboard closing while city is still empty. Each lookup cancels the previous one,
 * then fills city and state from the response. Saving runs validateForm first and submits only
 * when no field failed. On success, the pin code is stored on RegionHelper, the saved address is
 * sent on RxBus as "rx_event_add_address", and the screen closes.
 */
package com.ixlalor.mall.sdk.address

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.bean.AddressResponse
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.widget.resources.ResourcesHelper
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.KeyboardUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.dalreren.perftest.AddAddressViewModel
import com.dalreren.perftest.AddressInputEntity
import com.dalreren.perftest.AddressInputAction
import com.dalreren.perftest.BaseAddressBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.dalreren.perftest.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.ToastHelper
import com.dalreren.perftest.AddAddressHintPopup
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.store.api.response.PinCodeResponse
import com.ixlalor.store.sdk.R
import io.reactivex.internal.functions.Functions

class AddAddressActivity : StoreBaseActivity<AddAddressViewModel, BaseAddressBinding>() {

    override val pageName = "AddAddressActivity"

    override val needAppBar: Boolean by lazy { false }

    override val needLoadingView: Boolean by lazy { false }

    private var disposables = CompositeDisposable()

    /**
     * Holds the latest field values. readFormFromViews overwrites them before validation, and
     * pin-code results write city and state into it.
     */
    private var form = AddAddressViewModel.AddressForm()

    override val layoutId = R.layout.sdk_activity_add_address

    /**
     * Kept apart from disposables so that queryPinCode can cancel only the previous lookup and
     * leave a running submit untouched.
     */
    private var pinCodeDisposable: Disposable? = null

    override fun createViewModel(): AddAddressViewModel {
        return AddAddressViewModel()
    }

    override fun onCreateActivityFragment() {
        SystemUIUtils.setStatusBarLightMode(this, true)
        initView()

        registerKeyboardListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // pinCodeDisposable is disposed separately because it is never added to the composite.
        disposables.clear()
        pinCodeDisposable?.dispose()
    }

    //register keyboardShowListener
    private fun registerKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (!KeyboardUtils.isSoftInputVisible(this@AddAddressActivity)) {
                    // The lookup runs only while city is empty. Once a pin code has filled the
                    // city, closing the keyboard again sends no further request.
                    if (form.city.isNullOrEmpty()) {
                        form.zipCode = binding.zipCodeInput.getInput()
                        if (form.zipCode.isNullOrEmpty().not()) {
                            queryPinCode(form.zipCode)
                        }
                    }
                }
            }
        })
    }


    //close btn clicked
    private fun onCloseClicked(view: View) {
        finish()
    }

    //state btn clicked
    private fun onZipCodeClicked(view: View?) {
        // Once a state has been filled in from a zip lookup, the click does nothing. Before that,
        // a toast asks the user to enter a zip code first.
        if (form.state.isNullOrBlank().not()) {
            return
        }
        ToastHelper.show(R.string.str_address_add_zip_code_hint)
    }

    //default btn clicked
    private fun onDefaultToggled(view: View?) {
        binding.defaultCheck.isSelected = !binding.defaultCheck.isSelected
    }

    //cancel btn click
    private fun onCancelClicked(view: View?) {
        finish()
    }

    //save btn click
    private fun onSaveClicked(view: View?) {
        saveAddressIfValid()
    }

    private fun readFormFromViews() {
        form.firstName = binding.firstNameInput.getInput()
        form.lastName = binding.lastNameInput.getInput()
        form.phone = binding.phoneInput.getInput()
        form.houseNumber = binding.houseNumberInput.getInput()
        form.zipCode = binding.zipCodeInput.getInput()
        form.city = binding.cityInput.getInput()
        form.state = binding.stateButton.text.toString()
        form.building = binding.buildingInput.getInput()
        form.isDefault = binding.defaultCheck.isSelected
    }

    /**
     * Returns true when any field failed, not when the form is valid. Every field is still
     * checked, so all errors show at once. A passing field gets showError(""), which clears an
     * error left from an earlier attempt.
     */
    private fun validateForm(): Boolean {
        readFormFromViews()
        var hasError = false
        form.apply {
            //first name
            if (firstName.isNullOrBlank() || firstName.length > NAME_MAX_LENGTH) {
                binding.firstNameInput.showError(ResourcesHelper.getAppString(R.string.str_address_add_name_invalid))
                hasError = true
            } else {
                binding.firstNameInput.showError("")
            }
            //phone
            if (phone.isNullOrBlank() || phone.length > PHONE_MAX_LENGTH) {
                binding.phoneInput.showError(ResourcesHelper.getAppString(R.string.str_address_add_phone_invalid))
                hasError = true
            } else {
                // The regex demands exactly 10 digits starting with 6-9. "9876543210" passes.
                // "5876543210" and "+919876543210" fail here, even though both are within
                // PHONE_MAX_LENGTH of 14.
                if (phone.matches(Regex(INDIA_PHONE_REG))) {
                    binding.phoneInput.showError("")
                } else {
                    binding.phoneInput.showError(ResourcesHelper.getAppString(R.string.str_address_add_phone_invalid))
                    hasError = true
                }
            }
            //house number
            if (houseNumber.isNullOrBlank() || houseNumber.length > BUILDING_MAX_LENGTH) {
                binding.houseNumberInput.showError(ResourcesHelper.getAppString(R.string.str_address_add_building_invalid))
                hasError = true
            } else {
                binding.houseNumberInput.showError("")
            }
            //zip code
            if (zipCode.isNullOrBlank() || zipCode.length != ZIP_CODE_LENGTH) {
                binding.zipCodeInput.showError(ResourcesHelper.getAppString(R.string.str_address_add_zip_code_invalid))
                hasError = true
            } else {
                binding.zipCodeInput.showError("")
            }
            //city
            if (city.isNullOrBlank() || city.length > CITY_MAX_LENGTH) {
                binding.cityInput.showError(ResourcesHelper.getAppString(R.string.str_address_add_city_invalid))
                hasError = true
            } else {
                binding.cityInput.showError("")
            }
            // state
            if (state.isNullOrBlank() || state.length > STATE_MAX_LENGTH) {
                binding.stateError.visibility = View.VISIBLE
                binding.stateButton.run {
                    setStrokeColorResource(R.color.color_address_add_error)
                    setStrokeWidthResource(R.dimen.px_input_error)
                }
                hasError = true
            } else {
                binding.stateError.visibility = View.GONE
                binding.stateButton.run {
                    setStrokeColorResource(R.color.color_address_add_select_stroke)
                    setStrokeWidthResource(R.dimen.px_input_normal)
                }
            }
        }
        return hasError
    }

    private fun saveAddressIfValid() {
        // Because validateForm returns true on error, a true result stops the save.
        if (validateForm()) {
            return
        }
        submitAddress()
    }

    private fun queryPinCode(pinCode: String?) {
        if (pinCode.isNullOrBlank()) {
            return
        }
        // Disposing the earlier request first ensures that a slower, older response cannot
        // overwrite city and state after a newer zip code has been entered.
        pinCodeDisposable?.dispose()
        pinCodeDisposable = viewModel.fetchPinCode(pinCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data -> onPinCodeResult(data) }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("queryPinCode"))
    }

    private fun onPinCodeResult(data: HttpMallResponse<*>) {
        // A response with null data leaves the current city and state unchanged.
        val response = data.data as PinCodeResponse? ?: return
        form.city = response.cityName
        form.state = response.stateName
        refreshCityAndState()
    }

    private fun submitAddress() {
        // The dialog is closed by doFinally in every case: success, error, or disposal in
        // onDestroy.
        LoadingDialog.show(this, R.string.srl_footer_loading)
        val disposable = viewModel.addAddress(form)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data -> onAddressSaved(data) }
            .doOnError { error -> onSubmitError(error) }
            .doFinally { hideSubmitProgress() }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("requestAddAddress"))
        disposables.add(disposable)
    }

    private fun onAddressSaved(data: HttpMallResponse<*>) {
        ToastHelper.show(R.string.str_address_add_save_complete)
        //store pin-code
        RegionHelper.getInstance().updatePinCode(form.zipCode)
        val address = data.data as AddressResponse?
        address?.let {
            // Sent only when the response carries an address body; the screen still finishes and
            // the toast still shows when it does not.
            RxBus.get().sendEvent("rx_event_add_address", it)
        }
        finish()
    }

    private fun onSubmitError(error: Throwable) {
        // Only the authorization exception leads to a login prompt. Other errors reach only the
        // RxAction.errorPrint consumer given in subscribe.
        when (error) {
            is Errors.OnePlusAuthorizationException -> {
                OpStoreHelper.logIn()
            }
            else -> {

            }
        }
    }

    private fun hideSubmitProgress() {
        LoadingDialog.hide()
    }


    private fun showPhoneWarning(anchor: View) {
        // The keyboard is hidden first so that the popup shown above the icon is not covered by
        // it.
        KeyboardUtils.hideSoftInput(anchor)
        AddAddressHintPopup(this, ResourcesHelper.getAppString(R.string.str_address_add_phone_warmming)).showAbove(anchor)
    }

    private fun refreshCityAndState() {
        binding.cityInput.setInput(form.city)
        binding.stateButton.text = form.state
    }

    private fun initView() {
        binding.firstNameInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_20),
                hint = getString(R.string.str_address_add_first_name),
                maxLength = NAME_MAX_LENGTH
            )
        )
        binding.lastNameInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_20),
                hint = getString(R.string.str_address_add_last_name),
                maxLength = NAME_MAX_LENGTH
            )
        )
        binding.phoneInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_20),
                endIcon = ResourcesHelper.getAppDrawable(R.drawable.ic_warmming),
                endIconMode = -1,
                inputType = InputType.TYPE_CLASS_NUMBER,
                input = "",
                action = object : AddressInputAction {
                    override fun actionEndIconClick(view: View?) {
                        view ?: return
                        showPhoneWarning(view)
                    }
                },
                maxLength = PHONE_MAX_LENGTH,
                hint = ResourcesHelper.getAppString(R.string.str_address_add_phone)
            )
        )

        binding.houseNumberInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_31),
                hint = ResourcesHelper.getAppString(R.string.str_address_add_house_num),
                maxLength = BUILDING_MAX_LENGTH
            )
        )

        binding.buildingInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_20),
                hint = ResourcesHelper.getAppString(R.string.str_address_add_building)
            )
        )

        binding.zipCodeInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_21),
                hint = ResourcesHelper.getAppString(R.string.str_address_add_zip_code),
                action = object : AddressInputAction {
                    override fun actionFocusRemoved(text: String) {
                        queryPinCode(text)
                    }

                    override fun actionInputDone(text: String) {
                        queryPinCode(text)
                    }

                    // Clearing the zip code also empties city and state. This keeps the form from
                    // holding a location that belongs to the old code, and re-enables the
                    // keyboard-close lookup.
                    override fun actionClear() {
                        form.city = ""
                        form.state = ""
                        refreshCityAndState()
                    }

                },
                maxLength = ZIP_CODE_LENGTH,
                inputType = InputType.TYPE_CLASS_TEXT,
                endIconMode = 0,
                input = "",
            )
        )

        binding.cityInput.setData(
            AddressInputEntity(
                paddingTop = ResourcesHelper.getAppDimensionPixelOffset(R.dimen.dp_21),
                input = form.city,
                hint = ResourcesHelper.getAppString(R.string.str_address_add_city),
                inputType = InputType.TYPE_CLASS_TEXT,
                endIconMode = 0,
                editable = false,
                action = object : AddressInputAction {
                    override fun actionClick() {
                        if (form.city.isNullOrBlank().not()) return
                        ToastHelper.show(R.string.str_address_add_zip_code_hint)
                    }
                }
            )
        )
        binding.countryNameText.text = RegionHelper.getInstance().getCountryName()
        ImageLoader.load(RegionHelper.getInstance().getCountryImageUrl() ?: "").into(binding.ivFlag)

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.stateButton.setOnClickListener { onZipCodeClicked(it) }
        // New addresses start marked as default; onDefaultToggled flips this selection, and
        // readFormFromViews copies it into form.isDefault.
        binding.defaultCheck.isSelected = true
        binding.defaultLayout.setOnClickListener { onDefaultToggled(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
    }

    companion object {
        /**
         * Used both as the zip input's maxLength and as the exact length that validation requires.
         */
        const val ZIP_CODE_LENGTH = 6
        const val NAME_MAX_LENGTH = 30
        const val PHONE_MAX_LENGTH = 14
        const val BUILDING_MAX_LENGTH = 100
        const val CITY_MAX_LENGTH = 50
        const val STATE_MAX_LENGTH = 50

        /**
         * 印度手机号正则
         */
        const val INDIA_PHONE_REG = "^[6789]\\d{9}$"

        fun startAddAddressScreen(context: Context) {
            val intent = Intent(context, AddAddressActivity::class.java)
            context.startActivity(intent)
        }
    }
}
