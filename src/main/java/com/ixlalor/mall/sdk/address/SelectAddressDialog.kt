/*
 * Lets the user pick a delivery location in a dialog styled by Dialog_Bottom, in one of three
 * ways: tapping a saved address in a horizontal list, typing a pin code that the server resolves
 * to a city, or using the device location after a permission request. Each successful path writes
 * the chosen text to the "current_location" data-store key, sends it as the
 * "rx_event_update_current_address" bus event, and dismisses the dialog. The saved list is fetched
 * from the server, sorted so default addresses come first, and given one trailing blank entry. An
 * "rx_event_add_address" event clears and reloads the list, and every Rx subscription is added to
 * the inherited disposables.
 */
package com.ixlalor.mall.sdk.address

import android.content.Context
import android.location.Address
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.bean.AddressResponse
import com.heytap.store.base.core.rx.RxAction
import com.heytap.store.base.core.rx.RxFilter
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.platform.network.RetrofitManager
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalreren.perftest.ApiParamsBuilder
import com.dalreren.perftest.BaseBindingDialog
import com.dalreren.perftest.DialogSelectAddressBinding
import com.dalreren.perftest.AddressAdapter
import io.reactivex.schedulers.Schedulers
import com.dalreren.perftest.SpacingItemDecoration2
import com.dalreren.perftest.ToastHelper
import com.ixlalor.mall.sdk.service.AddressService
import com.ixlalor.mall.sdk.util.LocationUtils
import com.ixlalor.mall.sdk.util.PermissionUtil
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.mall.webview.CommonWebActivity
import com.ixlalor.store.datastore.EasyDataStore
import com.ixlalor.store.sdk.R
import io.reactivex.internal.functions.Functions
import java.util.ArrayList

