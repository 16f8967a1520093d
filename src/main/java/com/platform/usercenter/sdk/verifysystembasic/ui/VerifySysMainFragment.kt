/*
 * Starts a verification session inside its host activity. onCreate stops early when
 * VerifySystemBasicManager is not initialized. Otherwise it builds and injects a component and
 * reads the messenger, business config, optional JSON extra params and panel flag from the
 * activity intent. It then gets activity-scoped view models, registers a WebViewObserver and a
 * SelectActionTypeObserver, notes a secure lock screen and posts the check-environment progress.
 * Finally it waits for the gather-info result, which is stored in the session and then triggers
 * action-type selection.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.Messenger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.LockScreenUtil
import com.dalreren.perftest.ProgressBean
import com.dalreren.perftest.SelectActionTypeObserver
import com.dalreren.perftest.SessionViewModel
import com.dalreren.perftest.VerifyExtraParams
import com.dalreren.perftest.VerifySystemBasicComponent
import com.dalreren.perftest.VerifySystemBasicManager
import com.dalreren.perftest.VerifySystemBasicViewModel
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig
import com.platform.usercenter.sdk.verifysystembasic.observer.WebViewObserver
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseFragment

class VerifySysMainFragment : BaseFragment() {

    companion object MainCompanion {
    }

    /**
     * Read in onCreate right after inject(this); if it is still unset there, the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: VerifySystemBasicViewModel
    private lateinit var sessionViewModel: SessionViewModel

    private var messenger: Messenger? = null

    private lateinit var webViewObserver: WebViewObserver
    private lateinit var selectActionTypeObserver: SelectActionTypeObserver
    private var businessParamConfig: VerifyBusinessParamConfig? = null

    private var verifySystemBasicComponent: VerifySystemBasicComponent? = null

    /**
     * Both flags stay false unless the intent extras set them in onCreate; they are passed to the
     * observers as construction-time values.
     */
    private var isPanel: Boolean = false

    private var defaultToDeviceProtectedStorage: Boolean = false


    private fun observeGatherInfo() {
        //初始进度条
        sessionViewModel.progressLiveData().value =
            ProgressBean.create(R.string.verify_sys_check_env_str, true, true, "show_check_type")

        // The fragment itself is the lifecycle owner because this runs from onCreate, before any
        // view exists.
        viewModel.gatherInfoResult().observe(this, Observer {
            onGatherInfoDone(it)
        })
    }

    /**
     * The session gets the result, possibly null, before selection runs, so selectActionType works
     * on a session that already holds it.
     */
    private fun onGatherInfoDone(outResult: String?) {
        AppLogger2.info("VerifySysMainFragment", "gatherInfo done")
        sessionViewModel.onGatherInfo(outResult)
        selectActionTypeObserver.selectActionType()
    }

    private fun checkKeyguard() {
        val keyguardManager = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Only ever sets the secure flag to true; an insecure keyguard leaves LockScreenUtil
        // unchanged.
        if (keyguardManager.isKeyguardSecure) {
            LockScreenUtil.setSecure(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the view models and observers uninitialized; onCreateView still
        // inflates the layout.
        if (!VerifySystemBasicManager.isInitialized()) {
            AppLogger2.info("VerifySysMainFragment", "create::init false")
            return
        }
        verifySystemBasicComponent = VerifySystemBasicManager.getOrCreateInstance()
            .provideVerifySystemBasicComponentFactory()
            .create()

        verifySystemBasicComponent?.inject(this)

        // A null activity or intent skips all extras, leaving messenger and businessParamConfig
        // null and both flags false.
        activity?.run {
            intent?.run {
                messenger = getParcelableExtra("key_messenger")

                businessParamConfig = getParcelableExtra("key_verify_param")

                val extraParams = getStringExtra("key_extra_params")
                extraParams?.run {
                    // The JSON only replaces deviceId; the Builder starts from the config read
                    // above, which may be null.
                    val extraParamsBean = GsonUtil.fromJson(this, VerifyExtraParams::class.java)
                    businessParamConfig =
                        VerifyBusinessParamConfig.Builder(businessParamConfig).deviceId(extraParamsBean.deviceId).create()
                    defaultToDeviceProtectedStorage = extraParamsBean.defaultToDeviceProtectedStorage
                    AppLogger2.debug("VerifySysMainFragment","VerifySysMainFragment defaultToDeviceProtectedStorage = $defaultToDeviceProtectedStorage")
                }
                isPanel = getBooleanExtra("key_is_panel", false)
            }
        }

        // Both view models are scoped to the activity, so progress posted here reaches an observer
        // on that activity's SessionViewModel.
        sessionViewModel = ViewModelProvider(requireActivity(), factory).get(SessionViewModel::class.java)
        viewModel = ViewModelProvider(requireActivity(), factory).get(VerifySystemBasicViewModel::class.java)
        // The config must be in the session before the observers that read the session are
        // created.
        sessionViewModel.setParamConfig(businessParamConfig)

        webViewObserver = WebViewObserver(
            this, messenger, sessionViewModel, isPanel, defaultToDeviceProtectedStorage
        )
        lifecycle.addObserver(webViewObserver)

        // Built after webViewObserver because it receives that instance.
        selectActionTypeObserver = SelectActionTypeObserver(
            this,
            messenger,
            webViewObserver,
            this.viewModel,
            this.sessionViewModel,
            defaultToDeviceProtectedStorage
        )
        lifecycle.addObserver(selectActionTypeObserver)

        //有安全锁屏时记录锁屏状态
        checkKeyguard()

        // Called last so the result handler finds selectActionTypeObserver already initialized.
        observeGatherInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.verify_sys_fragment_main, container, false)
    }
}
