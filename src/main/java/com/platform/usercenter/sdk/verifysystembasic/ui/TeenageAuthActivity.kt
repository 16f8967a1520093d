/*
 * Hosts the teenage-account authorisation flow in a translucent activity. onCreate checks that
 * VerifySystemBasicManager is initialised, injects a new component, and creates the session and
 * verify view models. It then reads the messenger, scene, package and process-token extras.
 * Without an account token it reports a failure at once. Otherwise it queries the child-account
 * URL and, when data arrives, opens a bottom sheet whose panel loads that URL with the extras
 * appended. Failures and user cancels go through VerifyResultSender to the caller's Messenger,
 * followed by finish. Meanwhile, progress LiveData shows or hides a loading or environment-check
 * dialog fragment.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.os.Bundle
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.usercenter.accountsdk.AccountAgent
import com.dalreren.perftest.ApkInfoUtil
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.EnvConfigHolder
import com.dalreren.perftest.ProgressBean
import com.dalreren.perftest.ProgressChangeable
import com.dalreren.perftest.SessionViewModel
import com.dalreren.perftest.VerifyResultSender
import com.dalreren.perftest.VerifySystemBasicComponent
import com.dalreren.perftest.VerifySystemBasicManager
import com.dalreren.perftest.VerifySystemBasicViewModel
import javax.inject.Provider
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseActivity
import com.platform.usercenter.sdk.verifysystembasic.utils.ConstantProvider
import java.lang.ref.SoftReference

class TeenageAuthActivity : BaseActivity() {

    private var mComponent: VerifySystemBasicComponent? = null

    lateinit var mFactory: ViewModelProvider.Factory

    /**
     * Filled by mComponent.inject. When it stays null, both view models use the activity's default
     * factory.
     */
    @JvmField
    var mFactoryProvider: Provider<ViewModelProvider.Factory>? = null

    private lateinit var mSessionViewModel: SessionViewModel
    private lateinit var mViewModel: VerifySystemBasicViewModel


    /**
     * This is the caller's reply channel from the key_messenger extra. It may be null and is
     * passed to sendResult as it is.
     */
    private var mMessenger: Messenger? = null
    /**
     * These three values are empty when their extra is absent. They are appended to the panel URL
     * in showBottomSheet.
     */
    private var mSceneParam: String = ""
    private var mPackageParam: String = ""
    private var mProcessToken: String = ""

    /**
     * Set while a bottom sheet is shown and cleared by that sheet's dismiss listener.
     */
    private var mBottomSheet: COUIBottomSheetDialogFragment? = null


    object ProgressFragmentHelper {
        /**
         * Looks up a fragment by tag before creating one, so repeated progress events reuse the
         * dialog already shown instead of stacking a new one. Any type other than
         * show_loading_type or show_check_type returns null.
         */
        fun getOrCreateFragment(supportFragmentManager: FragmentManager, progress: ProgressBean): DialogFragment? {
            val softManager = SoftReference(supportFragmentManager)

            var loadFragment: DialogFragment? = null
            when (progress.type) {
                "show_loading_type" -> {
                    loadFragment = (softManager.get()?.findFragmentByTag(VerifyRotatingFragment.TAG) as VerifyRotatingFragment?)
                    if (loadFragment == null) {
                        loadFragment = VerifyRotatingFragment.newInstance(progress.textResId, progress.cancelable)
                    }
                }
                "show_check_type" -> {
                    loadFragment =
                        softManager.get()?.findFragmentByTag(VerifySysCheckEnvFragment.TAG) as VerifySysCheckEnvFragment?
                    if (loadFragment == null) {
                        loadFragment = VerifySysCheckEnvFragment.newInstance(progress.textResId)
                    }
                }
            }
            return loadFragment
        }

        /**
         * Returns the tag for the concrete fragment class, or null for any other fragment. show
         * uses it, so getOrCreateFragment can find the same fragment again.
         */
        fun getFragmentTag(fragment: Fragment): String? {
            var loadTag: String? = null
            when (fragment) {
                is VerifyRotatingFragment -> {
                    loadTag = VerifyRotatingFragment.TAG
                }
                is VerifySysCheckEnvFragment -> {
                    loadTag = VerifySysCheckEnvFragment.TAG
                }
            }
            return loadTag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.verify_sys_ColorTranslucentHasActionBarStyle)
        super.onCreate(savedInstanceState)
        // && binds tighter than ||, so portrait is locked for phones, and for foldables only while
        // folded.
        if (ConstantProvider.isMobilePhone() || ConstantProvider.isFoldPhone() &&
            ConstantProvider.isScreenFold()) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.verify_sys_activity_teenage_main)
        // When the verify component is not initialised, the activity closes before injection and
        // sends no result.
        if (!VerifySystemBasicManager.isInitialized()) {
            finish()
            return
        }
        AppLogger2.i("TeenageAuthActivity", "create::init")
        // Each activity instance creates its own component, and inject fills mFactoryProvider.
        mComponent = VerifySystemBasicManager.getOrCreateInstance().provideVerifySystemBasicComponentFactory().create()

        mComponent?.inject(this)

        mSessionViewModel = ViewModelProvider(this, mFactoryProvider?.get() ?: defaultViewModelProviderFactory)
            .get(SessionViewModel::class.java)
        mViewModel = ViewModelProvider(this, mFactoryProvider?.get() ?: defaultViewModelProviderFactory).get(VerifySystemBasicViewModel::class.java)

        observeProgress()
        //读取调用方传入的参数
        intent?.let {
            mMessenger = it.getParcelableExtra("key_messenger")
            mSceneParam = it.getStringExtra("KEY_SCENE_PARAM") ?: ""
            mPackageParam = it.getStringExtra("KEY_PACKAGE_PARAM") ?: ""
            mProcessToken = it.getStringExtra("KEY_PROCESS_TOKEN_PARAM") ?: ""
        }
        AppLogger2.i("TeenageAuthActivity", "env-----" + EnvConfigHolder.getEnvConfig().ENV())
        // An empty token ends the flow with a VERIFY_TYPE failure whose message is noToken.
        val token = AccountAgent.getToken(this, "")
        AppLogger2.i("TeenageAuthActivity", "token-----isEmpty=${TextUtils.isEmpty(token)}")

        if (TextUtils.isEmpty(token)) {
            VerifyResultSender.sendResult(
                mMessenger,
                InnerVerifyResultData(
                    "VERIFY_RESULT_CODE_FAILED",
                    "noToken",
                    InnerVerifyResultData.Data(null, false)),
                null,
                null,
                "VERIFY_TYPE")
            finish()
            return
        }

        // Loading emissions are ignored and any non-null data opens the sheet. Otherwise, a
        // success without data reports VERIFY_RESULT_CODE_FAILED, while a failure sends its own
        // code as a string, so code 500 is sent as 500 with the result message.
        mViewModel.queryBusinessUrl(token, "child.account.url").observe(this) { result ->
            when {
                Resource.isLoading(result.status) -> {
                    //加载中不处理，等待结果
                }
                result.data != null -> {
                    AppLogger2.i("TeenageAuthActivity", "queryChildAccountUrl-- success--")
                    showBottomSheet(result.data.requestUrl)
                }
                else -> {
                    AppLogger2.i("TeenageAuthActivity", "queryChildAccountUrl--request--fail--")
                    VerifyResultSender.sendResult(
                        mMessenger,
                        InnerVerifyResultData(
                            if (Resource.isSuccessed(result.status)) "VERIFY_RESULT_CODE_FAILED"
                            else result.code.toString()
                            , result.message,
                            InnerVerifyResultData.Data(null, false)),
                        null,
                        null,
                        "VERIFY_TYPE")
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the verification's package override whenever this activity is destroyed, on every
        // path including early finishes.
        ApkInfoUtil.overridePackageName = ""
    }

    private fun observeProgress() {
        // A show on an already added fragment only forwards the new progress, and only if that
        // fragment implements ProgressChangeable. A hide for a fragment not yet shown creates an
        // unadded instance and does nothing. dismissAllowingStateLoss avoids an exception when
        // hiding after state has been saved.
        mSessionViewModel.progressLiveData().observe(this) { progress ->
            val fragment = ProgressFragmentHelper.getOrCreateFragment(
                supportFragmentManager, progress) ?: return@observe

            if (progress.isShow) {
                if (fragment.isAdded) {
                    if (fragment is ProgressChangeable) {
                        fragment.change(progress)
                    }
                    return@observe
                }
                fragment.show(supportFragmentManager,
                    ProgressFragmentHelper.getFragmentTag(fragment))
            } else {
                if (fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun showBottomSheet(url: String) {
        // For package P and scene S, url /a becomes /a?appPkg=P&appScene=S, while /a?x=1 becomes
        // /a?x=1&appPkg=P&appScene=S.
        val urlValue =
            if (url.contains("?")) {
                "$url&appPkg=$mPackageParam&appScene=$mSceneParam"
            } else {
                "$url?appPkg=$mPackageParam&appScene=$mSceneParam"
            }
        // processToken is added only when non-empty, and always with &, since urlValue already
        // contains a ?.
        val bottomSheetUrl =
            if (TextUtils.isEmpty(mProcessToken)) {
                urlValue
            } else {
                "$urlValue&processToken=$mProcessToken"
            }

        val dialog = COUIBottomSheetDialogFragment()
        dialog.setMainPanelFragment(TeenagePanelFragment.newInstance(bottomSheetUrl))
        dialog.setDraggable(false)
        // A dismissal while the activity is not finishing counts as a user cancel: a TEENAGE_TYPE
        // cancel result with data flag true is sent, then the activity finishes. Dismissals that
        // come while finishing send nothing here.
        dialog.setOnDismissListener {
            mBottomSheet = null
            if (!isFinishing) {
                intent?.let {
                    val messenger = it.getParcelableExtra<Messenger>("key_messenger")
                    VerifyResultSender.sendResult(
                        messenger,
                        InnerVerifyResultData(
                            "VERIFY_RESULT_CODE_CANCEL",
                            "",
                            InnerVerifyResultData.Data(null, true)),
                        null,
                        null,
                        "TEENAGE_TYPE")
                }
                finish()
            }
        }
        dialog.show(supportFragmentManager, "bottom_sheet")
        val topLayout = findViewById<View>(R.id.account_topmost_layout)
        // Posted to the view's queue so it runs after the current pass, when the fragment's dialog
        // is looked up.
        topLayout?.post { setFollowWindowChange(dialog) }
        mBottomSheet = dialog
    }

    private fun setFollowWindowChange(bottomSheetDialogFragment: COUIBottomSheetDialogFragment) {
        // If the fragment has no dialog or it is of another type, nothing is changed.
        val dialog = bottomSheetDialogFragment.dialog
        val mSheetDialog =
            if (dialog is COUIBottomSheetDialog) dialog else null
        mSheetDialog?.setFollowWindowChange(true)
    }
}
