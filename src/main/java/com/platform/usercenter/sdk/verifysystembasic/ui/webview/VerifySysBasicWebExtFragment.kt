/*
 * Shows a verification web page in a fragment that runs either inside an activity or nested in a
 * panel fragment, chosen by the panel flag read in dealParam. Page JS calls arrive at onJsFinish
 * and onOpenWebView. The first stores a JSON result in the host activity's intent and then pops,
 * finishes or loads a callback URL; the second stacks a new instance of this fragment. Camera
 * requests go through prepareCamera, which asks for the camera permission when needed. Back
 * presses from the dispatcher, the toolbar or the panel all reach handleBackPress, which walks web
 * history before returning a cancel result.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.webpro.jsapi.JsApiResponse
import com.dalreren.perftest.AppLogger2
import androidx.activity.OnBackPressedCallback
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.GsonParser
import com.dalreren.perftest.H5WebChromeClient
import com.dalreren.perftest.JsonUtil
import com.dalreren.perftest.ProductIdHelper
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.RouteInfo
import com.dalreren.perftest.VerifyConfigHolder
import com.dalreren.perftest.FragmentWebViewClient
import com.dalreren.perftest.UwsWebChromeClient
import com.dalreren.perftest.UserAgentBuilder
import com.dalreren.perftest.VerifyWebManager
import com.dalreren.perftest.WebExtRoute
import com.dalreren.perftest.WebProInitializer
import com.dalreren.perftest.ViewLayoutBuilder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseVerifySysWebExtFragment
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.ApplicationIsEnabledExecutor
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.GetCaptchaExecutor
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.ThirdPartyAuthExecutor
import org.json.JSONObject

@WebExtRoute(name = "verify_sys", activity = VerifySysWebExtActivity::class)
class VerifySysBasicWebExtFragment : BaseVerifySysWebExtFragment() {

    /**
     * Set only in dealParam from the arguments; reading it before dealParam has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUrl: String
    private var openSdk: Boolean = false
    private var brand: String? = null
    /**
     * Decides whether navigation and back handling use the parent panel's child fragment manager
     * instead of the base class behavior.
     */
    private var isPanel: Boolean = false

    // 是否默认将数据应用到设备保护区
    private var defaultToDeviceProtected: Boolean = false
    private var permissionDialog: AlertDialog? = null
    /**
     * prepareCamera stores useTrtc and belowApi21 so that the permission callback, which runs
     * later, can start the same kind of camera.
     */
    private var useTrtc: Boolean = false
    private var belowApi21: Boolean = false
    /**
     * Resolved on first use, so touching it before the fragment is attached throws
     * IllegalStateException from requireActivity.
     */
    private val mActivity by lazy {
        requireActivity()
    }
    private val mH5WebChromeClient by lazy { H5WebChromeClient(this) }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started; the settings screen's result is not used.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 忽略结果
    }

    /**
     * On grant it starts the camera variant chosen in prepareCamera; on denial it shows the
     * blocking denied dialog.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        // 处理权限请求结果
        if (isGranted) {
            // 权限已授予
            if (useTrtc) {
                mH5WebChromeClient.startTrtcCamera()
            } else {
                mH5WebChromeClient.startCamera(belowApi21)
            }
        } else {
            // 权限被拒绝
            onPermissionDenied()
        }
    }

    /**
     * Opens this app's system details screen only when some activity resolves the intent;
     * otherwise nothing happens.
     */
    private fun openAppSettings() {
        val uri =
            android.net.Uri.fromParts("package", mActivity.applicationContext.packageName, null)
        val intent =
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        val resolveInfo = mActivity
            .packageManager
            .resolveActivity(intent, 0)
        resolveInfo?.let {
            settingsLauncher.launch(intent)
        }
    }

    /**
     * The host activity is finished right after the settings screen is launched, so the
     * verification flow does not wait for the user to come back.
     */
    private fun openSettingsAndFinish() {
        openAppSettings()
        if (!mActivity.isFinishing) {
            mActivity.finish()
        }
    }

    private fun onPermissionDenied() {
        // 权限被拒绝
        showPermissionDeniedDialog()
    }

    /**
     * 打开新的WebView页面
     */
    private fun handleOpenWebView(argumentObject: ResponseWriter?, callbackContext: RouteInfo?) {
        // The JS callback is answered before any navigation. It gets success with an empty object
        // when the arguments parse, and failure, with no navigation, when they are missing.
        val argumentJsonObject = argumentObject?.toJsonObject()
        if (null != argumentJsonObject) {
            JsApiResponse.invokeSuccess(callbackContext, JSONObject())
        } else {
            JsApiResponse.invokeFailed(callbackContext, "argumentJsonObject is null ")
            return
        }
        AppLogger2.info(TAG, "onOpenWebViewExecutor done setResult ")
        val activity = activity
        if (null != activity) {
            // The new page gets its URL from the content field, the SDK open flag and brand from
            // the global config, and this fragment's panel and device-protected flags, so the
            // child keeps the same mode.
            val webUrl = argumentJsonObject?.optString("content") ?: ""
            val bundle = Bundle()
            bundle.putString("key_web_url", webUrl)
            bundle.putBoolean("key_open_sdk", VerifyConfigHolder.get().verifySdkConfig.isOpen)
            bundle.putString("key_brand", VerifyConfigHolder.get().verifySdkConfig.curBrand)
            bundle.putBoolean("key_is_panel", isPanel)
            bundle.putBoolean(
                "key_defaultToDeviceProtectedStorage",
                defaultToDeviceProtected
            )
            // In panel mode the child goes into the panel container through the overridden
            // replaceFragment, which adds it onto the parent's back stack; otherwise it goes into
            // the activity's fragment container.
            if (isPanel) {
                replaceFragment(
                    activity,
                    VerifySysBasicWebExtFragment(),
                    com.support.panel.R.id.panel_container,
                    bundle,
                    false
                )
            } else {
                replaceFragment(
                    activity,
                    VerifySysBasicWebExtFragment(),
                    R.id.fragment_container_view,
                    bundle,
                    false
                )
            }
        }
    }

    /**
     * 权限被拒绝，显示对话框
     */
    private fun showPermissionDeniedDialog() {
        // The dialog cannot be cancelled, so the user must pick between retry or settings and
        // cancelling the whole verification.
        permissionDialog = COUIAlertDialogBuilder(mActivity)
            .setCancelable(false)
            .setTitle(R.string.verify_sys_permission_dialog_title_denied)
            .setMessage(R.string.verify_sys_permission_dialog_content_denied)
            .setPositiveButton(R.string.verify_sys_permission_dialog_positive) { dialog, _ ->
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                } else {
                    openSettingsAndFinish()
                }
            }
            .setNegativeButton(R.string.verify_sys_permission_dialog_negative) { dialog, _ ->
                VerifyWebManager.getInstance().onUserCancel()
                if (!mActivity.isFinishing) mActivity.finish()
            }
            .show()
    }

    /**
     * Back Action
     */
    private fun backAction() {
        // Builds a cancel result whose code and message are both VERIFY_RESULT_CODE_CANCEL,
        // serialises it to JSON and puts it in the activity intent with the same result code 145
        // that onJsFinish uses.
        val resObj = InnerVerifyResultData(
            "VERIFY_RESULT_CODE_CANCEL",
            "VERIFY_RESULT_CODE_CANCEL",
            InnerVerifyResultData.Data(
                null,
                true
            )
        )
        val resultRespJson = JsonUtil.toJson(resObj)
        activity?.let {
            it.intent?.putExtra("key_verifyResult", resultRespJson)
            it.setResult(145, it.intent)
            backStack(it)
        }
    }

    /**
     * 查询权限的授予状态
     *
     * @param permission 查询的权限
     * @return [PackageManager.PERMISSION_GRANTED]用户已经授权应用访问此权限
     * [PackageManager.PERMISSION_DENIED] 拒绝权限
     */
    private fun checkCameraPermission(permission: String): Int {
        return ContextCompatBase.checkSelfPermission(mActivity, permission).also {
            AppLogger2.debug(TAG, "checkSdkPermission >=23 $it permission=$permission")
        }
    }

    /**
     * Called with the camera mode the page wants. If the camera permission is already held, the
     * camera starts at once; otherwise the request result goes to permissionLauncher, which starts
     * the same mode from the stored fields.
     */
    fun prepareCamera(useTrtc: Boolean, belowApi21: Boolean) {
        this.useTrtc = useTrtc
        this.belowApi21 = belowApi21
        val isPermissionGranted =
            checkCameraPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        AppLogger2.debug(TAG, "${Manifest.permission.CAMERA} is granted:$isPermissionGranted")
        if (isPermissionGranted) {
            // 权限已授予
            if (useTrtc) {
                mH5WebChromeClient.startTrtcCamera()
            } else {
                mH5WebChromeClient.startCamera(belowApi21)
            }
        } else {
            // 请求权限
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * In panel mode the parent panel's child stack is popped while more than one entry is on it,
     * and the host activity finishes once only the first page is left. If there is no parent
     * fragment, nothing happens.
     */
    override fun backStack(activity: FragmentActivity) {
        if (isPanel) {
            parentFragment?.childFragmentManager?.apply {
                if (backStackEntryCount > 1) {
                    popBackStack()
                } else {
                    activity.finish()
                }
            }
        } else {
            super.backStack(activity)
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. While enabled, it takes system back before the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
    }

    override fun onCreateUcWebChromeClient(): UwsWebChromeClient {
        return mH5WebChromeClient
    }

    override fun onCreateUcWebViewClient(): FragmentWebViewClient {
        return object : FragmentWebViewClient(this) {
            /**
             * The base handling runs only when the WebView reports progress 100; a call arriving
             * at, say, progress 80 is ignored.
             */
            override fun onPageFinished(view: WebView, url: String) {
                /** 如果[view]的加载进度为100，则认为加载完成，执行super.onPageFinished */
                if (view.progress == 100) {
                    super.onPageFinished(view, url)
                }
            }
        }
    }

    override fun onCreateView(
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        receiver: ViewLayoutBuilder
    ) {
        super.onCreateView(container, savedInstanceState, receiver)
        // In a panel, the root is pulled up by a negative top padding of the verify_sys_20dp
        // dimension, and the app bar takes the panel background color.
        if (isPanel) {
            mRootView.setPadding(
                0,
                -resources.getDimension(R.dimen.verify_sys_20dp).toInt(),
                0,
                0
            )
            mColorAppBarLayout.setBackgroundColor(resources.getColor(R.color.ac_panel_global_bg))
        }
    }

    override fun onJsFinish(argumentObject: ResponseWriter?, callbackContext: RouteInfo?): Boolean {
        val argumentJsonObject = argumentObject?.toJsonObject()
        var ticket = ""
        var callbackUrl = ""
        AppLogger2.log("onJsFinish done setResult")
        // Ticket and callbackUrl come from the result's data object. Parse failures are logged and
        // leave both empty, which leads to the back-stack path.
        val resultJsonObjStr = argumentJsonObject?.toString() ?: ""
        activity?.let {
            try {
                val resultInfoJson = JSONObject(resultJsonObjStr)
                ticket = GsonParser.optString(resultInfoJson.optJSONObject("data"), "ticket")
                try {
                    callbackUrl = GsonParser.optString(resultInfoJson.optJSONObject("data"), "callbackUrl")
                } catch (e: Exception) {
                    AppLogger2.logException(TAG, e)
                }
            } catch (e: Exception) {
                AppLogger2.logException(TAG, e)
            }
            it.intent?.putExtra("key_verifyResult", resultJsonObjStr)
            it.setResult(145, it.intent)
            // An empty ticket pops or finishes as on back. The ticket "isFinish" makes the
            // activity window visible and keeps it open. Any other ticket finishes the activity
            // unless a callbackUrl was given, in which case the WebView loads it; for example, a
            // ticket "t1" with an empty callbackUrl finishes the activity.
            if (TextUtils.isEmpty(ticket)) {
                backStack(it)
            } else {
                if (ticket == "isFinish") {
                    it.window.decorView.visibility = View.VISIBLE
                } else {
                    if (callbackUrl.isEmpty()) {
                        it.finish()
                    } else {
                        mWebView?.loadUrl(callbackUrl)
                    }
                }
            }
        }
        return true
    }

    override fun onOpenWebView(
        argumentObject: ResponseWriter?,
        callbackContext: RouteInfo?
    ): Boolean {
        handleOpenWebView(argumentObject, callbackContext)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button follows the same back path as the system back key.
        return if (item.itemId == android.R.id.home) {
            handleBackPress()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWebView?.loadUrl(mUrl)
    }

    override fun setWebViewSettings(webSettings: WebSettings?) {
        super.setWebViewSettings(webSettings)
        // The web manager's setup is applied after the base settings, so where both set the same
        // option, the manager's call comes last.
        VerifyWebManager.getInstance().setupWebView(mWebView, mActivity)
    }

    override fun startLoad() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView?.loadUrl(mUrl)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun replaceFragment(
        activity: FragmentActivity,
        fragment: Fragment?,
        container: Int,
        bundle: Bundle?,
        hasAnim: Boolean
    ) {
        // A null fragment is ignored, and a null bundle keeps whatever arguments the fragment
        // already has.
        if (fragment != null) {
            if (null != bundle) {
                fragment.arguments = bundle
            }
            if (isPanel) {
                // Panel mode adds rather than replaces, so earlier pages stay underneath and
                // backStack can pop back to them. The parent fragment must exist here or the !!
                // throws NullPointerException; commit errors are logged, not thrown.
                val fm = parentFragment?.childFragmentManager
                val transaction = fm!!.beginTransaction()
                try {
                    if (hasAnim) {
                        // The enter and pop-enter slots are 0, so only exit and pop-exit animate.
                        transaction.setCustomAnimations(
                            0,
                            R.anim.verify_sys_slide_in_left,
                            0,
                            R.anim.verify_sys_slide_out_right
                        )
                    }
                    transaction.add(container, fragment).addToBackStack(null)
                    transaction.commit()
                } catch (e: Exception) {
                    AppLogger2.logException(TAG, e)
                }
            } else {
                super.replaceFragment(activity, fragment, container, bundle, hasAnim)
            }
        }
    }

    /**
     * 当用户离开该页面返回
     */
    fun handleBackPress() {
        AppLogger2.log("checkBackPress")
        // The page's own history is gone back through first.
        if (!checkWebViewBack()) {
            backAction()
        }
    }

    override fun dealParam() {
        super.dealParam()
        // Reads the arguments that handleOpenWebView and the panel fragment put in;
        // requireArguments throws if the fragment was created without any.
        requireArguments().let {
            mUrl = it.getString("key_web_url", "null")
            openSdk = it.getBoolean("key_open_sdk", false)
            brand = it.getString("key_brand", null)
            isPanel = it.getBoolean("key_is_panel", false)
            defaultToDeviceProtected =
                it.getBoolean("key_defaultToDeviceProtectedStorage", false)
            AppLogger2.warn(
                TAG,
                "VerifySysBasicWebExtFragment defaultToDeviceProtectedStorage=" +
                        defaultToDeviceProtected
            )
        }
    }
    override fun getProductId(): String {
        return ProductIdHelper.productIdOf(requireContext())
    }

    public override fun customUaString(originUa: String?): String? {
        // The user-agent text is the account entry from the builder's result, built from the
        // global SDK config. If the builder or that entry yields null, null is returned.
        return UserAgentBuilder.buildUserAgent(
            originUa, requireActivity(), VerifyConfigHolder.get().verifySdkConfig.isOpen,
            VerifyConfigHolder.get().verifySdkConfig.curBrand,
            VerifyConfigHolder.get().verifySdkConfig.isExp
        )?.get("account")?.getAsString()
    }

    companion object {
        private const val TAG = "VerifySysBasicWebExtFragment"

        /**
         * Runs once, when the companion is first initialised, so every instance shares these
         * registrations.
         */
        init {
            // The verify pages' own JS APIs (product verify_sys), for the page that calls them.
            WebProInitializer.register(ApplicationIsEnabledExecutor::class.java)
            WebProInitializer.register(ThirdPartyAuthExecutor::class.java)
            WebProInitializer.register(GetCaptchaExecutor::class.java)
        }
    }
}
