/*
 * Holds shared string constants: keys for passing parameters and results through intents or
 * bundles, separate result-code sets for the verify and complete flows, and fully qualified class
 * names of face-verification wrapper classes.
 */
package com.platform.usercenter.sdk.verifysystembasic.utils

import com.platform.usercenter.basic.annotation.Keep

@Keep
object Constant {

    const val KEY_SCENE_PARAM = "KEY_SCENE_PARAM"

    const val KEY_PROCESS_TOKEN_PARAM = "KEY_PROCESS_TOKEN_PARAM"

    const val KEY_PACKAGE_PARAM = "KEY_PACKAGE_PARAM"

    const val KEY_VERIFY_PARAM = "key_verify_param"

    const val KEY_MESSENGER = "key_messenger"

    const val KEY_EXTRA_PARAMS = "key_extra_params"

    const val KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT: String = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT"

    const val VERIFY_RESULT_CODE_SUCCESS: String = "VERIFY_RESULT_CODE_SUCCESS"

    const val VERIFY_RESULT_CODE_CANCEL: String = "VERIFY_RESULT_CODE_CANCEL"

    const val VERIFY_RESULT_CODE_FAILED: String = "VERIFY_RESULT_CODE_FAILED"

    const val SUCCESS: String = "success"

    const val COMPLETE_RESULT_CODE_SUCCESS: String = "COMPLETE_RESULT_CODE_SUCCESS"

    const val COMPLETE_RESULT_CODE_FAILED: String = "COMPLETE_RESULT_CODE_FAILED"

    const val COMPLETE_RESULT_CODE_CANCEL: String = "COMPLETE_RESULT_CODE_CANCEL"

    /**
     * The complete flow has this extra code, which has no counterpart among the verify codes.
     */
    const val COMPLETE_RESULT_CODE_EXIST: String = "COMPLETE_RESULT_CODE_EXIST"

    const val ON_JS_FINISH: String = "onJsFinish"

    /**
     * These are stored as plain strings rather than class references, so this object compiles
     * without those wrapper classes on the classpath.
     */
    const val TENCENT_FACE_TASK_CLASS_PATH = "com.usercenter.tefaceverify.TeFaceVerifyWrapper"
    const val ALI_FACE_TASK_CLASS_PATH = "com.usercenter.alifaceverify.AliFaceVerifyWrapper"

    /**
     * Unlike its neighbours this is a plain val, not a const, so callers read it through a getter
     * instead of having it inlined.
     */
    val APPCET: String = "6CyfIPKEDKF0RIR3fdtFsQ=="

    const val BIZK = "TZeSXfQXxrCyjhvARaVrmw"
}
