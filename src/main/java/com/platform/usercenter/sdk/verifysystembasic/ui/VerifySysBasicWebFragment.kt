/*
 * Hosts a web page for the verification flow and answers the page's JS bridge calls. dealParam
 * reads the url argument, and onCreateView inflates the layout, finds the UwsCheckWebView and
 * hands it to the ViewLayoutBuilder. The page is then loaded once the view exists. onOpenWebView
 * starts VerifySysWebExtActivity for a nested page, while onJsFinish sends an
 * InnerVerifyResultData through the Messenger in the activity intent and then closes a showing
 * sheet or the activity. Back presses go through checkBackPress, which either lets the page script
 * handle them or sets a cancel result with code 145 and pops the stack.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Messenger
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.webpro.jsapi.JsApiResponse
import com.dalreren.perftest.AppLogger2
import androidx.activity.OnBackPressedCallback
import com.dalreren.perftest.GsonParser
import com.dalreren.perftest.JsonHelper
import com.dalreren.perftest.ViewLayoutBuilder
import com.dalreren.perftest.WebViewDarkModeHelper
import com.dalreren.perftest.ProductIdHelper
import com.dalreren.perftest.ResponseWriter
import com.dalreren.perftest.VerifyResultSender
import com.dalreren.perftest.RouteInfo
import com.dalreren.perftest.VerifyConfigHolder
import com.dalreren.perftest.UserAgentBuilder
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.data.InnerVerifyResultData
import com.platform.usercenter.sdk.verifysystembasic.ui.base.BaseVerifySysWebExtFragment
import com.platform.usercenter.sdk.verifysystembasic.ui.webview.VerifySysWebExtActivity
import com.platform.usercenter.uws.view.UwsCheckWebView
import org.json.JSONObject

class VerifySysBasicWebFragment : BaseVerifySysWebExtFragment() {
    /**
     * Set in dealParam, which has to run before startLoad or onViewCreated read it; a missing
     * "url" argument yields the literal string "null".
     */
    private lateinit var mUrl: String
    override fun dealParam() {
        super.dealParam()
        mUrl = requireArguments().getString("url", "null")
    }

    override fun getLayoutType(): String {
        // Matches the "layout_type_key" value that newInstance stores in the arguments.
        return "layout_type_web_wrap_content"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; while it is enabled, it takes every back press of the host
        // activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    checkBackPress()
                }
            }
        )
    }

    override fun onCreateView(
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        binder: ViewLayoutBuilder
    ) {
        // mLayoutType, mRootView, mContentLayout, mErrorView and mWebView are inherited fields
        // filled here, and they are read later by the binder, startLoad and onViewCreated.
        mLayoutType = getLayoutType()
        val rootView = LayoutInflater.from(activity)
            .inflate(R.layout.verify_sys_activity_teenage_web, null)
        mRootView = rootView
        mContentLayout = rootView.findViewById(R.id.container)
        mErrorView = rootView.findViewById(R.id.error_loading_view)
        mErrorView.setBackgroundColor(resources.getColor(R.color.verify_sys_panel_bg_white))
        // Tapping the error view retries the load through startLoad.
        mErrorView.setOnClickListener { startLoad() }

        // 添加内容区域
        getContentView()?.let { view ->
            mContentLayout?.let { layout ->
                layout.addView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // 获取WebView引用
                mWebView = if (view is UwsCheckWebView) {
                    // The content view is either the WebView itself or a container that holds one
                    // under the wv_web id.
                    view
                } else {
                    view.findViewById<UwsCheckWebView>(com.platform.usercenter.bizuws.R.id.wv_web)
                }
            }
        }

        // 获取WebView实例
        val webView = mWebView
        // Without a WebView, the binder, the dark mode helper and the settings are never set up,
        // and later loads do nothing.
        if (webView == null) {
            AppLogger2.warn("WebView is null, please provide a WebView in method getContentView,if in xml,webview's id must be webView")
            return
        }

        // 设置WebView相关组件
        binder.setRootView(mRootView)
            .setWebView(webView)
            .setLoadingView(FrameLayout(requireActivity()))
        mCoreObserver = WebViewDarkModeHelper(this)
        setWebViewSettings(webView.getSettings())


        mWebView?.let { setWebViewSettings(it.settings) }

    }

    override fun startLoad() {
        val webView = mWebView
        // An empty url or a missing WebView makes the call a no-op.
        if (TextUtils.isEmpty(mUrl) || webView == null) {
            return
        }
        webView.loadUrl(mUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the page as soon as the view exists, so the first load does not wait for
        // startLoad.
        mWebView?.let{
            it.loadUrl(mUrl)
        }
    }

    override fun getProductId(): String {
        return ProductIdHelper.productIdOf(requireContext())
    }

    override fun onOpenWebView(apiObject: ResponseWriter?, callback: RouteInfo?): Boolean {
        // 打开新的h5页面
        openWebExtActivity(apiObject, callback)
        // Returns true once openWebExtActivity has run, even when it answered the callback with
        // failure.
        return true
    }

    override fun onJsFinish(apiObject: ResponseWriter?, callback: RouteInfo?): Boolean {
        // The JS arguments are turned into a string and parsed again. With no arguments the string
        // is empty, JSONObject throws, and the ticket falls back to "".
        val jsObject = apiObject?.argumentJson()
        AppLogger2.info("onJsFinish done setResult")
        val response: String = jsObject?.toString() ?: ""

        activity?.let {
            val ticket: String = try {
                val json = JSONObject(response)
                val data = json.optJSONObject("data")
                GsonParser.optString(data, "ticket")
            } catch (e: Exception) {
                AppLogger2.error("VerifySysBasicWebExtFragment", e)
                ""
            }
            it.intent?.let { intent ->
                val messenger: Messenger? = intent.getParcelableExtra("key_messenger")
                // An empty ticket reports VERIFY_RESULT_CODE_CANCEL with the cancel flag set; any
                // other ticket, e.g. "abc", reports VERIFY_RESULT_CODE_SUCCESS with the flag
                // false.
                VerifyResultSender.sendResult(
                    messenger,
                    InnerVerifyResultData(
                        if (TextUtils.isEmpty(ticket)) "VERIFY_RESULT_CODE_CANCEL" else "VERIFY_RESULT_CODE_SUCCESS",
                        "",
                        InnerVerifyResultData.Data(ticket, TextUtils.isEmpty(ticket))
                    ),
                    null,
                    null,
                    "TEENAGE_TYPE"
                )
            }
            // The value "isFinish" keeps the activity open and makes its window visible again;
            // every other ticket, including an empty one, closes the flow.
            if (ticket != "isFinish") {
                val activityHost = activity
                if (activityHost != null) {
                    val fragment =
                        activityHost.supportFragmentManager.findFragmentByTag("bottom_sheet")
                    // When a sheet tagged "bottom_sheet" is added, the activity finishes from that
                    // sheet's dismiss listener, after the sheet has closed; otherwise it finishes
                    // at once.
                    if (fragment is COUIBottomSheetDialogFragment && fragment.isAdded) {
                        fragment.setOnDismissListener {
                            activityHost.finish()
                        }
                        fragment.dismiss()
                    } else {
                        activityHost.finish()
                    }
                }
            } else {
                it.window.decorView.visibility = View.VISIBLE
            }
        }
        return true
    }

    /**
     * 打开H5二级页面
     */
    private fun openWebExtActivity(apiObject: ResponseWriter?, callback: RouteInfo?) {
        val jsonObject = apiObject?.argumentJson()
        if (null != jsonObject) {
            // The JS callback is answered before the new page opens. It gets failure when there
            // are no arguments, and then no page opens.
            JsApiResponse.invokeSuccess(callback, JSONObject())
        } else {
            JsApiResponse.invokeFailed(callback, "argumentJsonObject is null ")
            return
        }
        AppLogger2.debug("VerifySysBasicWebExtFragment", "onOpenWebViewExecutor done setResult ")
        // If the fragment is detached by this point, no page opens, although the callback has
        // already received success.
        val activity = activity ?: return
        var url = ""
        jsonObject?.let {
            // A missing "content" field leaves the url empty.
            url = it.optString("content")
        }
        val intent = Intent(requireActivity(), VerifySysWebExtActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing VerifySysWebExtActivity in the task and
        // closes the activities above it, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("key_web_url", url)
        // The SDK open flag and the brand are passed on so that the new page is built from the
        // same config as this one.
        intent.putExtra("key_open_sdk", VerifyConfigHolder.get().verifySdkConfig.isOpen)
        intent.putExtra("key_brand", VerifyConfigHolder.get().verifySdkConfig.curBrand)
        activity.startActivity(intent)
    }

    override fun customUaString(previousUa: String?): String? {
        // Builds a user-agent node from the previous UA and the SDK config, and returns only its
        // "account" child as a string; it returns null when the node or that child is missing.
        val uaNode = UserAgentBuilder.buildUserAgent(
            previousUa, requireActivity(),
            VerifyConfigHolder.get().verifySdkConfig.isOpen, VerifyConfigHolder.get().verifySdkConfig.curBrand,
            VerifyConfigHolder.get().verifySdkConfig.isExp
        )
        uaNode?.let { node ->
            node.getNode("account")?.let { subNode ->
                return subNode.asString()
            }
        }
        return null
    }

    /**
     * 退出步骤
     */
    private fun backAction() {
        // A back press that is not intercepted always reports a cancel: both code fields are
        // VERIFY_RESULT_CODE_CANCEL, and the data has no ticket and has the cancel flag set.
        val result = InnerVerifyResultData(
            "VERIFY_RESULT_CODE_CANCEL",
            "VERIFY_RESULT_CODE_CANCEL",
            InnerVerifyResultData.Data(null, true)
        )
        val json = JsonHelper.toJson(result)
        val activity = activity ?: return
        activity.intent?.putExtra("key_verifyResult", json)
        // The result JSON goes into "key_verifyResult" on the activity intent and is set with code
        // 145 before backStack runs.
        activity.setResult(145, activity.intent)
        backStack(activity)
    }

    /**
     * 检查退出提示
     */
    private fun checkBackPress() {
        AppLogger2.info("checkBackPress: ${isInterruptBack()}")
        // When isInterruptBack is true, backScript runs in the page and no result is set here.
        if (isInterruptBack()) {
            runJsMethod(backScript)
            return
        }
        backAction()
    }

    companion object {
        /**
         *
         * @param urlStr String
         * @return VerifySysBasicWebFragment
         */
        fun newInstance(
            urlStr: String
        ): VerifySysBasicWebFragment {
            val fragment = VerifySysBasicWebFragment()
            val argument = Bundle()
            argument.putString("url", urlStr)
            // The layout type is stored as well, matching what getLayoutType returns.
            argument.putString("layout_type_key", "layout_type_web_wrap_content")
            fragment.arguments = argument
            return fragment
        }
    }
}
