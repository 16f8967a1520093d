package com.dalreren.perftest

import com.heytap.store.base.core.bean.AddressResponse
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.network.RetrofitManager
import com.ixlalor.mall.sdk.service.AddressService
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.store.api.response.PinCodeResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The add-address form: looks up a pincode's city and state and saves the address for the
 * signed-in user. An answer with an error code arrives as the stream's error.
 */
class AddAddressViewModel : BaseViewModel() {

    /** What the form holds; city and state come from the pincode look-up. */
    class AddressForm {
        var firstName: String = ""
        var lastName: String = ""
        var phone: String = ""
        var houseNumber: String = ""
        var zipCode: String = ""
        var city: String = ""
        var state: String = ""
        var building: String = ""
        var isDefault: Boolean = true
    }

    private val service: AddressService
        get() = RetrofitManager.getApiService(AddressService::class.java)

    fun fetchPinCode(pinCode: String): Observable<HttpMallResponse<PinCodeResponse>> {
        return service.queryPinCode(ApiParamsBuilder.buildRequestMap(AddressService.PIN_CODE_QUERY, "pinCode" to pinCode))
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
    }

    fun addAddress(form: AddressForm): Observable<HttpMallResponse<AddressResponse>> {
        val detail = listOf(form.houseNumber, form.building).filter { it.isNotBlank() }.joinToString(", ")
        return service.addAddress(
            ApiParamsBuilder.buildRequestMap(
                AddressService.ADDRESS_ADD,
                "firstName" to form.firstName,
                "lastName" to form.lastName,
                "phone" to form.phone,
                "detail" to detail,
                "postCode" to form.zipCode,
                "cityName" to form.city,
                "provinceName" to form.state,
                "isDefault" to if (form.isDefault) 1 else 0,
                "countryCode" to RegionHelper.getInstance().getCountryCode()
            )
        )
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
    }
}
