/*
 * Hosts the membership web page in an OPAuthWebView and links it to native account, permission and
 * device-binding logic through the presenter. Intent extras or saved state supply the token, base
 * URL and query string. initView runs the presenter's cookie sync, loads the page and exposes the
 * presenter's bridge object to page script as JSBridge. Replies go to the page through callScript
 * and callBackScript. Bind and unbind requests first pass through the READ_PHONE_STATE permission
 * flow, whose callbacks read the values stored by requestPermission. Login and logout events from
 * AccountRepository resync the cookie and notify the page.
 */
package com.ixlalor.membership.sdk.ui.member;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixlalor.lib.app.OPProgressDialog;
import com.ixlalor.lib.widget.actionbar.Toolbar;
import com.ixlalor.membership.sdk.R;
import com.ixlalor.membership.sdk.base.BaseActivity;
import com.ixlalor.membership.sdk.base.bridge.ScriptRequestBody;
import com.ixlalor.membership.sdk.base.bridge.ScriptResponseBody;
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.repository.account.AccountRepository;
import com.ixlalor.membership.sdk.data.repository.account.IAccountListener;
import com.ixlalor.membership.sdk.data.repository.app.AppRepository;
import com.ixlalor.membership.sdk.data.repository.member.MemberRepository;
import com.ixlalor.membership.sdk.permission.PermissionHelper;
import com.ixlalor.membership.sdk.permission.PermissionInterface;
import com.ixlalor.membership.sdk.utils.DeviceUtils;
import com.ixlalor.membership.sdk.utils.LogUtils;
import com.ixlalor.membership.sdk.utils.NetWorkUtils;
import com.ixlalor.membership.sdk.utils.OtherUtils;
import com.ixlalor.membership.sdk.utils.UIUtils;
import com.ixlalor.membership.sdk.view.OPAuthWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MemberActivity extends BaseActivity<MemberContract.Presenter> implements View.OnClickListener,
        PermissionInterface, MemberContract.View, IAccountListener {

    private OPAuthWebView mWebView;
    private Context mContext;
    private String mUrlQueryParams;
    private String mUrl;
    private String mAccountToken;
    private OPProgressDialog mProgressDialog;
    private ViewGroup mNoNetWorkLayout;
    private ViewGroup mRefreshLayout;
    private String mFromPackage;
    private PermissionHelper mPermissionHelper;
    /**
     * Callback name put into every response of the permission flow; set by requestPermission and
     * read by the permission callbacks after the system answers.
     */
    private String jsCallBackMethod = null;
    /**
     * Set together with mNeedUnBindDevice on each request; if both are true, bind wins in
     * requestPermissionsSuccess.
     */
    private boolean mNeedBindDevice = false;
    private boolean mNeedUnBindDevice = false;
    private Toolbar mActionBar;
    /**
     * Bound to the main looper so posted work that touches the WebView or the dialog runs on the
     * UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The presenter's cookie sync runs before loadUrl, so whatever it writes is in place for the
     * first request.
     */
    private void loadAfterSyncCookie(WebView mWebView, String token, String packageName) {
        presenter.syncCookie(mWebView, token, packageName);
        mWebView.loadUrl(OtherUtils.getLoadUrl(mUrl, mUrlQueryParams, mFromPackage));
    }

    public static void startActivity(Context context, int themeMode, String baseUrl, String urlQueryString) {
        Intent intent = new Intent(context, MemberActivity.class);
        intent.putExtra("theme_mode", themeMode);
        intent.putExtra("urlQueryString", urlQueryString);
        intent.putExtra("baseUrl", baseUrl);
        // Starting an Activity from a non-Activity context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!OtherUtils.isActivity(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void callBackScript(ScriptResponseBody responseBody) {
        // Posted to the main thread because WebView methods must be called there, whichever thread
        // reached this method.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Wraps the response JSON in a call to fromMemberSDKCallBack, which the loaded
                // page must define; the returned value is ignored.
                String js = "javascript:fromMemberSDKCallBack(" + responseBody.toJson() + ")";
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                LogUtils.d("main callBackScript: " + js);
            }
        });
    }

    @Override
    public void callScript(ScriptRequestBody requestBody) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same as callBackScript but invokes fromMemberSDKCall, used for native-initiated
                // events such as loginSuccess.
                String js = "javascript:fromMemberSDKCall(" + requestBody.toJson() + ")";
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                LogUtils.d("main callScript: " + js);
            }
        });
    }

    @Override
    public int contentViewId() {
        return R.layout.activity_membership_main;
    }

    @Override
    @Nullable
    public String getAccountToken() {
        return mAccountToken;
    }

    @Override
    @NotNull
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getPackageFrom() {
        return mFromPackage;
    }

    @Override
    public String[] getPermissions() {
        // Only READ_PHONE_STATE is requested, before the IMEI is read in
        // requestPermissionsSuccess.
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public void handleIntent(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        try {
            // Intent values are read first; saved state, when present, overrides them after
            // recreation, so the saved token wins over a fresh AccountRepository read.
            if (intent != null) {
                mAccountToken = AccountRepository.getInstance().getToken(this);
                mFromPackage = getPackageName();
                mUrlQueryParams = intent.getStringExtra("urlQueryString");
                mUrl = intent.getStringExtra("baseUrl");
            }
            if (savedInstanceState != null) {
                mAccountToken = savedInstanceState.getString("account_token");
                mFromPackage = savedInstanceState.getString("packageName");
                mUrlQueryParams = savedInstanceState.getString("urlQueryString");
                mUrl = savedInstanceState.getString("baseUrl");
            }
            mContext = this;
            mPermissionHelper = new PermissionHelper(this, this);
            AccountRepository.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void initView() {
        mProgressDialog = new OPProgressDialog(this);
        mNoNetWorkLayout = findViewById(R.id.no_network_layout);
        mRefreshLayout = findViewById(R.id.action_no_connection_refresh);
        mRefreshLayout.setOnClickListener(this);

        ViewGroup mWebLayout = findViewById(R.id.web_container);
        mActionBar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBar);
        UIUtils.setStatusbarColor(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_membership_back);
        }

        mWebView = new OPAuthWebView(this);
        // Page script reaches the presenter's bridge as window.JSBridge and this WebView as
        // window.Retry.
        mWebView.addJavascriptInterface(presenter.getJsBridge(), "JSBridge");
        mWebView.addJavascriptInterface(mWebView, "Retry");

        // This switch is static and affects every WebView in the process, following the SDK's log
        // setting.
        WebView.setWebContentsDebuggingEnabled(OPMemberConfigProxy.openLog());

        mWebView.setCallback(new OPAuthWebView.onPageCallback() {
            @Override
            public void onProgressChange(int newProgress) {
                // Past 80 percent the page counts as loaded: 85, for example, hides the dialog,
                // and the no-network layout is hidden only if the device is online.
                if (newProgress > 80) {
                    showProgressBar(false);
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        mNoNetWorkLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onShowError() {
                // Shows both the no-network layout and its refresh control, which onClick hides
                // again on a retry.
                if (mNoNetWorkLayout != null) {
                    mNoNetWorkLayout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showTitle(String title) {
                if (mActionBar != null) {
                    // Offline, the title is blanked instead of showing the reported one.
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        mActionBar.setTitle(title);
                    } else {
                        mActionBar.setTitle("");
                    }
                }
            }
        });
        mWebLayout.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Syncs with an empty package name, while the loaded URL still carries mFromPackage.
        loadAfterSyncCookie(mWebView, mAccountToken, "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Physical key operation
        boolean canBack = mWebView.onBackPressed();
        // The WebView gets the back key first; the Activity closes only when it reports that it
        // could not go back.
        if (!canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_no_connection_refresh) {
            // Reloads only when online; otherwise a toast is shown and the error layout stays.
            if (NetWorkUtils.isNetworkConnected(this)) {
                mWebView.setClearHistory(true);
                mWebView.loadUrl(OtherUtils.getLoadUrl(mUrl, mUrlQueryParams, mFromPackage));
                mRefreshLayout.setVisibility(View.GONE);
                showProgressBar(true);
            } else {
                Toast.makeText(MemberActivity.this, R.string.tip_net_unavailable, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.onDestroy();
        }
        if (mainHandler != null) {
            // Dropping pending posts keeps queued script or dialog runnables from touching the
            // destroyed WebView.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with register in handleIntent so the repository stops calling this Activity.
        AccountRepository.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLogin(@Nullable Context context) {
        // The page is not reloaded: the cookie is resynced with the new token and the page is told
        // through loginSuccess.
        mAccountToken = AccountRepository.getInstance().getToken(context);
        mWebView.setClearHistory(true);
        presenter.syncCookie(mWebView, mAccountToken, "");
        callScript(new ScriptRequestBody("loginSuccess", "", ""));
    }

    @Override
    public void onLogout(@Nullable Context context) {
        // An empty token is passed to the cookie sync, then the page gets logoutSuccess.
        mAccountToken = "";
        mWebView.setClearHistory(true);
        presenter.syncCookie(mWebView, mAccountToken, "");
        callScript(new ScriptRequestBody("logoutSuccess", "", ""));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves like the back key, including WebView back navigation;
            // super's result is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The helper consumes results for request code 10000; others fall through to super.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in handleIntent.
        outState.putString("account_token", mAccountToken);
        outState.putString("packageName", mFromPackage);
        outState.putString("urlQueryString", mUrlQueryParams);
        outState.putString("baseUrl", mUrl);
    }

    @Override
    public void requestPermission(String jsCallBackMethod, boolean needBindDevice, boolean needUnBindDevice) {
        // Stored before requesting because the result may arrive later through the permission
        // callbacks, or at once via requestPermissionsSuccess when the permission is already
        // granted.
        this.jsCallBackMethod = jsCallBackMethod;
        this.mNeedBindDevice = needBindDevice;
        this.mNeedUnBindDevice = needUnBindDevice;
        mPermissionHelper.requestPermissions();
    }

    @Override
    public void requestPermissionsDeniedPermanent() {
        // Hides the dialog and answers the stored callback with code 1000, as every failure path
        // here does, differing only in the message.
        showProgressBar(false);
        callBackScript(new ScriptResponseBody(jsCallBackMethod, "", "1000",
                "ERROR_GET_IMEI_PERMISSION_DENIEDPERMANENT"));
    }

    @Override
    public void requestPermissionsFail() {
        showProgressBar(false);
        callBackScript(new ScriptResponseBody(jsCallBackMethod, "", "1000",
                "ERROR_GET_IMEI_PERMISSION_FAIL"));
    }

    @Override
    public void requestPermissionsSuccess() {
        // With an IMEI, bind takes precedence over unbind, and with neither flag set nothing is
        // sent; an empty IMEI is reported back as ERROR_GET_IMEI_FAIL.
        String imei = DeviceUtils.getImei(mContext);
        if (!TextUtils.isEmpty(imei)) {
            if (mNeedBindDevice) {
                presenter.bindPhone(jsCallBackMethod, mAccountToken, imei);
            } else if (mNeedUnBindDevice) {
                presenter.unbindPhone(jsCallBackMethod, mAccountToken, imei);
            }
        } else {
            showProgressBar(false);
            callBackScript(new ScriptResponseBody(jsCallBackMethod, "", "1000",
                    "ERROR_GET_IMEI_FAIL"));
        }
    }

    @Override
    public void showProgressBar(boolean show) {
        // Posted so the dialog can be toggled from any thread; the null check covers calls before
        // initView creates it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    if (show) {
                        mProgressDialog.show();
                    } else {
                        mProgressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void syncCookie(final String token, @NotNull final String packageName) {
        // Defers the presenter's cookie sync to the main thread, where this WebView is used.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                presenter.syncCookie(mWebView, token, packageName);
            }
        });
    }

    @Override
    @NotNull
    public MemberContract.Presenter createPresenter() {
        // The presenter gets this Activity as its view plus the shared member and app
        // repositories.
        return new MemberPresenter(this, MemberRepository.getInstance(), AppRepository.getInstance());
    }

    @Override
    public int getPermissionsRequestCode() {
        // PermissionHelper compares incoming results against this value.
        return 10000;
    }
}
