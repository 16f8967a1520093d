/*
 * Chooses a CaptchaVerifier from the session's operateType. VERIFY_TYPE yields a VerifyPageView,
 * and COMPLETE_TYPE yields a VerifySysWorker. Both receive the host fragment, messenger, observers
 * and view models.
 */
package com.dalreren.perftest

import android.os.Messenger
import androidx.fragment.app.Fragment
import com.platform.usercenter.sdk.verifysystembasic.observer.WebViewObserver
import java.lang.ref.SoftReference

object VerifyViewFactory {
    fun createVerifyView(
        hostFragment: Fragment,
        messenger: Messenger?,
        webViewObserver: WebViewObserver,
        verifySysBasicViewModel: VerifySystemBasicViewModel,
        sessionViewModel: SessionViewModel,
        captchaObserver: CaptchaVerifyObserver?
    ): CaptchaVerifier? {
        // The fragment is read back through a SoftReference. Both branches check it for null and
        // return null when it is absent.
        val softReference = SoftReference(hostFragment)
        val fragment = softReference.get()
        var verifyView: CaptchaVerifier? = null

        // A null paramConfig or operateType, or any other value, matches no branch and leaves
        // verifyView null.
        when (sessionViewModel.paramConfig?.operateType) {
            "VERIFY_TYPE" -> {
                if (fragment != null) {
                    return VerifyPageView(
                        fragment,
                        messenger,
                        webViewObserver,
                        verifySysBasicViewModel,
                        sessionViewModel,
                        captchaObserver
                    )
                }
            }
            "COMPLETE_TYPE" -> {
                if (fragment != null) {
                    verifyView = VerifySysWorker(
                        fragment,
                        messenger,
                        webViewObserver,
                        verifySysBasicViewModel,
                        sessionViewModel,
                        captchaObserver
                    )
                }
            }
        }
        return verifyView
    }
}
