/*
 * A process-wide holder for a Dagger-built VerifySystemComponent and a lazily created manager
 * singleton that forwards factory requests to it. initialize builds the network and client config
 * from the given URLs, creates the component and makes sure the singleton exists. It must run
 * before provideVerifySystemBasicComponentFactory, because reading the unset lateinit component
 * throws.
 */
package com.dalreren.perftest

import android.content.Context
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyClientConfig

class VerifySystemBasicManager : VerifySystemBasicComponentProvider {

    override fun provideVerifySystemBasicComponentFactory(): VerifySystemBasicComponent.Factory {

         return mApplicationComponent.provideVerifySystemBasicComponentFactory()

    }

    companion object {

        private var instance: VerifySystemBasicManager? = null

        private var isInitialized = false

        private lateinit var mApplicationComponent: VerifySystemComponent

        fun getInstance() = instance

        /**
         * The second getInstance call inside the lock stops two threads from both creating an
         * instance.
         */
        fun getOrCreateInstance() = getInstance() ?: synchronized(VerifySystemBasicManager::class.java) {
            getInstance()
                    ?: VerifySystemBasicManager().also { instance = it }
        }

        fun isInitialized() = isInitialized

        fun initialize(context: Context, serverUrl: String, staticUrl: String, isDebug: Boolean): VerifySystemComponent {
           // The flag is set before the component is built, so it stays true even if building
           // throws.
           isInitialized = true
            val application = context.applicationContext
            val networkConfig = NetworkModule.Builder(serverUrl).addHeader(VerifySysHeader())
            val config = VerifyClientConfig.Builder(context)
                .isDebug(isDebug)
                .serverUrl(serverUrl)
                .staticUrl(staticUrl).build()
            mApplicationComponent = DaggerVerifySystemComponent.factory()
                .create(application, VerifySystemModule(networkConfig, config))
            getOrCreateInstance()
            return mApplicationComponent
        }
    }

}
