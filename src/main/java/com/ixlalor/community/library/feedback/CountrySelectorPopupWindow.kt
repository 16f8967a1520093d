/*
 * Shows a country list in a popup below an input field and reports the chosen entry through the
 * callback. The popup, its RecyclerView and its adapter are built once in init, so showBelow only
 * positions the popup. Picking a row calls the callback first and then dismisses the popup.
 */
package com.ixlalor.community.library.feedback

import android.app.Activity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.R
import com.ixlalor.community.library.databinding.PopupWindowChooseCountryBinding
import com.ixlalor.community.library.feedback.adapter.CountryChooserListAdapter
import com.ixlalor.community.library.feedback.adapter.ItemClickListener
import com.ixlalor.community.library.feedback.entity.CountryInfo
import com.ixlalor.community.library.feedback.entity.ISelectCountryInfoCallback

class CountrySelectorPopupWindow(private val activity: Activity, private val countryInfoList: List<CountryInfo>, val selectCountryInfoCallback: ISelectCountryInfoCallback) {

    private var popupWindow: PopupWindow? = null

    init {
        initCountryPopupWindow()
    }

    private fun initCountryPopupWindow() {
        val binding = PopupWindowChooseCountryBinding.inflate(LayoutInflater.from(activity))
        // Integer division runs first, so the popup is five ninths of the display width and three
        // fifths of its height; a 1080x1920 display gives 600x1152.
        popupWindow = PopupWindow(
            binding.root,
            activity.windowManager.defaultDisplay.width / 9 * 5,
            activity.windowManager.defaultDisplay.height / 5 * 3
        )
        // Making the popup focusable and touchable outside lets a tap outside it close the popup.
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true

        val countryChooserListAdapter =
            CountryChooserListAdapter(object : ItemClickListener {
                override fun onItemClick(countryInfo: CountryInfo, position: Int) {
                    selectCountryInfoCallback.onCountrySelected(countryInfo)
                    popupWindow?.dismiss()
                }
            })
        val countryInfoRcv = binding.countryList
        countryInfoRcv.adapter = countryChooserListAdapter
        countryInfoRcv.layoutManager = LinearLayoutManager(countryInfoRcv.context, RecyclerView.VERTICAL, false)
        countryChooserListAdapter.submitList(countryInfoList)
        popupWindow?.setOnDismissListener {
        }
        popupWindow?.setAnimationStyle(R.style.post_phone_up_popup_window_anim_style)
    }

    fun showBelow(editText: EditText) {
        // Offsets come from the anchor's measured size, so the anchor must already be measured; a
        // 500x100 field shifts the popup 50 px left and 130 px down from the field's bottom-left
        // corner.
        popupWindow?.showAsDropDown(
            editText,
            -editText.measuredWidth / 10,
            editText.measuredHeight / 10 * 13
        )
    }    
}
