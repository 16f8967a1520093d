package com.platform.usercenter.account.ams.ipc;

import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Reads the answer of the account app: result code 0 is success, any other is an error with its
 * "Message"; -32001 asks the caller to open the page in "KEY_JUMP_INTENT".
 */
public final class ResultHelper {
    public static final int CODE_NEED_JUMP = -32001;

    private ResultHelper() {
    }

    public static void analyzeResult(int resultCode, Bundle resultData, Function0<Unit> onSuccess,
                                     Function2<Integer, String, Unit> onError) {
        if (resultCode == ResponseEnum.SUCCESS.getCode()) {
            onSuccess.invoke();
        } else {
            onError.invoke(resultCode, resultData == null ? null : resultData.getString("Message"));
        }
    }

    public static Intent getJumpAction(Bundle resultData) {
        return resultData == null ? null : resultData.getParcelable("KEY_JUMP_INTENT", Intent.class);
    }
}
