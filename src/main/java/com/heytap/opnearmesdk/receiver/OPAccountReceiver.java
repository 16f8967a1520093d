/*
 * Receives the login broadcast and forwards its result to the account agent's pending request. A
 * JSON UserEntity extra is parsed and sent, while an absent or empty extra is reported as a cancel
 * with code 30001004.
 */
package com.heytap.opnearmesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.nearme.aidl.UserEntity;

public class OPAccountReceiver extends BroadcastReceiver {

    private void sendCanceledMessage() {
        UserEntity requestUserEntity =
            new UserEntity(30001004,
                "Already canceled!", "", "");
        AccountAgent.sendSingleReqMessage(requestUserEntity);
    }

    private void handleLoginBroadcast(Context context, Intent intent) {
        // Any exception while parsing or sending is swallowed, so a bad payload never reaches
        // onReceive's caller.
        try {
            if (intent == null) {
                return;
            }

            String userEntityJson = intent.getStringExtra("extra_user_entity");
            if (!TextUtils.isEmpty(userEntityJson)) {
                UserEntity userEntity = UserEntity.fromGson(userEntityJson);
                // JSON that parses to null sends nothing, so the pending request gets no reply,
                // unlike an empty extra.
                if (userEntity != null) {
                    AccountAgent.sendSingleReqMessage(userEntity);
                }
            } else {
                sendCanceledMessage();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.onplus.account.oplus.login.broadcast".equals(intent.getAction())) {
            handleLoginBroadcast(context, intent);
        }
    }
}
