/*
 * Hosts a WebView page in a WebProFragment, with an optional toolbar, an error and loading view,
 * and hooks for subclasses. In onCreate it reads settings from the fragment arguments and from
 * query values of the page URL. Those fields then drive onCreateView: which layout is used, how
 * the toolbar is set up, which storage context builds the WebView, and the web settings. The title
 * observer is created in onViewCreated. It gets title events from JS and flushes pending ones when
 * the fragment is shown again. JS API calls pass through the registered interceptors before the
 * base handling. Page finish, refresh and title calls each report success back to their route.
 */
package com.platform.usercenter.uws.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.webpro.core.WebProChromeClient;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProWebViewClient;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.dalreren.perftest.AppContextHolder;
import com.dalreren.perftest.AppLogger2;
import com.dalreren.perftest.ContextWrapperCompat;
import com.dalreren.perftest.DefaultStateViewAdapter;
import com.dalreren.perftest.FragmentWebViewClient;
import com.dalreren.perftest.InterceptorChain3;
import com.dalreren.perftest.LoadingFragmentFactory;
import com.dalreren.perftest.RouteInfo;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.StateViewAdapter;
import com.dalreren.perftest.StatusBarUtils;
import com.dalreren.perftest.UriQueryParser;
import com.dalreren.perftest.UwsClientTitleObserver;
import com.dalreren.perftest.UwsWebChromeClient;
import com.dalreren.perftest.ViewLayoutBuilder;
import com.dalreren.perftest.WebViewDarkModeHelper;
import com.heytap.store.platform.tools.NetworkUtils;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.platform.account.webview.api.IJsApiInterceptor;
import com.platform.usercenter.bizuws.R;
import com.platform.usercenter.uws.widget.UwsLoadingErrorView;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public abstract class UwsWebExtFragment extends WebProFragment {

    private static final String TAG = "UwsWebExtFragment";
    /**
     * 通过url透传的title
     */
    private static final String KEY_HT_TITLE = "htTitle";
    /**
     * 通过url透传的isHideStatusBarHeight
     */
    private static final String KEY_HIDE_STATUS_BAR_HEIGHT = "isHideStatusBarHeight";
    /**
     * 通过url透传的canGoBack
     */
    private static final String KEY_CAN_GO_BACK = "canGoBack";

    /**
     * 是否是半透明页面,true-透明,false-非透明
     */
    public static final String EXTRA_TRANSLUCENT_KEY = "translucent_key";
    /**
     * app端是否有状态栏(true, toolbar需要增加状态栏高度)
     */
    public static final String EXTRA_NEED_STATUS_BAR = "need_status_bar";
    /**
     * 是否默认展示loading页，默认是true
     */
    public static final String EXTRA_LOADING_DEFAULT = "is_loading_default";
    /**
     * 是否可以返回到上一个页面(true - 可以，false-不可以)
     */
    public static final String EXTRA_CAN_GO_BACK = "can_go_back";
    /**
     * Webview布局类型
     */
    public static final String EXTRA_LAYOUT_TYPE_KEY = "layout_type_key";
    /**
     * 按钮全屏布局
     */
    public static final String LAYOUT_TYPE_NORMAL = "layout_type_normal";
    /**
     * 内容自适应WEB布局
     */
    public static final String LAYOUT_TYPE_WEB_WRAP = "layout_type_web_wrap_content";
    /**
     * 当页面加载完成后，延后多少毫秒后收起Loading视图。
     */
    public static final String EXTRA_END_LOADING_KEY = "delayedEndLoading";
    /**
     * 工具栏类型
     */
    public static final String EXTRA_TOOLBAR_TYPE = "toolbar_type";
    /**
     * URL
     */
    public static final String EXTRA_URL = "url";

    /**
     * Argument key read in dealParam; true makes getContentView build the WebView on a
     * credential-protected storage context.
     */
    public static final String KEY_DEVICE_PROTECTED = "key_defaultToDeviceProtectedStorage";
    /**
     * 通过url透传的工具栏类型
     */
    private static final String KEY_TOOLBAR_TYPE = "toolbarType";
    /**
     * Created in onViewCreated and cleared in onDestroyView; it applies title events from
     * setClientTitle and flushes pending ones when the fragment is shown again.
     */
    private UwsClientTitleObserver mClientTitleObserver;

    /**
     * Dark mode helper, created in onCreateView only when a WebView was found.
     */
    protected WebViewDarkModeHelper mCoreObserver;

    /**
     * 根布局
     */
    public View mRootView;
    /**
     * WEB容器
     */
    public ViewGroup mContentLayout;
    /**
     * 错误布局
     */
    public UwsLoadingErrorView mErrorView;
    /**
     * WebView
     */
    public UwsCheckWebView mWebView = null;
    /**
     * 标题栏区域
     */
    public AppBarLayout mColorAppBarLayout;
    /**
     * 工具栏
     */
    public COUIToolbar mToolbar;
    /**
     * 工具栏分割线
     */
    public View mToolbarDivider;
    /**
     * Menu
     */
    public Menu mMenu;
    /**
     * 取消按钮
     */
    public MenuItem mMenuItemBack;
    /**
     * 下一步按钮
     */
    public MenuItem mMenuItemNext;
    /**
     * 默认false
     */
    protected boolean mIsTranslucent = false;
    /**
     * 默认 LAYOUT_TYPE_NORMAL
     */
    protected String mLayoutType = LAYOUT_TYPE_NORMAL;
    /**
     * 是否默认展示是Loading,默认是true
     */
    public boolean mIsLoadingDefault = true;
    /**
     * app端是否有状态栏(true, toolbar需要增加状态栏高度)，默认false
     *
     */
    protected boolean mIsNeedStatusBar = false;
    /**
     * 当页面加载完成后，延后多少毫秒后收起Loading视图。
     * 默认不延时
     */
    public long mDelayedEndLoading = 0;
    /**
     * 通过url透传的title
     * 默认是空
     */
    public String mUrlHtTitle = "";
    /**
     * 是否可以返回到上一个页面(true - 可以，false-不可以)
     * 默认可以
     */
    public boolean mCanGoBack = true;
    /**
     * 通过url 是否隐藏ToolBar的状态栏高度<br/>
     * 默认是false
     */
    public boolean mHideStatusBarHeight = false;
    /**
     * Toolbar style handed to the title observer: 2 by default, then the toolbar_type argument,
     * then a toolbarType URL query of 1, 2 or 3.
     */
    protected int mToolBarType = 2;
    /**
     * Set by onHiddenChanged: false only when the fragment is shown while resumed, true in every
     * other case.
     */
    public boolean isFragmentHide = false;
    /**
     * Status bar light mode saved when the fragment is hidden and restored when it is shown again
     * while resumed.
     */
    private boolean isStatusBarTextColorLight = false;

    /**
     * 是否使用受保护存储的Context创建WebView
     */
    private boolean defaultToDeviceProtectedStorage = false;

    /**
     * 初始化菜单
     */
    private void initMenu() {
        mToolbar.inflateMenu(R.menu.menu_uws_public);
        mMenu = mToolbar.getMenu();
        mMenuItemBack = mMenu.findItem(R.id.menu_cancel);
        mMenuItemNext = mMenu.findItem(R.id.menu_next);

        // Navigation clicks and the cancel or home menu items all end in the activity's back
        // handling; nothing happens once getActivity() returns null.
        mToolbar.setNavigationOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // The next item runs the page's global next() in two ways: direct script evaluation,
        // guarded so pages without window.next see no error, and callJsFunction. Returning false
        // leaves the click unconsumed.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_next) {
                if (null != mWebView) {
                    mWebView.evaluateJavascript("javascript:if(window.next){next()}", (ValueCallback<String>) null);
                }
                callJsFunction("next", null);
            } else if (item.getItemId() == android.R.id.home || item.getItemId() == R.id.menu_cancel) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
            return false;
        });
    }

    /**
     * dealParam
     */
    protected void dealParam() {
        // Every value is read from getArguments(), so arguments must be set; each key has a
        // default used when it is absent.
        mIsTranslucent = getArguments().getBoolean(EXTRA_TRANSLUCENT_KEY, false);
        mLayoutType = getArguments().getString(EXTRA_LAYOUT_TYPE_KEY, LAYOUT_TYPE_NORMAL);
        mIsLoadingDefault = getArguments().getBoolean(EXTRA_LOADING_DEFAULT, true);
        mToolBarType = getArguments().getInt(EXTRA_TOOLBAR_TYPE, 2);
        mIsNeedStatusBar = getArguments().getBoolean(EXTRA_NEED_STATUS_BAR, false);
        defaultToDeviceProtectedStorage = getArguments().getBoolean(KEY_DEVICE_PROTECTED, false);

        // The page URL comes from the url argument, with getUri() as fallback; with neither, the
        // URL-driven fields keep their defaults.
        String url = getArguments().getString(EXTRA_URL);
        if (TextUtils.isEmpty(url) && null != getUri()) {
            url = getUri().toString();
        }
        if (!TextUtils.isEmpty(url)) {
            UriQueryParser urlParams = UriQueryParser.of(url);
            mUrlHtTitle = urlParams.getQueryValue(KEY_HT_TITLE);
            // Only an explicit false (any case) turns going back off; a missing query value does
            // not match, so mCanGoBack stays true.
            mCanGoBack = !"false".equalsIgnoreCase(urlParams.getQueryValue(KEY_CAN_GO_BACK));
            try {
                // A missing or non-numeric value makes parseLong throw; the error is logged and
                // the delay keeps its value, e.g. delayedEndLoading=300 gives 300 while =abc
                // leaves 0.
                mDelayedEndLoading = Long.parseLong(urlParams.getQueryValue(EXTRA_END_LOADING_KEY));
            } catch (Exception e) {
                AppLogger2.i(TAG, e);
            }
            // Only the text true, in any case, hides the status bar height; absent or other values
            // give false.
            mHideStatusBarHeight = "true".equalsIgnoreCase(urlParams.getQueryValue(KEY_HIDE_STATUS_BAR_HEIGHT));

            // Only 1, 2 or 3 override the argument value; e.g. toolbarType=5 keeps the
            // toolbar_type argument, or 2 if that is absent.
            String toolbarType = urlParams.getQueryValue(KEY_TOOLBAR_TYPE);
            if ("1".equalsIgnoreCase(toolbarType)) {
                mToolBarType = 1;
            } else if ("2".equalsIgnoreCase(toolbarType)) {
                mToolBarType = 2;
            } else if ("3".equalsIgnoreCase(toolbarType)) {
                mToolBarType = 3;
            }
        }

        // The result is the AND of URL and argument: canGoBack=false in the URL wins, otherwise
        // the can_go_back argument decides, with true as default.
        if (mCanGoBack) {
            mCanGoBack = getArguments().getBoolean(EXTRA_CAN_GO_BACK, true);
        }
    }

    /**
     * 获得内容View，可以重写替换，如果使用替换的布局，请保证webview的id为wv_web
     *
     * @return 返回内容View
     */
    protected View getContentView() {
        Context context;
        try {
            // When device-protected storage is requested, the WebView is built on a
            // credential-protected storage context. From Android 14 this goes through the platform
            // wrapper, and before that through ContextWrapperCompat; otherwise the activity itself
            // is used.
            if (defaultToDeviceProtectedStorage) {
                AppLogger2.logMessage(TAG, "need defaultToDeviceProtectedStorage");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    context = new com.oplus.wrapper.content.Context(getActivity()).createCredentialProtectedStorageContext();
                } else {
                    context = ContextWrapperCompat.createCredentialProtectedStorageContext(getActivity());
                }
            } else {
                context = getActivity();
            }
        } catch (UnSupportedApiVersionException e) {
            AppLogger2.logMessage(TAG, "UnSupportedApiVersionException");
            throw new RuntimeException(e);
        }
        UwsCheckWebView webView = null;
        // A failing WebView constructor is logged and yields null; onCreateView then finds no
        // WebView and stops setup early.
        try {
            webView = new UwsCheckWebView(context);
        } catch (Exception e) {
            AppLogger2.logMessage(TAG, "getContentView error! " + e.getMessage());
        }
        if (null == webView) {
            return null;
        }
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    /**
     * @return 返回布局文件
     */
    @LayoutRes
    protected int getLayoutRes() {
        // The type comes from getLayoutType(), which replaces the value dealParam read from the
        // arguments, so subclasses pick a layout by overriding that method; unknown types fall
        // back to the normal layout.
        mLayoutType = getLayoutType();
        switch (mLayoutType) {
            case LAYOUT_TYPE_NORMAL: {
                return R.layout.uws_fragment_uc_webext;
            }
            case LAYOUT_TYPE_WEB_WRAP: {
                return R.layout.uws_frament_uc_web_wrap;
            }
            default: {
                return R.layout.uws_fragment_uc_webext;
            }
        }
    }

    /**
     * 获得布局类型 继承类可以返回自己的布局类型
     *
     * @return 返回布局类型：内容自适应WEB布局或按钮全屏布局
     */
    protected String getLayoutType() {
        return LAYOUT_TYPE_NORMAL;
    }

    @Override
    public JSONObject getVisibleInfo() {
        JSONObject result = super.getVisibleInfo();
        // visible needs both a root view and the top position; rootVisible below is false when
        // there is no root view yet.
        boolean visible = mRootView != null && isTop();
        try {
            result.put("visible", visible);
            result.put("rootVisible", mRootView != null && mRootView.getVisibility() == View.VISIBLE);
        } catch (JSONException e) {
            AppLogger2.logMessage(TAG, "getVisibleInfo failed! " + e.getMessage());
        }

        return result;
    }

    /**
     * 启用暗黑模式
     */
    public boolean initDarkMode(String darkMode) {
        // Needs onCreateView to have run with a WebView, since mCoreObserver is created only
        // there.
        return mCoreObserver.applyDarkModeFromUrl(mWebView, darkMode);
    }

    /**
     * 根据Layout初始化
     */
    protected void initLayoutType() {
        // Only the normal layout has a toolbar: its views, back icon, status bar padding and menu
        // are set here, while the web-wrap layout leaves the toolbar, menu and menu items unset.
        if (mLayoutType.equalsIgnoreCase(LAYOUT_TYPE_NORMAL)) {
            mColorAppBarLayout = (AppBarLayout) mRootView.findViewById(R.id.abl);
            mToolbar = (COUIToolbar) mRootView.findViewById(R.id.toolbar);
            mToolbarDivider = mRootView.findViewById(R.id.toolbar_divider);
            mToolbar.setTitle("");
            // The back arrow follows mCanGoBack from dealParam, so onCreate must have run first.
            if (mCanGoBack) {
                mToolbar.setNavigationIcon(com.support.appcompat.R.drawable.coui_back_arrow);
            } else {
                mToolbar.setNavigationIcon(null);
            }
            // Pads the app bar's top by the status bar height so the toolbar sits below the status
            // bar.
            if (mIsNeedStatusBar) {
                int statusHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                mColorAppBarLayout.setPadding(0, statusHeight, 0, 0);
            }
            initMenu();
        }
        // A transparent background applies only to the web-wrap layout with translucent set; a
        // translucent normal layout keeps its background.
        if (LAYOUT_TYPE_WEB_WRAP.equals(mLayoutType) && mIsTranslucent) {
            mRootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 重写父类方法，设置基础配置
     *
     * @param webView 待配置的WebView
     */
    @Override
    protected void onConfigWebView(@NonNull WebView webView) {
        super.onConfigWebView(webView);
    }

    /**
     * ConfigurationChanged事件
     *
     * @param newConfig 配置文件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the error page is showing during a configuration change, the fragment URI is loaded
        // again.
        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            startLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing here, before onCreateView, makes the layout, toolbar and storage flags available
        // when the view is built.
        dealParam();
    }

    /**
     * 创建加载、空页面、网络错误页面等切换工具类
     */
    @Override
    protected StateViewAdapter onCreateStateViewAdapter() {
        return new DefaultStateViewAdapter();
    }

    /**
     * 创建web的chromeClient
     *
     * @return UwsWebChromeClient
     */
    protected UwsWebChromeClient onCreateUcWebChromeClient() {
        // Hook returning null, which makes onCreateWebChromeClient use a default
        // UwsWebChromeClient.
        return null;
    }

    /**
     * 创建web的viewClient
     *
     * @return FragmentWebViewClient
     */
    protected FragmentWebViewClient onCreateUcWebViewClient() {
        // Hook returning null, which makes onCreateWebViewClient build a default
        // FragmentWebViewClient.
        return null;
    }

    /**
     * 初始化根布局、错误页面与WebView
     *
     * @param container          父容器
     * @param savedInstanceState 保存的状态
     * @param viewLayoutBuilder  视图布局构建器
     */
    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewLayoutBuilder viewLayoutBuilder) {
        int layoutRes = getLayoutRes();
        // Inflated without a parent; initLayoutType then looks up the toolbar views inside this
        // root.
        mRootView = LayoutInflater.from(getActivity()).inflate(layoutRes, null);

        initLayoutType();

        mContentLayout = mRootView.findViewById(R.id.container);
        mErrorView =  mRootView.findViewById(R.id.error_loading_view);
        mErrorView.setCustomLoading(LoadingFragmentFactory.createLoadingFragment(this), this);
        // A tap on the error view retries loading only while the network is connected; otherwise
        // it is ignored.
        mErrorView.setOnClickListener(v -> {
            if (!NetworkUtils.INSTANCE.isConnected(AppContextHolder.appContext)) {
                return;
            }
            startLoad();
        });
        View contentView = getContentView();
        if (null != contentView && null != mContentLayout) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContentLayout.addView(contentView, params);
            // A content view that is itself the WebView is used directly; a custom view from an
            // overridden getContentView must contain a view with id wv_web.
            if (contentView instanceof UwsCheckWebView) {
                mWebView = (UwsCheckWebView) contentView;
            } else {
                mWebView = contentView.findViewById(R.id.wv_web);
            }
        }

        // Without a WebView the builder, the dark mode helper and the settings are skipped, so
        // mCoreObserver stays null.
        if (null == mWebView) {
            AppLogger2.logMessage(TAG, "WebView is null, please provide a WebView in method getContentView,if in xml,webview's id must be webView");
            return;
        }
        viewLayoutBuilder.setRootView(mRootView).setWebView(mWebView).setLoadingView(new FrameLayout(getActivity()));
        this.mCoreObserver = new WebViewDarkModeHelper(this);
        WebSettings landScp = mWebView.getSettings();
        // Content and file access are turned off before the subclass hook setWebViewSettings runs,
        // so an override sees these values and may change them.
        landScp.setAllowContentAccess(false);
        landScp.setAllowFileAccess(false);
        setWebViewSettings(landScp);
    }

    /**
     * 创建web的chromeClient
     *
     * @return WebProChromeClient
     */
    @Override
    protected WebProChromeClient onCreateWebChromeClient() {
        UwsWebChromeClient ucWebChromeClient = onCreateUcWebChromeClient();
        return ucWebChromeClient == null ? new UwsWebChromeClient(this) : ucWebChromeClient;
    }

    /**
     * 创建web的viewClient
     *
     * @return WebProWebViewClient
     */
    @NonNull
    @Override
    protected WebProWebViewClient onCreateWebViewClient() {
        FragmentWebViewClient ucWebViewClient = onCreateUcWebViewClient();
        if (ucWebViewClient == null) {
            ucWebViewClient = new FragmentWebViewClient(this);
        }
        return ucWebViewClient;
    }

    @Override
    public void onDestroyView() {
        // The error view's listener is cleared before the base teardown; afterwards the WebView
        // and observer references are dropped, so later calls such as refresh see a null WebView.
        if (null != mErrorView) {
            mErrorView.clearClickListener();
        }
        super.onDestroyView();
        mWebView = null;
        mClientTitleObserver = null;
    }

    /**
     * 页面加载完成调用
     */
    @Override
    public void onDomLoadFinish(ResponseWriter w, RouteInfo route) {
        // The error view is hidden only while it shows loading, so an error state stays visible;
        // the JS route is answered with success either way.
        if (null != mErrorView && mErrorView.isLoading()) {
            mErrorView.hide();
        }
        JsApiResponse.invokeSuccess(route);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown while resumed, restores the saved status bar mode and flushes title events
        // held while hidden. Any other case, including shown but not resumed, marks the fragment
        // hidden and saves the current mode.
        if (!hidden && isResumed()) {
            isFragmentHide = false;
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow(), isStatusBarTextColorLight);
            //切回来的时候再刷新标题栏
            mClientTitleObserver.flushPendingEvent();
        } else {
            isFragmentHide = true;
            isStatusBarTextColorLight = StatusBarUtils.isStatusBarLightMode(getActivity().getWindow());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once the view exists, with the toolbar type resolved in dealParam; onDestroyView
        // clears it again.
        mClientTitleObserver = new UwsClientTitleObserver(this, mToolBarType);
    }

    /**
     * JS调用，重新加载当前页面
     */
    @Override
    public void refresh(ResponseWriter w, RouteInfo route) {
        // After the view is destroyed the reload is skipped, but the route is still answered with
        // success.
        if (null != mWebView) {
            mWebView.reload();
        }
        JsApiResponse.invokeSuccess(route);
    }

    /**
     * JS调用，设置客户端标题
     */
    @Override
    public void setClientTitle(ResponseWriter w, RouteInfo route) {
        // The JS payload is parsed together with the current WebView into a title event, which the
        // observer then applies.
        UwsJSSetClientTitleEvent jsSetClientTitleEvent = UwsJSSetClientTitleEvent.parseJSONObject2Entity(mWebView, w.getContent());
        mClientTitleObserver.handleTitleEvent(jsSetClientTitleEvent);
        JsApiResponse.invokeSuccess(route);
    }

    protected void setForkDark(boolean isFork) {
        // Needs mCoreObserver, which exists only when onCreateView found a WebView.
        mCoreObserver.setForceDarkMode(mWebView, isFork);
    }

    /**
     * 设置Webview的属性
     *
     * @param landScp 属性值
     */
    protected void setWebViewSettings(WebSettings landScp) {

    }

    protected void setTranslucent(boolean mIsTranslucent) {
        // Only stores the flag; initLayoutType reads it during onCreateView, so a later call does
        // not change the background.
        this.mIsTranslucent = mIsTranslucent;
    }

    /**
     * 重新加载数据
     */
    protected void startLoad() {
        // Loads from getUri(), not from the url argument; needs the WebView to exist.
        mWebView.loadUrl(getUri().toString());
    }

    /**
     * Each concrete subclass must supply the product id, which may be null.
     */
    @Override
    @Nullable
    public abstract String getProductId();

    /** The JS API interceptors that a set-up chain (ChainFactory) handed on answer a call first; else its executor runs. */
    @Override
    public void callJsApi(@NonNull String method, @NonNull ResponseWriter arguments, @NonNull RouteInfo callback) {
        for (IJsApiInterceptor interceptor : InterceptorChain3.getJsApiInterceptors()) {
            if (interceptor.intercept(method, this, arguments, callback)) {
                return;
            }
        }
        super.callJsApi(method, arguments, callback);
    }
}
