/*
 * Headless fragment that gets a country for an H5 page and hands it to its parent fragment manager
 * under "COUNTRY_CALLBACK_KEY". onCreate injects dependencies, reads the mode flags from arguments
 * and registers the picker launcher. onResume then runs one action a single time: it either loads
 * a country from an area or opens the country picker activity. Both paths end in sendResult. The
 * one-time guard isLaunched is saved in the instance state, so recreating the fragment does not
 * repeat the action.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import area.AreaHelper
import com.platform.usercenter.sdk.verifysystembasic.data.Country as CountryBean
import com.platform.usercenter.country.ui.CountryActivity
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.Country
import country.CountryLoader
import debug.DebugFlags
import com.dalreren.perftest.VerifySystemBasicManager
import javax.inject.Inject
import javax.inject.Provider
import com.dalreren.perftest.Logger
import com.dalreren.perftest.VerifySystemBasicViewModel

class SelectCountryH5ContainerFragment : Fragment() {

    /**
     * Filled by inject in onCreate; when it is still null, the activity's default ViewModel
     * factory is used instead.
     */
    @Inject
    @JvmField
    var factoryProvider: Provider<ViewModelProvider.Factory>? = null
    private var viewModel: VerifySystemBasicViewModel? = null
    /**
     * Stays null when onCreate returns early, so the safe call in launchCountryPicker then
     * launches nothing.
     */
    private var countryLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 是否展示国家勾选页面
     */
    private var openCountryListPage: Boolean = false

    /**
     * 是否通过区域获取国家信息
     */
    private var getCountryByArea: Boolean = false

    /**
     * 打开国家勾选页的启动页面是否在modal中
     */
    private var isLauncherPageInModal: Boolean = false

    /**
     * 来自前端的JsArea
     */
    private var jsArea: String? = null

    /**
     * 是否启动过页面，避免重复打开
     */
    private var isLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Returns before injection and before arguments are read, so both mode flags stay false
        // and onResume does nothing.
        if (!VerifySystemBasicManager.isInitialized()) {
            Logger.d(TAG, "mHastInit = false")
            super.onCreate(savedInstanceState)
            return
        }
        // Injection must run before the ViewModelProvider line below, because that line reads
        // factoryProvider.
        VerifySystemBasicManager.getOrCreateInstance().provideVerifySystemBasicComponentFactory().create()
            .inject(this)
        viewModel =
            ViewModelProvider(requireActivity(), factoryProvider?.get() ?: requireActivity().defaultViewModelProviderFactory)[VerifySystemBasicViewModel::class.java]
        super.onCreate(savedInstanceState)
        // Restoring the flag stops a recreated fragment, for example after rotation, from loading
        // or launching a second time.
        if (savedInstanceState != null) {
            isLaunched = savedInstanceState.getBoolean(KEY_STATE_IS_LAUNCH, false)
        }
        if (arguments != null) {
            openCountryListPage = requireArguments().getBoolean("openCountryListPage")
            getCountryByArea = requireArguments().getBoolean("getCountryByArea")
            isLauncherPageInModal = requireArguments().getBoolean("isLauncherPageInModal")
            jsArea = requireArguments().getString("jsArea")
        }
        // AndroidX requires this registration to happen during creation, before the fragment is
        // STARTED, which is why it sits in onCreate.
        countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCountryResult(result)
        }
    }

    private fun requestCountry(jsArea: String?) {
        val area = when {
            // In debug builds the current area is used and the area passed in from the page is
            // ignored.
            DebugFlags.isDebug -> AreaHelper.currentArea()
            else -> jsArea
        }
        CountryLoader.loadCountry(area) { country ->
            onCountryLoaded(country)
        }
    }

    private fun onCountryLoaded(country: CountryBean?) {
        // A null loaded country falls back to the loader's default country.
        val bean = (country ?: CountryLoader.defaultCountry)!!
        sendResult(
            Country(
                bean.name,
                bean.iso,
                bean.code,
            )
        )
    }

    private fun onCountryResult(result: ActivityResult) {
        val data = result.data
        // A cancelled picker, or a result without a name extra, sends nothing back.
        if (data != null && data.getStringExtra(CountryActivity.COUNTRY_NAME) != null) {
            val countryName = data.getStringExtra(CountryActivity.COUNTRY_NAME)
            // The language extra fills the same constructor slot that onCountryLoaded fills with
            // the iso value.
            val countryLanguage = data.getStringExtra(CountryActivity.COUNTRY_LANGUAGE)
            val countryCode = data.getStringExtra(CountryActivity.COUNTRY_CODE)
            sendResult(
                Country(
                    countryName,
                    countryLanguage,
                    countryCode,
                )
            )
        }
    }

    /**
     * Both paths call this with the defaults, so every result carries code 0 and an empty message.
     */
    private fun sendResult(country: Country, code: Int = 0, message: String = "") {
        val bundle = Bundle().apply {
            putParcelable("COUNTRY_CALLBACK_KEY", country)
            putInt("code", code)
            putString("message", message)
        }
        try {
            // parentFragmentManager throws IllegalStateException when the fragment is not
            // attached; the catch only logs it.
            parentFragmentManager.setFragmentResult("COUNTRY_CALLBACK_KEY", bundle)
        } catch (e: Exception) {
            Logger.e(TAG, "getParentFragmentManager() is null")
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "$getCountryByArea,$openCountryListPage,$isLaunched")
        if (!isLaunched) {
            isLaunched = true
            // When both flags are true, the area lookup wins. When neither is true, the fragment
            // is still marked launched, and nothing runs.
            when {
                getCountryByArea -> {
                    requestCountry(jsArea)
                }
                openCountryListPage -> {
                    launchCountryPicker()
                }
            }
        }
    }

    /**
     * @Description 打开选择国家页面
     */
    private fun launchCountryPicker() {
        countryLauncher?.launch(Intent(requireContext(), CountryActivity::class.java).apply {
            putExtra("EXTRA_OPEN_IN_MODAL", isLauncherPageInModal)
        })
        // The slide-up transition is applied only when the picker is opened as a modal, right
        // after the launch call.
        if (isLauncherPageInModal) {
            requireActivity().overridePendingTransition(
                R.anim.coui_push_up_enter_activitydialog, R.anim.coui_push_down_exit_activitydialog
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flag that onCreate restores on recreation.
        outState.putBoolean(KEY_STATE_IS_LAUNCH, isLaunched)
    }

    companion object {

        private const val TAG = "SelectCountryH5ContainerFragment"

        /**
         * 保存是否已启动过页面的状态键
         */
        private const val KEY_STATE_IS_LAUNCH = "IS_LAUNCH_KEY"

    }
}
