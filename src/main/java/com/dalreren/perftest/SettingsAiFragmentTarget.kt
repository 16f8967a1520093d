/*
 * Binds a settings switch to DraftContentUtils.isChecked, showing the stored value and writing
 * back every change the user makes.
 */
package com.dalreren.perftest

import android.os.Bundle
import com.oplus.community.publisher.R

class SettingsAiFragmentTarget : SettingsAiFragmentBase<SwitchItemBinding>() {
    override fun getLayoutId() = R.layout.fragment_settings_switch_ai
    override fun onViewInflated(savedInstanceState: Bundle?, binding: SwitchItemBinding) {
        // This is set before the listener is attached, so it does not write back. Both steps use
        // getMBinding() and do nothing if it is null.
        getMBinding()?.switchToggle?.isChecked = DraftContentUtils.isChecked
        getMBinding()?.switchToggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            DraftContentUtils.isChecked = isChecked
        }
    }

    companion object
}
