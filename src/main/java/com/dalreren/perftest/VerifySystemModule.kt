package com.dalreren.perftest

import dagger.Module
import dagger.Provides
import com.platform.usercenter.sdk.verifysystembasic.api.VerifySysBasicApi
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyClientConfig
import retrofit2.Retrofit

/**
 * The verify component's network: the verification server's Retrofit (built from [networkConfig]),
 * the SDK's API on it and its repository.
 */
@Module
class VerifySystemModule(
    private val networkConfig: NetworkModule.Builder,
    private val config: VerifyClientConfig
) {
    @Provides
    fun provideClientConfig(): VerifyClientConfig = config

    @Provides
    fun provideRetrofit(): Retrofit = networkConfig.setDebug(config.isDebug).build().retrofit

    @Provides
    fun provideApi(retrofit: Retrofit): VerifySysBasicApi = retrofit.create(VerifySysBasicApi::class.java)

    @Provides
    fun provideRepository(api: VerifySysBasicApi): VerifyRepository = VerifyRepository(api)
}
