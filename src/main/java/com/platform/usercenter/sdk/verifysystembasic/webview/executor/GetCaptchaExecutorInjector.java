/*
 * Dagger members injector for GetCaptchaExecutor. injectMembers wraps the factory provider with
 * DoubleCheck.lazy, so the ViewModel factory is fetched on the first get call and reused
 * afterwards, and stores that Lazy in the executor's viewModelFactory field. Each injection
 * creates its own Lazy.
 */
package com.platform.usercenter.sdk.verifysystembasic.webview.executor;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class GetCaptchaExecutorInjector implements MembersInjector<GetCaptchaExecutor> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private GetCaptchaExecutorInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<GetCaptchaExecutor> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new GetCaptchaExecutorInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(GetCaptchaExecutor instance) {
        injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    }

    public static void injectViewModelFactory(GetCaptchaExecutor instance, Lazy<ViewModelProvider.Factory> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
