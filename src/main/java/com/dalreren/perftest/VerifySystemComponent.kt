/*
 * Exposes a Retrofit instance and a basic-component factory; its Factory builds it from an
 * application context and a module.
 */
package com.dalreren.perftest

import android.content.Context
import retrofit2.Retrofit

interface VerifySystemComponent {

  val retrofit: Retrofit

  fun provideVerifySystemBasicComponentFactory(): VerifySystemBasicComponent.Factory

  interface Factory {
    fun create(
      applicationContext: Context,
      verifySysNetworkModule: VerifySystemModule
    ): VerifySystemComponent
  }
}
