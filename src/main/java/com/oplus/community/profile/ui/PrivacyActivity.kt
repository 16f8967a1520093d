/*
 * Shows the privacy screen through PrivacyFragment, which sets up three entries. The first links
 * to the block list and the second is a watermark switch stored in DataStore. The third is a
 * device-model switch whose changes go to the presenter through openPush. The device switch is
 * removed when AppConfigHolder2.isFeatureEnabled() is true. initObserver runs from onCreateView
 * and ties its observers to the view lifecycle. It writes the loaded user settings and each push
 * result back onto the device switch, and it requests a refresh each time the view is created.
 */
package com.oplus.community.profile.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import com.garberex.appcompat.preference.COUISwitchPreference
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.ActivityHelper
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.showToast
import com.oplus.community.datastore.DataStore
import com.oplus.community.profile.R
import com.oplus.community.resources.R.string
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyActivity : Hilt_PrivacyActivity() {
    override fun getLayoutId() = R.layout.settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            ActivityHelper.replaceFragment(this, R.id.container, PrivacyFragment())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    class PrivacyFragment : Hilt_PrivacyActivity_PrivacyFragment() {
        private var blockPreference: Preference? = null
        private var watermarkPreference: COUISwitchPreference? = null
        private var devicePreference: COUISwitchPreference? = null

        /**
         * The fragment reads user settings and push results from this presenter, and toggles are
         * sent back to it through openPush.
         */
        private val settingsRepository: AttachmentPresenter = AccountManager2.presenter()

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.privacy_preferences, rootKey)
            blockPreference = findPreference("block")
            blockPreference?.setOnPreferenceClickListener {
                startActivity(
                    Intent(requireActivity(), BlackListActivity::class.java)
                )
                true
            }
            watermarkPreference = findPreference("watermark")
            // When AppConfigHolder2.isFeatureEnabled() is true, the watermark row shows a different
            // summary.
            if (AppConfigHolder2.isFeatureEnabled()) {
                watermarkPreference?.setSummary(string.nova_community_watermark_summary)
            }
            // The stored flag defaults to false, so the switch starts off when nothing has been
            // saved.
            watermarkPreference?.isChecked = DataStore.getPreference<Boolean>(
                "key_add_water_mark",
                false
            )
            watermarkPreference?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference?, newValue: Any? ->
                    if (newValue is Boolean) DataStore.setValueWithCallback(
                        "key_add_water_mark",
                        newValue
                    )
                    true
                }

            devicePreference = findPreference("device")
            if (AppConfigHolder2.isFeatureEnabled()) {
                devicePreference?.let {
                    preferenceScreen.removePreference(it)
                    // When the feature flag is on, the device row is taken off the screen and gets
                    // no change listener.
                    return
                }
            } else {
                devicePreference?.setOnPreferenceChangeListener { _, newValue ->
                    if (newValue is Boolean) {
                        // The new value is sent under the key showModel. The outcome arrives later
                        // through pushSwitchLiveData and is handled in initObserver.
                        settingsRepository.openPush(key = "showModel", open = newValue)
                        requireActivity().showToast(
                            if (newValue) {
                                string.nova_community_privacy_display_device_source_visible_hint
                            } else {
                                string.nova_community_privacy_display_device_source_hidden_hint
                            }
                        )
                    }
                    true
                }
            }
        }

        /**
         * Initialize observer of state and event.
         */
        private fun initObserver() {
            settingsRepository.userSettings.observe(viewLifecycleOwner) { state ->
                if (state is UiState.Success) {
                    devicePreference?.isChecked = state.data.showModel
                } else {
                    devicePreference?.isChecked = false
                }
            }
            settingsRepository.pushSwitchLiveData.observe(viewLifecycleOwner) { event ->
                event.consume()?.let { (_, second) ->
                    when (second) {
                        is Boolean -> {
                            devicePreference?.isChecked = second
                            (settingsRepository.userSettings.value as? UiState.Success)
                                ?.data?.showModel = second
                        }

                        is Exception -> {
                            // On failure the switch is flipped back to undo the user's toggle, and
                            // the error is shown.
                            devicePreference?.run { isChecked = !isChecked }
                            requireContext().showErrorToast(second)
                        }
                    }
                }
            }
            settingsRepository.refreshUserSettings()
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            initObserver()
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }
}