class SelectAddressDialog(
    context: Context,
    private val callback: ((String) -> Unit)? = null
) : BaseBindingDialog<DialogSelectAddressBinding>(context, R.style.Dialog_Bottom) {

    private var recyclerView: RecyclerView? = null
    private var adapter: AddressAdapter? = null

    private val layoutId: Int by lazy { R.layout.dialog_select_address }
    private val windowWidth: Int by lazy { ViewGroup.LayoutParams.MATCH_PARENT }
    private val windowHeight: Int by lazy { ViewGroup.LayoutParams.MATCH_PARENT }
    private val currentAddress: ObservableField<String> = ObservableField()

    init {
        subscribeAddressAdded()
    }

    /**
     * 订阅新增地址事件
     */
    @MainThread
    private fun subscribeAddressAdded() {
        RxBus.get().receiveEvent("rx_event_add_address", AddressResponse::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The adapter is emptied before the refetch because updateAddressList only ever
                // adds entries and never clears them itself.
                adapter?.clear()
                loadAddressList()
            }
            .subscribe(Functions.emptyConsumer())
            .let { disposables.add(it) }
    }

    /**
     * Hides the loader, then passes the adapter a new list made of the sorted server addresses
     * followed by one blank AddressResponse; a null list counts as empty, so the adapter still
     * gets the single blank entry, and nothing is passed while the adapter is null.
     */
    private fun updateAddressList(addressList: List<AddressResponse>?) {
        binding.loadingView.visibility = View.GONE
        adapter?.let { adapter ->
            ArrayList<AddressResponse>().let {
                // sortedWith is stable, so defaults move to the front while each group keeps
                // server order, e.g. [A, B(default), C] becomes [B, A, C].
                it.addAll(addressList?.sortedWith(AddressComparator()).orEmpty())
                it.add(AddressResponse())
                adapter.addAddresses(it)
            }
        }
    }


    private fun searchPinCode() {
        val pinCode = binding.pinCodeView.pinCode
        // A blank entry only shows a toast and sends no request.
        if (pinCode.isBlank()) {
            ToastUtils.show(ResourcesUtils.getString(R.string.enter_pin_code))
            return
        }
        // The check button stays hidden for the whole request and is restored in doFinally,
        // whether the lookup succeeds, returns no data or fails.
        binding.pinCodeView.hideCheckButton()
        RetrofitManager.getApiService(AddressService::class.java)
            .queryPinCode(
                ApiParamsBuilder.buildRequestMap(
                    "/mallapp/user/pincode/fetch",
                    Pair("pinCode", binding.pinCodeView.pinCode)
                )
            )
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.data != null) {
                    binding.pinCodeView.setWarningViewVisible(false)
                    // For example, city "Pune" with pin "411001" gives "Pune, 411001", while a
                    // blank pin gives just "Pune".
                    val pinCodeAddress = buildString {
                        append(it.data.cityName)
                        if (it.data.pinCode.isBlank().not()) {
                            append(", ")
                            append(it.data.pinCode)
                        }
                    }
                    // The region helper stores the pin code returned by the server, not the text
                    // the user typed.
                    RegionHelper.getInstance().updatePinCode(it.data.pinCode)
                    EasyDataStore.putStringData(
                        "current_location",
                        pinCodeAddress
                    )
                    RxBus.get()
                        .sendEvent("rx_event_update_current_address", pinCodeAddress)
                    closeDialog()
                } else {
                    binding.pinCodeView.setWarningViewVisible(true)
                }
            }
            .doOnError {
                binding.pinCodeView.setWarningViewVisible(true)
            }
            .doFinally {
                binding.pinCodeView.showCheckButton()
            }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("queryPinCode"))
            .let { disposables.add(it) }
    }


    private fun useCurrentLocation() {
        PermissionUtil.requestLocationPermissions(ActivityHelper.currentActivity()) {
            if (it) {
                requestCurrentLocation()
            } else {
                ToastHelper.show(R.string.str_address_location_permission_error)
            }
        }
        // This callback fires regardless of whether the permission is granted.
        callback?.invoke(ResourcesUtils.getString(R.string.str_address_use_current_location))
    }

    private fun closeDialog() {
        dismiss()
    }

    private fun openAddAddressPage() {
        // India opens the native add-address screen; other regions open the web page at the URL
        // saved by loadAddressList, or an empty string if no URL has arrived yet.
        if (RegionHelper.getInstance().isIndia()) {
            AddAddressActivity.startAddAddressScreen(context)
        } else {
            CommonWebActivity.startActivity(context, currentAddress.get().orEmpty())
        }
    }

    /**
     * Applies a tapped saved address the same way as a pin-code lookup, but builds the text from
     * the address itself and sends the event before storing it.
     */
    private fun applySelectedAddress(data: AddressResponse) {
        RegionHelper.getInstance().updatePinCode(data.postCode)
        // For example, city "Delhi" with postCode "110001" gives "Delhi, 110001"; a null or blank
        // city gives just "110001".
        val location = if (data.cityName.isNullOrBlank()) {
            data.postCode
        } else {
            "${data.cityName.orEmpty()}, ${data.postCode}"
        }
        RxBus.get().sendEvent("rx_event_update_current_address", location)
        EasyDataStore.putStringData("current_location", location)
        closeDialog()
    }

    /**
     * Shows the loader, then fetches the saved addresses for the current country code; success
     * hides the loader inside updateAddressList and error hides it in doOnError.
     */
    private fun loadAddressList() {
        binding.loadingView.visibility = View.VISIBLE
        RetrofitManager.getApiService(AddressService::class.java)
            .getAddAddressUrl(
                ApiParamsBuilder.buildRequestMap(
                    "/mall/trade/user/address/fetch",
                    Pair(
                        "countryCode", RegionHelper.getInstance().getCountryCode()
                    )
                )
            )
            .subscribeOn(Schedulers.io())
            .compose(RxFilter.commonProcessor())
            .compose(RxFilter.filterResponseNotNull())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LogUtils.i("getAddressList: ${it.data}")
                // The add-address URL from the same response is kept for openAddAddressPage.
                currentAddress.set(it.data?.addAddressUrl)
                updateAddressList(it.data?.addressList)
            }
            .doOnError {
                binding.loadingView.visibility = View.GONE
            }
            .subscribe(Functions.emptyConsumer(), RxAction.errorPrint("getAddressList"))
            .let { disposables.add(it) }
    }


    override fun layoutId(): Int {
        return layoutId
    }

    /**
     * Width and height are both MATCH_PARENT, so the dialog window fills the screen and the
     * outside view can catch taps to close it.
     */
    override fun dialogWidth(): Int {
        return windowWidth
    }

    override fun dialogHeight(): Int {
        return windowHeight
    }

    override fun initData() {
        loadAddressList()
    }

    override fun initView() {
        binding.closeView.setOnClickListener { closeDialog() }
        binding.outsideView.setOnClickListener { closeDialog() }

        binding.currentLocationView.setOnClickListener { useCurrentLocation() }
        binding.pinCodeView.callBack = { searchPinCode() }

        recyclerView = binding.addressRecyclerView
        // Tapping an address applies it, and the add callback opens the add-address page.
        adapter = AddressAdapter(
            selectCallback = { data -> applySelectedAddress(data) },
            addCallback = { openAddAddressPage() }
        )
        recyclerView?.addItemDecoration(SpacingItemDecoration2(ResourcesUtils.getDimensionPixelOffset(R.dimen.dp_12)))
        recyclerView?.adapter = adapter
        // The list scrolls horizontally, with 12dp spacing added between items by the decoration.
        recyclerView?.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        )
    }

    // 默认地址排在最前
    private class AddressComparator : Comparator<AddressResponse> {
        override fun compare(o1: AddressResponse, o2: AddressResponse): Int {
            // Swapping the arguments reverses natural order, so larger isDefault values come first
            // and a true entry sorts ahead of a false one.
            return compareValues(o2.isDefault, o1.isDefault)
        }
    }

    /**
     * Formats the device address, then lets the region helper check its country; on a match it
     * stores and broadcasts the text and dismisses, and on a mismatch it shows the pin-code
     * warning and leaves the dialog open.
     */
    private fun requestCurrentLocation() {
        LocationUtils.getCurrentLocationInfo(
            ActivityHelper.currentActivity()
        ) { address: Address ->
            val locationValue = LocationUtils.formatAddress(address)
            // Unlike the pin-code and saved-address paths, this path never calls updatePinCode.
            RegionHelper.getInstance().checkAddressCountry(address) {
                if (it) {
                    EasyDataStore.putStringData("current_location", locationValue)
                    RxBus.get()
                        .sendEvent("rx_event_update_current_address", locationValue)
                    dismiss()
                } else {
                    binding.pinCodeView.setWarningViewVisible(true)
                }
            }
        }
    }
}
