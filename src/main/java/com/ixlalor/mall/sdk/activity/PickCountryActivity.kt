/*
 * Hosts a country and store picker. On creation it either finishes at once with RESULT_OK, when a
 * country and store are already chosen, or shows a CountryPickerDialog built from the known
 * regions. Picking an entry switches the region, and the completion callback then dismisses the
 * dialog and finishes with RESULT_OK on the UI thread. The dialog reference is kept in a field so
 * onDestroy can dismiss it.
 */
package com.ixlalor.mall.sdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.SystemUIUtils
import com.dalreren.perftest.StorePickCountryBinding
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.store.base.home.component.countrypick.CountryPickerDialog
import com.ixlalor.store.base.home.component.countrypick.CountryPickerEntity
import com.ixlalor.store.sdk.R

class PickCountryActivity : StoreBaseActivity<BaseViewModel, StorePickCountryBinding>() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PickCountryActivity::class.java)
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override val pageName: String = "PickCountryActivity"
    override val needAppBar: Boolean by lazy { true }

    override val needLoadingView by lazy { false }

    override val layoutId: Int = R.layout.store_pick_country

    private fun showCountryPicker() {
        if (RegionHelper.getInstance().hasCountryAndStore()) {
            finishWithResult()
        } else {
            countryPickerDialog = CountryPickerDialog(this, RegionHelper.getInstance().getRegions()) { store: CountryPickerEntity?, dialog: CountryPickerDialog? ->
                RegionHelper.getInstance().switchRegion(this, false, store!!.region!!, store.store!!, store.country!!) {
                    com.heytap.store.base.core.util.runOnUiThread {
                        dialog?.dismiss()
                        finishWithResult()
                    }
                }
            }
            countryPickerDialog?.show()
        }
    }

    private var countryPickerDialog: CountryPickerDialog? = null

    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun createViewModel(): BaseViewModel {
        return EmptyBaseVModel()
    }

    override fun onCreateActivityFragment() {
        SystemUIUtils.transparentStatusBar(window)
        showCountryPicker()
    }

    override fun onDestroy() {
        super.onDestroy()
        countryPickerDialog ?: return
        this.countryPickerDialog?.dismiss()
    }

}
