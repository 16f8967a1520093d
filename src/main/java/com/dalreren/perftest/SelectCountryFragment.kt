/*
 * Fragment that obtains a country and posts it to its parent fragment manager as a fragment
 * result. Its arguments choose between querying CountryResolver by area and launching
 * CountryActivity for a result, and both paths end in sendCountryResult. onCreate injects, reads
 * the arguments and registers the launcher, then onResume starts the chosen action once.
 */
package com.dalreren.perftest

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.platform.usercenter.sdk.verifysystembasic.data.Country
import com.platform.usercenter.country.ui.CountryActivity
import com.platform.usercenter.sdk.verifysystembasic.data.Country as VerifySystemCountry
import com.support.appcompat.R
import javax.inject.Inject

class SelectCountryFragment : Fragment() {
    @JvmField
    @Inject
    var viewModelFactory: InstanceProvider<ViewModelProvider.Factory>? = null
    private lateinit var viewModel: SelectCountryViewModel

    private var countryLauncher: SingleInputHandler<Intent>? = null

    private var openCountryListPage = false

    private var getCountryByArea = false

    private var isLauncherPageInModal = false

    private var jsArea: String? = null

    /**
     * Set on the first onResume and saved with the instance state, so recreation never restarts
     * the query or the picker.
     */
    private var hasLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without initialization nothing is injected and no launcher is registered. Every flag
        // stays false, so onResume only sets hasLaunched and starts nothing.
        if (!VerifySystemBasicEntry.hasInit()) {
            AppLogger2.info(TAG, "mHastInit = false")
            super.onCreate(savedInstanceState)
            return
        }
        VerifySystemBasicEntry.getComponent().provideVerifySystemBasicComponentFactory().create()
            .inject(this@SelectCountryFragment)

        // Activity-scoped, so fragments of the same activity share this view model.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory?.get())
            .get(SelectCountryViewModel::class.java)

        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            hasLaunched = savedInstanceState.getBoolean(IS_LAUNCH_KEY, false)
        }
        // With no arguments both flags stay false and jsArea stays null, so onResume launches
        // nothing.
        if (arguments != null) {
            openCountryListPage = requireArguments().getBoolean(OPEN_COUNTRY_LIST_PAGE)
            getCountryByArea = requireArguments().getBoolean(GET_COUNTRY_BY_AREA)
            isLauncherPageInModal = requireArguments().getBoolean(LAUNCHER_PAGE_IN_MODAL)
            jsArea = requireArguments().getString(JS_AREA)
        }

        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started.
        countryLauncher = registerForActivityResult(StartActivityForResultContract()) { activityResult ->
            onCountryResult(activityResult)
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger2.info(TAG, "$getCountryByArea,$openCountryListPage,$hasLaunched")
        // If both flags are true, the area query wins and the country list is not opened.
        if (!hasLaunched) {
            hasLaunched = true
            if (getCountryByArea) {
                requestCountry(jsArea)
            } else if (openCountryListPage) {
                openCountryPage()
            }
        }
    }

    private fun requestCountry(jsArea: String?) {
        // When the device-region flag is set, the jsArea argument is ignored.
        val area = when {
            EnvFlags.useDeviceRegion -> DeviceRegion.getRegion()
            else -> jsArea
        }
        CountryResolver.queryCountry(area) { country -> onCountrySelected(country) }
    }

    private fun onCountrySelected(country: Country?) {
        // A null lookup falls back to the default country, so a country is still posted.
        val c = country ?: CountryResolver.defaultCountry
        sendCountryResult(
            VerifySystemCountry(c.name, c.language, c.code)
        )
    }

    private fun onCountryResult(activityResult: ActivityResult) {
        val data = activityResult.data

        // Nothing is posted when the picker returns no intent or no country name. Language and
        // code may still be null.
        if (data?.getStringExtra(CountryActivity.COUNTRY_NAME) != null) {
            val countryName = data.getStringExtra(CountryActivity.COUNTRY_NAME)
            val countryLanguage = data.getStringExtra(CountryActivity.COUNTRY_LANGUAGE)
            val countryCode = data.getStringExtra(CountryActivity.COUNTRY_CODE)
            sendCountryResult(
                VerifySystemCountry(countryName, countryLanguage, countryCode)
            )
        }
    }

    /**
     * Both callers keep the defaults, so code is always 0.
     */
    private fun sendCountryResult(country: VerifySystemCountry, code: Int = 0, message: String = "") {
        val result = Bundle().apply {
            putParcelable(COUNTRY_CALLBACK_KEY, country)
            putInt("code", code)
            putString("message", message)
        }
        // parentFragmentManager throws IllegalStateException once the fragment is detached. The
        // exception is logged and the result is dropped.
        try {
            parentFragmentManager.setFragmentResult(COUNTRY_CALLBACK_KEY, result)
        } catch (e: Exception) {
            AppLogger2.error(TAG, "getParentFragmentManager() is null")
        }
    }

    private fun openCountryPage() {
        countryLauncher?.handle(
            Intent(requireContext(), CountryActivity::class.java).apply {
                putExtra(
                    EXTRA_OPEN_IN_MODAL,
                    isLauncherPageInModal
                )
            }
        )
        // Dialog-style push-up and push-down transition, applied right after launching the picker.
        if (isLauncherPageInModal) {
            requireActivity().overridePendingTransition(
                R.anim.coui_push_up_enter_activitydialog,
                R.anim.coui_push_down_exit_activitydialog
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_LAUNCH_KEY, hasLaunched)
    }

    /**
     * COUNTRY_CALLBACK_KEY is both the fragment-result key and the key of the Parcelable country
     * inside it.
     */
    companion object {
        private const val TAG = "SelectCountryH5ContainerFragment"
        private const val IS_LAUNCH_KEY = "IS_LAUNCH_KEY"
        private const val OPEN_COUNTRY_LIST_PAGE = "openCountryListPage"
        private const val GET_COUNTRY_BY_AREA = "getCountryByArea"
        private const val LAUNCHER_PAGE_IN_MODAL = "isLauncherPageInModal"
        private const val JS_AREA = "jsArea"
        private const val COUNTRY_CALLBACK_KEY = "COUNTRY_CALLBACK_KEY"
        private const val EXTRA_OPEN_IN_MODAL = "EXTRA_OPEN_IN_MODAL"
    }
}
