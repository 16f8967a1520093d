/*
 * Shows a web page in a full-screen activity that gets the page address as an intent extra, with a
 * toolbar back arrow and a fallback view for when there is no network. onCreate reads the address,
 * then builds the views and loads the address into a web view created in code. The web view
 * reports progress, load errors and page titles back through the callback methods, which show or
 * hide the no-network layout and set the toolbar title. Back presses go to the web view first.
 */
package com.ixlalor.membership.sdk.ui.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;
import com.ixlalor.lib.widget.actionbar.Toolbar;
import com.ixlalor.membership.sdk.R;
import com.ixlalor.membership.sdk.utils.NetWorkUtils;
import com.ixlalor.membership.sdk.utils.OtherUtils;
import com.ixlalor.membership.sdk.utils.UIUtils;
import com.ixlalor.membership.sdk.view.OPAuthWebView;

public class PrivacyActivity extends AppCompatActivity implements OPAuthWebView.onPageCallback {
    private Context mContext;
    private String mUrl;
    private OPAuthWebView mWebView;
    private Toolbar mActionBar;
    private ViewGroup mRefreshLayout;
    private ViewGroup mNoNetWorkLayout;

    /**
     * Reads the page address from the "privacy_url" extra that startActivity writes; if reading it
     * throws, the address falls back to an empty string.
     */
    private void initData() {
        try {
            if (getIntent() != null)
                mUrl = getIntent().getStringExtra("privacy_url");
        } catch (Exception e) {
            mUrl = "";
            e.printStackTrace();
        }
    }

    private void initView() {
        mNoNetWorkLayout = findViewById(R.id.no_network_layout);
        mRefreshLayout = findViewById(R.id.action_no_connection_refresh);
        // The refresh view retries the same stored address only when a connection is reported;
        // otherwise it shows a long toast and leaves the page as it is.
        mRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected(mContext))
                    mWebView.loadUrl(mUrl);
                else
                    Toast.makeText(mContext, R.string.tip_net_unavailable, Toast.LENGTH_LONG).show();
            }
        });
        ViewGroup container = findViewById(R.id.web_container);
        mActionBar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBar);
        UIUtils.setStatusbarColor(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_membership_back);
        }
        // The web view is built here rather than inflated, and its callback is registered before
        // the first load so early progress or errors reach this activity.
        mWebView = new OPAuthWebView(this);
        mWebView.setCallback(this);
        mWebView.loadUrl(mUrl);
        container.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("privacy_url", url);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the start.
        if (!OtherUtils.isActivity(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the web view reports that it did not handle the press
        // itself.
        if (!mWebView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_membership_privacy);
        // initData must run before initView, because initView loads mUrl straight away.
        initData();
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChange(int progress) {
        // The no-network layout is hidden only once progress passes 80 and the device reports a
        // connection; at 80 or below, or while offline, it keeps its current visibility.
        if (progress > 80) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                mNoNetWorkLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onShowError() {
        if (mNoNetWorkLayout != null)
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitle(String title) {
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

}
