/*
 * Runs the account authorization flow. onCreate registers a receiver for the login and cancel
 * broadcasts and asks OPAuthAccount for access with request code 3. A result code of 1 for request
 * 3, or the login broadcast, starts request 2 once, unless the user is already logged in. A
 * successful request 2 is reported to AccountSDKReceiver as auth success, and a cancel of either
 * request is reported as login cancel. Every outcome ends in onFinish, and onDestroy unregisters
 * the receiver and drops pending callbacks.
 */
package com.ixlalor.accountsdk.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixlalor.accountsdk.OPAuthAccount;
import com.ixlalor.accountsdk.base.NoProguard;
import com.ixlalor.accountsdk.receiver.AccountSDKReceiver;
import com.ixlalor.accountsdk.utils.OPUtils;

public class OPAuthBaseActivity extends Activity implements NoProguard {


    /**
     * Set once request 2 has been launched, so neither the broadcast nor request 3's result
     * launches it again. Later triggers close the activity instead.
     */
    private boolean isShowChooseIntent;//是否也启动了 chooseAccountintent

    private BroadcastReceiver mAccountBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            switch (intent.getAction()) {
                case "com.onplus.account.login.broadcast": {
                    // Example: the login broadcast arrives while logged out and before request 2
                    // starts, so request 2 is launched. If the user is already logged in or
                    // request 2 is already showing, the activity just finishes.
                    if(!isShowChooseIntent && !OPAuthAccount.getInstance().isLogin(context)){
                        OPAuthAccount.getInstance().getAccessAccountPremission(OPAuthBaseActivity.this, 2, null);
                        isShowChooseIntent = true;
                    }else{
                        onFinish(false);
                    }
                }
                break;

                case "com.onplus.account.cancel.broadcast":
                    onFinish(false);
                    break;
                default:
                    break;
            }
        }
    };

    private void initAccountBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.onplus.account.login.broadcast");
        intentFilter.addAction("com.onplus.account.cancel.broadcast");
        // Registered in onCreate and unregistered in onDestroy. The field is set to null
        // afterwards so a second onDestroy does not unregister twice.
        registerReceiver(mAccountBroadcastReceiver, intentFilter);
    }


    @Override
    public void onDestroy() {
        if (mAccountBroadcastReceiver != null) {
            unregisterReceiver(mAccountBroadcastReceiver);
            mAccountBroadcastReceiver = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void onFinish(boolean isError) {
        if(isError){
            // The 500 ms delay applies only after a cancel. onDestroy clears mHandler, so a
            // pending finish is dropped if the activity is destroyed first.
            mHandler.postDelayed(this::finish,500);
        }else{
            finish();
        }
    }

    /**
     * 服务类启动此activity ，必须加 new task flag
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, OPAuthBaseActivity.class);
        // When OPUtils.isActivity reports false, NEW_TASK is added, since starting an activity
        // from a non-activity context needs it.
        if (!OPUtils.isActivity(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: request 3 returns 1 while logged out, so request 2 starts. The same result
        // while logged in closes the activity at once.
        if (requestCode == 3 && resultCode == 1) {
            if(!isShowChooseIntent && !OPAuthAccount.getInstance().isLogin(OPAuthBaseActivity.this)){
                OPAuthAccount.getInstance().getAccessAccountPremission(OPAuthBaseActivity.this, 2, null);
                isShowChooseIntent = true;
            }else{
                onFinish(false);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            AccountSDKReceiver.getInstance().handleOPAuthSuccessAction();
            onFinish(false);
        } else if (resultCode == RESULT_CANCELED && (requestCode == 2 || requestCode == 3)) {
            AccountSDKReceiver.getInstance().handleLoginCancelAction();
            onFinish(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every version except Android 8.0.
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initAccountBroadcastReceiver();
        // Starts the flow with request code 3; its outcome comes back in onActivityResult.
        OPAuthAccount.getInstance().getAccessAccountPremission(this, 3, null);
    }
}
