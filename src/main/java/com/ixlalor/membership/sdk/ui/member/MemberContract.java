/*
 * Declares the interfaces that tie the member screen's view, presenter and page bridge together.
 * MemberActivity implements View and creates the Presenter, whose bridge object becomes the page's
 * JSBridge.
 */
package com.ixlalor.membership.sdk.ui.member;

import android.content.Context;
import android.webkit.WebView;

import com.ixlalor.membership.sdk.base.IBaseModel;
import com.ixlalor.membership.sdk.base.IBasePresenter;
import com.ixlalor.membership.sdk.base.IBaseView;
import com.ixlalor.membership.sdk.base.bridge.ScriptRequestBody;
import com.ixlalor.membership.sdk.base.bridge.ScriptResponseBody;
import com.ixlalor.membership.sdk.ui.member.bridge.MemberBridge;

public interface MemberContract {
    /**
     * Operations the presenter can ask of the screen, including sending script replies and
     * starting the permission flow for bind or unbind.
     */
    interface View extends IBaseView {
        Context getContext();

        void showProgressBar(boolean show);

        void syncCookie(String token, String packageName);

        String getAccountToken();

        String getPackageFrom();

        void callBackScript(ScriptResponseBody script);

        void callScript(ScriptRequestBody script);

        void requestPermission(String jsCallBackMethod, boolean needBindDevice, boolean needUnBindDevice);
    }

    interface Model extends IBaseModel {
        /**
         * Callbacks covering page-driven actions such as forced logout, login, TV and phone
         * binding, and progress display.
         */
        interface MemberBridgeCallBack {
            void forceLogout();

            void startLoginActivity(String loginInfo);

            void callBackScript(ScriptResponseBody script);

            boolean enableGetImei();

            void bindTV(String callBackMethod);

            void unbindTV(String callBackMethod);

            void bindPhone(String jsCallBackMethod);

            void unbindPhone(String jsCallBackMethod);

            Context getContext();

            void showProgressBar(boolean show);
        }
    }

    interface Presenter extends IBasePresenter {
        void syncCookie(WebView webView, String token, String packageName);

        MemberBridge getJsBridge();

        /**
         * bindPhone and unbindPhone take the IMEI the View read after the permission was granted.
         */
        void bindPhone(String jsCallBackMethod, String accountToken, String imei);

        void unbindPhone(String jsCallBackMethod, String accountToken, String imei);
    }
}
