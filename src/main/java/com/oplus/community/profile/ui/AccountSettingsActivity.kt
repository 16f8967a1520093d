/*
 * Shows the account settings screen: the activity sets up the toolbar and, on first creation,
 * places AccountSettingsFragment in its container. The fragment inflates a preference XML, looks
 * up three entries by key and attaches a click handler to each one. The edit entry hands off to
 * the AccountService found through TheRouter. The FAQ and delete entries both open the same web
 * browser route, each with a URL from FeatureSwitch and JavaScript enabled.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.dalreren.perftest.ActivityHelper
import com.dalreren.perftest.FeatureSwitch
import com.oplus.community.account.AccountService
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountSettingsActivity : Hilt_AccountSettingsActivity() {
    override fun getLayoutId(): Int = R.layout.account_settings_activity

    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        if (savedInstanceState == null) {
            ActivityHelper.addFragment(this, R.id.container, AccountSettingsFragment())
        }
    }

    /**
     * Routes the toolbar up arrow through the back dispatcher so any registered back callbacks
     * run; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    @AndroidEntryPoint
    class AccountSettingsFragment : Hilt_AccountSettingsActivity_AccountSettingsFragment() {
        /**
         * Kept nullable because findPreference returns null when the XML has no entry with that
         * key; the safe calls below then skip attaching a listener.
         */
        private var editPreference: Preference? = null
        private var deletePreference: Preference? = null
        private var faqPreference: Preference? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.account_settings_preferences, rootKey)
            editPreference = findPreference("edit")
            deletePreference = findPreference("delete")
            faqPreference = findPreference("faq")

            editPreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener { preference ->
                    TheRouter.get(AccountService::class.java)?.initialize(requireActivity())
                    true
                }
            faqPreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener { preference ->
                    TheRouter.build("web_browser/activity")
                        .withString("url", FeatureSwitch.urls().faqUrl())
                        .withBoolean("enableJavaScript", true)
                        .navigation(requireActivity())
                    true
                }
            deletePreference?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener { preference ->
                    TheRouter.build("web_browser/activity")
                        .withString("url", FeatureSwitch.urls().deleteAccountUrl())
                        .withBoolean("enableJavaScript", true)
                        .navigation(requireActivity())
                    true
                }
        }
    }
}
