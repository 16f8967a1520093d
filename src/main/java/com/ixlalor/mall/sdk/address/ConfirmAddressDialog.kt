/*
 * A full-screen bottom dialog that sets the user's current location in one of three ways: opening
 * the saved-address picker, reading the device location, or checking a typed pin code with the
 * server. The location and pin-code paths end the same way on success. They store the address text
 * under "current_location" in EasyDataStore, post it as "rx_event_update_current_address" on
 * RxBus, and dismiss the dialog. On failure they turn on the warning in PinCodeInputView and leave
 * the dialog open.
 */
package com.ixlalor.mall.sdk.address

import android.content.Context
import android.view.WindowManager
import androidx.databinding.ObservableBoolean
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.platform.network.RetrofitManager
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ToastUtils
import com.dalreren.perftest.ApiParamsBuilder
import io.reactivex.schedulers.Schedulers
import com.dalreren.perftest.BaseBindingDialog
import com.dalreren.perftest.ConfirmAddressBaseBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.ToastHelper
import io.reactivex.rxkotlin.addTo
import com.ixlalor.mall.sdk.facade.OpStoreHelper
import com.ixlalor.mall.sdk.service.AddressService
import com.ixlalor.mall.sdk.util.LocationUtils
import com.ixlalor.mall.sdk.util.PermissionUtil
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.store.api.response.PinCodeResponse
import com.ixlalor.store.datastore.EasyDataStore
import com.ixlalor.store.sdk.R
import io.reactivex.internal.functions.Functions

/**
 *@Description:   地址确认弹窗
 *@ClassName:     ConfirmAddressDialog
 */
class ConfirmAddressDialog(context: Context, private val callback: ((String) -> Unit)? = null) :
    BaseBindingDialog<ConfirmAddressBaseBinding>(context, R.style.Dialog_Bottom) {

    override fun layoutId() = R.layout.dialog_confirm_address

    override fun dialogHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun dialogWidth() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Read once when the dialog is built; nothing here updates it afterwards.
     */
    val loggedIn = ObservableBoolean(OpStoreHelper.isLoggedIn())

    override fun initView() {
        binding.setDialog(this)
        // Pressing check or the keyboard's done key in the pin code view lands in verifyPinCode.
        binding.pinCodeView.callBack = {
            verifyPinCode()
        }
    }

    fun openSelectAddress() {
        // When logged out, this only starts login and keeps this dialog open, so the picker is
        // never shown without a session.
        if (!OpStoreHelper.isLoggedIn()) {
            OpStoreHelper.logIn()
            return
        }
        // The picker is shown before this dialog is dismissed, so the user never sees a moment
        // with no dialog on screen.
        SelectAddressDialog(context).show()
        this@ConfirmAddressDialog.dismiss()
    }

    fun useCurrentLocation() {
        PermissionUtil.requestLocationPermissions(ActivityHelper.currentActivity()) { isGranted ->
            if (isGranted) {
                requestCurrentLocation()
            } else {
                ToastHelper.show(R.string.str_address_location_permission_error)
            }
        }
        // This runs right after the permission request is made, before its result arrives. It
        // fires whether or not permission is later granted.
        callback?.invoke(ResourcesUtils.getString(R.string.str_address_use_current_location))
    }

    fun closeDialog() {
        this@ConfirmAddressDialog.dismiss()
    }

    private fun requestCurrentLocation() {
        LocationUtils.getCurrentLocationInfo(ActivityHelper.currentActivity()) {
            val locationAddress = LocationUtils.formatAddress(it)
            // The location counts only if the country check passes. Otherwise the user is steered
            // to the pin code field by its warning, and the dialog stays open.
            RegionHelper.getInstance().checkAddressCountry(it) {
                if (it) {
                    EasyDataStore.putStringData("current_location", locationAddress)
                    RxBus.get().sendEvent("rx_event_update_current_address", locationAddress)
                    this@ConfirmAddressDialog.dismiss()
                } else {
                    binding.pinCodeView.setWarningViewVisible(true)
                }
            }
        }
    }

    private fun verifyPinCode() {
        val dialog = this@ConfirmAddressDialog
        // Whitespace-only input counts as blank and sends no request.
        if (binding.pinCodeView.pinCode.isBlank()) {
            ToastUtils.show(ResourcesUtils.getString(R.string.enter_pin_code))
            return
        }
        // The check button stays hidden while the request is in flight, so it cannot be sent
        // twice; doFinally brings it back.
        binding.pinCodeView.hideCheckButton()
        // The request runs on the IO thread and is filtered by the common processor. Its result is
        // observed on the main thread because the handlers touch views.
        RetrofitManager.getApiService(AddressService::class.java)
            .queryPinCode(ApiParamsBuilder.buildRequestMap("/mallapp/user/pincode/fetch", "pinCode" to binding.pinCodeView.pinCode))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor<HttpMallResponse<PinCodeResponse>>())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                dialog.run {
                    // A response with no data is treated as an unknown pin code.
                    if (it.data != null) {
                        binding.pinCodeView.setWarningViewVisible(false)
                        // For example, cityName "Pune" with pinCode "411001" gives "Pune, 411001".
                        // A blank pinCode leaves just "Pune".
                        val builder = StringBuilder().apply {
                            append(it.data.cityName)
                            if (it.data.pinCode.isNotBlank()) {
                                append(", ")
                                append(it.data.pinCode)
                            }
                        }
                        // The pin code saved is the one the server returned, not the typed text.
                        RegionHelper.getInstance().updatePinCode(it.data.pinCode)
                        EasyDataStore.putStringData("current_location", builder.toString())
                        RxBus.get().sendEvent("rx_event_update_current_address", builder.toString())
                        closeDialog()
                    } else {
                        binding.pinCodeView.setWarningViewVisible(true)
                    }
                }
            }
            .doOnError {
                dialog.run {
                    binding.pinCodeView.setWarningViewVisible(true)
                }
            }
            .doFinally {
                // This runs after success, after error, or on dispose, so the progress view never
                // stays stuck.
                dialog.binding.pinCodeView.showCheckButton()
            }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("queryPinCode"))
            .addTo(disposables)
    }
}
