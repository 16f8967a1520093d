package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.sdk.verifysystembasic.api.VerifySysBasicApi;
import com.platform.usercenter.sdk.verifysystembasic.ui.TeenageAuthActivity;
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySysMainFragment;
import com.platform.usercenter.sdk.verifysystembasic.ui.VerifySystemBasicMainActivity;
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.GetCaptchaExecutor;
import com.platform.usercenter.sdk.verifysystembasic.webview.executor.GetCaptchaExecutorInjector;

import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * The verify SDK's component, in the form Dagger generates it: one Retrofit, API and repository
 * per component, and the screens' view-model factory over them.
 */
public final class DaggerVerifySystemComponent {
    private DaggerVerifySystemComponent() {
    }

    public static VerifySystemComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements VerifySystemComponent.Factory {
        @Override
        public VerifySystemComponent create(Context applicationContext, VerifySystemModule verifySysNetworkModule) {
            Preconditions.checkNotNull(applicationContext);
            Preconditions.checkNotNull(verifySysNetworkModule);
            return new VerifySystemComponentImpl(verifySysNetworkModule);
        }
    }

    private static final class VerifySystemBasicComponentFactory implements VerifySystemBasicComponent.Factory {
        private final VerifySystemComponentImpl verifySystemComponentImpl;

        private VerifySystemBasicComponentFactory(VerifySystemComponentImpl verifySystemComponentImpl) {
            this.verifySystemComponentImpl = verifySystemComponentImpl;
        }

        @Override
        public VerifySystemBasicComponent create() {
            return new VerifySystemBasicComponentImpl(verifySystemComponentImpl);
        }
    }

    private static final class VerifySystemBasicComponentImpl implements VerifySystemBasicComponent {
        private final VerifySystemComponentImpl verifySystemComponentImpl;

        private VerifySystemBasicComponentImpl(VerifySystemComponentImpl verifySystemComponentImpl) {
            this.verifySystemComponentImpl = verifySystemComponentImpl;
        }

        @Override
        public void inject(@NonNull VerifySystemBasicMainActivity activity) {
            activity.mFactoryProvider = verifySystemComponentImpl.viewModelFactoryProvider;
        }

        @Override
        public void inject(@NonNull TeenageAuthActivity activity) {
            activity.mFactoryProvider = verifySystemComponentImpl.viewModelFactoryProvider;
        }

        @Override
        public void inject(@NonNull VerifySysMainFragment fragment) {
            VerifySysMainFragmentMembersInjector.injectViewModelFactory(fragment,
                    verifySystemComponentImpl.viewModelFactoryProvider.get());
        }

        @Override
        public void inject(@NonNull GetCaptchaExecutor executor) {
            GetCaptchaExecutorInjector.injectViewModelFactory(executor,
                    DoubleCheck.lazy(verifySystemComponentImpl.viewModelFactoryProvider));
        }
    }

    private static final class VerifySystemComponentImpl implements VerifySystemComponent {
        private final Provider<Retrofit> provideRetrofitProvider;
        private final Provider<VerifyRepository> provideRepositoryProvider;
        private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

        private VerifySystemComponentImpl(VerifySystemModule verifySystemModule) {
            provideRetrofitProvider = DoubleCheck.provider(verifySystemModule::provideRetrofit);
            Provider<VerifySysBasicApi> provideApiProvider =
                    DoubleCheck.provider(() -> verifySystemModule.provideApi(provideRetrofitProvider.get()));
            provideRepositoryProvider =
                    DoubleCheck.provider(() -> verifySystemModule.provideRepository(provideApiProvider.get()));
            viewModelFactoryProvider = () -> {
                Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> creators = new LinkedHashMap<>();
                creators.put(SessionViewModel.class, SessionViewModel::new);
                creators.put(VerifySystemBasicViewModel.class,
                        () -> new VerifySystemBasicViewModel(provideRepositoryProvider.get()));
                return new ViewModelFactory(creators);
            };
        }

        @Override
        public Retrofit getRetrofit() {
            return provideRetrofitProvider.get();
        }

        @Override
        public VerifySystemBasicComponent.Factory provideVerifySystemBasicComponentFactory() {
            return new VerifySystemBasicComponentFactory(this);
        }
    }

    /**
     * Makes each view model from its provider; a class the component does not provide is refused.
     */
    private static final class ViewModelFactory implements ViewModelProvider.Factory {
        private final Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> creators;

        private ViewModelFactory(Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> creators) {
            this.creators = creators;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            Provider<? extends ViewModel> creator = creators.get(modelClass);
            if (creator == null) {
                throw new IllegalArgumentException("unknown model class " + modelClass);
            }
            return (T) creator.get();
        }
    }
}
