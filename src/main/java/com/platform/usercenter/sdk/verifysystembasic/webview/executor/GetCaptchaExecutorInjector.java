package com.platform.usercenter.sdk.verifysystembasic.webview.executor;

import androidx.lifecycle.ViewModelProvider;

import com.dalreren.perftest.Lazy;
import com.dalreren.perftest.MembersInjector;

/**
 * Sets the lazily provided view-model factory on the executor; the executor reads it only after
 * its initialization check.
 */
public final class GetCaptchaExecutorInjector implements MembersInjector<GetCaptchaExecutor> {

    public static void injectViewModelFactory(GetCaptchaExecutor instance, Lazy<ViewModelProvider.Factory> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
