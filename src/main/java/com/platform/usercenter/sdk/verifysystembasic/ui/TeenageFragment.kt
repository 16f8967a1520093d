/*
 * Hosts a web page for a teenage verification step and returns its outcome to the caller.
 * newInstance stores the URL and layout type, dealParam reads the URL back, onCreateView inflates
 * the layout and locates the web view, and onViewCreated loads the URL. A back press either runs
 * the page's back script or returns a cancel result with code 145. Page calls can open another
 * VerifySysWebExtActivity with a given URL, or finish the flow by sending a success or cancel
 * result through a Messenger and closing the activity.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Messenger
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.webpro.core.f_2
import com.heytap.webpro.jsapi.JsApiResponse
import com.heytap.webpro.jsapi.c_2
import com.heytap.webpro.jsapi.h_2
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseVerifySysWebExtFragment
import com.platform.usercenter.sdk.verifysystembasic.ui.webview.VerifySysWebExtActivity
import com.platform.usercenter.uws.view.UwsCheckWebView
import com.dalreren.perftest.WebViewDarkModeHelper
import util.JsonConverter
import util.PageResult
import util.ProductIdProvider
import util.WebUaHelper
import com.platform.usercenter.sdk.verifysystembasic.data.AppInfo
import json.JsonHelper
import com.dalreren.perftest.Logger
import org.json.JSONObject

class TeenageFragment : BaseVerifySysWebExtFragment() {
    /**
     * Must be set in dealParam before onViewCreated or startLoad read it; a missing "url" key
     * stores the text "null", not a Kotlin null.
     */
    private lateinit var mUrl: String
    override fun dealParam() {
        super.dealParam()
        val arguments: Bundle = requireArguments()
        mUrl = arguments.getString("url", "null")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                /**
                 * Handle the callback.
                 */
                override fun handleOnBackPressed() {
                    checkBackPress()
                }

            },
        )
    }

    override fun onCreateView(
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        receiver: f_2
    ) {
        val layoutId: Int = R.layout.verify_sys_activity_teenage_web
        // Comes from getLayoutType, which here is "layout_type_web_wrap_content".
        mLayoutType = layoutType
        // Inflated with no parent, so the root's own layout params from the XML are not applied.
        mRootView = LayoutInflater.from(activity).inflate(layoutId, null)
        mContentLayout = mRootView.findViewById(R.id.container)
        mErrorView = mRootView.findViewById(R.id.error_loading_view)
        mErrorView.setBackgroundColor(resources.getColor(R.color.verify_sys_panel_bg_white))
        // Tapping the error view retries by reloading mUrl through startLoad.
        mErrorView.setOnClickListener { startLoad() }
        val contentView: View? = getContentView()
        if (contentView != null && mContentLayout != null) {
            // Full width, wrap-content height, matching the wrap-content layout type.
            val layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            mContentLayout.addView(contentView, layoutParams)
            // The content view is used directly when it is a UwsCheckWebView; otherwise the web
            // view is looked up by id wv_web inside it.
            mWebView = if (contentView is UwsCheckWebView) {
                contentView
            } else {
                contentView.findViewById(R.id.wv_web)
            }
        }
        // Without a web view, the receiver is left unconfigured and no dark-mode helper or
        // settings are set up.
        if (mWebView == null) {
            Logger.error("WebView is null, please provide a WebView in method getContentView,if in xml,webview's id must be webView")
            return
        }
        receiver.d(mRootView)
            .f(mWebView)
            .e(FrameLayout(requireActivity()))
        // Dark-mode handling is bound to this fragment and kept in mCoreObserver.
        mCoreObserver = WebViewDarkModeHelper(this@TeenageFragment)
        setWebViewSettings(mWebView.settings)
        mWebView?.let { setWebViewSettings(it.settings) }
    }

    /**
     * The same value that newInstance stores under "layout_type_key".
     */
    override fun getLayoutType(): String {
        return "layout_type_web_wrap_content"
    }

    override fun getProductId(): String {
        return ProductIdProvider.getProductId(requireContext())
    }

    /**
     * Builds a cancel result, serializes it to JSON and puts it on the activity's intent as
     * "key_verifyResult". It then sets result code 145 and pops the back stack; with no activity
     * attached, nothing happens.
     */
    private fun backAction() {
        val data = InnerVerifyResultData(
            "VERIFY_RESULT_CODE_CANCEL",
            "VERIFY_RESULT_CODE_CANCEL",
            InnerVerifyResultData.Data(null, true)
        )
        val result: String = JsonConverter.toJson(data)
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val intent: Intent? = activity.intent
            intent?.putExtra("key_verifyResult", result)
            activity.setResult(145, activity.intent)
            backStack(activity)
        }
    }

    /**
     * When the page asks to intercept back, its back script runs instead of leaving, so the page
     * decides what happens next.
     */
    private fun checkBackPress() {
        Logger.debug("checkBackPress: " + isInterruptBack())
        if (isInterruptBack()) {
            runJsMethod(getBackScript())
        } else {
            backAction()
        }
    }

    /**
     * Reports success to the page with an empty JSON object before launching anything; a missing
     * argument reports a failure and launches nothing.
     */
    private fun handleOpenWebView(jsApiObject: h_2?, callback: c_2?) {
        val argumentJsonObject = jsApiObject?.a()
        if (argumentJsonObject != null) {
            JsApiResponse.invokeSuccess(callback, JSONObject())
        } else {
            JsApiResponse.invokeFailed(callback, "argumentJsonObject is null ")
            return
        }
        Logger.info("VerifySysBasicWebExtFragment", "onOpenWebViewExecutor done setResult ")
        val activity: Activity? = activity
        activity?.apply {
            var rawUrl: String = ""
            if (argumentJsonObject != null) {
                // A missing "content" field leaves rawUrl as an empty string.
                val url: String? = argumentJsonObject.optString("content", null)
                if (url != null) {
                    rawUrl = url
                }
            }
            val intent: Intent = Intent(requireActivity(), VerifySysWebExtActivity::class.java)
            // CLEAR_TOP removes any activities above an existing VerifySysWebExtActivity in the
            // task instead of stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("key_web_url", rawUrl)
            // The open-SDK flag and brand are forwarded so the new page is built with the same app
            // context.
            intent.putExtra(
                "key_open_sdk",
                AppInfo.getInstance().isOpenSdk
            )
            intent.putExtra("key_brand", AppInfo.getInstance().brand)
            startActivity(intent)
        }
    }

    /**
     * Builds the user agent from the previous one and the AppInfo values; returns null whenever
     * the built node or its "account" lookup is null.
     */
    override fun customUaString(previousUa: String?): String? {
        val node = WebUaHelper.buildUa(
            previousUa,
            requireActivity(),
            AppInfo.getInstance().isOpenSdk,
            AppInfo.getInstance().brand,
            AppInfo.getInstance().uaExtra
        )
        if (node != null) {
            val accountNode = node.c("account")
            if (accountNode != null) {
                return accountNode.l()
            }
        }
        return null
    }

    /**
     * Always returns true, even after reporting a failure for a missing argument.
     */
    override fun onOpenWebView(jsApiObject: h_2?, callback: c_2?): Boolean {
        handleOpenWebView(jsApiObject, callback)
        return true
    }

    /**
     * A missing argument becomes "", which makes the JSONObject constructor throw; the error is
     * logged and ticket stays empty. Example: {"data":{"ticket":"abc"}} gives
     * VERIFY_RESULT_CODE_SUCCESS with ticket "abc" and the second field false, while no ticket
     * gives VERIFY_RESULT_CODE_CANCEL with true.
     */
    override fun onJsFinish(jsApiObject: h_2?, callback: c_2?): Boolean {
        val argumentJsonObject = jsApiObject?.a()
        Logger.debug("onJsFinish done setResult")
        var jsApiObjectData: String = argumentJsonObject?.toString() ?: ""
        val activity: Activity? = activity
        activity?.apply {
            var ticket: String = ""
            try {
                val jsonObjectData: JSONObject = JSONObject(jsApiObjectData)
                val data: JSONObject? = jsonObjectData.optJSONObject("data")
                ticket = JsonHelper.getjsonString(data, "ticket")
            } catch (e: Exception) {
                Logger.error("VerifySysBasicWebExtFragment", e)
            }
            val intent: Intent? = getIntent()
            if (intent != null) {
                // The Messenger comes from the activity's launch intent and may be null; it is
                // passed on as is.
                val messenger: Messenger? = intent.getParcelableExtra("key_messenger")
                PageResult.sendResult(
                    messenger,
                    InnerVerifyResultData(
                        if (TextUtils.isEmpty(
                                ticket
                            )
                        ) "VERIFY_RESULT_CODE_CANCEL" else "VERIFY_RESULT_CODE_SUCCESS",
                        "",
                        InnerVerifyResultData.Data(ticket, TextUtils.isEmpty(ticket))
                    ),
                    null,
                    null,
                    "TEENAGE_TYPE"
                )
            }
            val finishFlag: String = "isFinish"
            // Any ticket other than "isFinish", including an empty one, closes the flow;
            // "isFinish" keeps the activity open.
            if (finishFlag != ticket) {
                val fragmentActivity: FragmentActivity? = getActivity()
                if (fragmentActivity != null) {
                    val fragmentManager: FragmentManager = fragmentActivity.supportFragmentManager
                    // If a sheet tagged "bottom_sheet" is attached, activity finish is handed to
                    // it as a lambda before it is dismissed; otherwise the activity finishes at
                    // once.
                    val fragment: Fragment? = fragmentManager.findFragmentByTag("bottom_sheet")
                    val verifySysBaSheetDialogFragment: COUIBottomSheetDialogFragment? =
                        if (fragment is COUIBottomSheetDialogFragment) fragment else null
                    if (verifySysBaSheetDialogFragment != null && verifySysBaSheetDialogFragment.isAdded()) {
                        verifySysBaSheetDialogFragment.z({ fragmentActivity.finish() })
                        verifySysBaSheetDialogFragment.dismiss()
                    } else {
                        fragmentActivity.finish()
                    }
                }
            } else {
                // Keeps the activity and makes its window's decor view visible.
                this.getWindow().decorView.setVisibility(View.VISIBLE)
            }
        }
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceStateForView: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceStateForView)
        // Runs after the base view setup; when no web view was found, nothing is loaded.
        mWebView?.loadUrl(mUrl)
    }

    override fun startLoad() {
        // Also used by the error-view retry; an empty URL skips loading.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView?.loadUrl(mUrl)
        }
    }

    companion object {
        fun newInstance(urlStr: String): TeenageFragment {
            val fragment: TeenageFragment = TeenageFragment()
            val arguments: Bundle = Bundle()
            arguments.putString("url", urlStr)
            // Stores the same layout type that getLayoutType returns.
            arguments.putString("layout_type_key", "layout_type_web_wrap_content")
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
