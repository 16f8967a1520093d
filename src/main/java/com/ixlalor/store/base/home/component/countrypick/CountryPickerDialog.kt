/*
 * A bottom dialog that cannot be cancelled and shows a country picker filled from the region list.
 * The confirm button hands the picked option and this dialog to the callback and shows a progress
 * indicator. dismiss hides that indicator before closing, so the callback's owner is expected to
 * close the dialog itself.
 */
package com.ixlalor.store.base.home.component.countrypick

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.core.bean.RegionResponse
import com.dalreren.perftest.BaseBindingDialog
import com.dalreren.perftest.CountryPickerLayoutBinding
import com.dalreren.perftest.NavigationBarUtil
import com.ixlalor.store.base.home.component.R

class CountryPickerDialog(context: Context, regionList: List<RegionResponse?>?,  confirmCallback: (CountryPickerEntity?, CountryPickerDialog?) -> Unit) :
    BaseBindingDialog<CountryPickerLayoutBinding>(context, R.style.Dialog_Bottom) {

    private val layoutId: Int by lazy { R.layout.dialog_country_picker }
    private val windowWidth: Int by lazy { ViewGroup.LayoutParams.MATCH_PARENT }
    private val windowHeight: Int by lazy { ViewGroup.LayoutParams.WRAP_CONTENT }
    private val regions: List<RegionResponse?>? = regionList
    private val onConfirm: (CountryPickerEntity?, CountryPickerDialog?) -> Unit = confirmCallback

    override fun layoutId(): Int {
        return layoutId
    }

    override fun dialogHeight(): Int {
        return windowHeight
    }

    override fun dialogWidth(): Int {
        return windowWidth
    }

    private fun confirm() {
        // With nothing picked, the click does nothing: no progress is shown and no callback runs.
        val selectedOption = binding.countryPicker.selectedOption ?: return
        binding.rightLayout.visibility = View.VISIBLE
        binding.progressBar.indeterminateMode = true
        onConfirm(selectedOption, this)
    }

    override fun initView() {
        super.initView()
        setCancelable(false)
        // Null entries are dropped, and a null list is passed on as null.
        binding.countryPicker.updateRegions(false, regions?.filterNotNull())
        binding.button.setOnClickListener { confirm() }
        // On API 35 and above, the left layout gets bottom padding equal to the navigation bar
        // height, but only while the bar is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (!NavigationBarUtil.isNavigationBarHidden(context))
                binding.leftLayout.setPadding(0, 0, 0, NavigationBarUtil.navigationBarHeight())
        }
    }

    /**
     * Clears the progress state first so the dialog does not show it again if it is reused.
     */
    override fun dismiss() {
        binding.rightLayout.visibility = View.GONE
        binding.progressBar.indeterminateMode = false
        super.dismiss()
    }
}
