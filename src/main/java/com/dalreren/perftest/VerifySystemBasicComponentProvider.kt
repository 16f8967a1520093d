package com.dalreren.perftest

/**
 * Where the verify screens get their component from.
 */
interface VerifySystemBasicComponentProvider {
    fun provideVerifySystemBasicComponentFactory(): VerifySystemBasicComponent.Factory
}
