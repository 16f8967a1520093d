/*
 * Builds transfer wrappers. Both preset transfers pass through wrapTransfer into a
 * TransferWrapper, while wrapMappingTransfer wraps a transformer in a MappingTransfer. JvmStatic
 * lets Java call each as a static method.
 */
package com.dalreren.perftest

object TransferFactory {
    @JvmStatic
    fun <T> createDefaultTransfer(): TransferWrapper<T> = wrapTransfer(DefaultTransfer())

    @JvmStatic
    fun <T> createAlternateTransfer(): TransferWrapper<T> = wrapTransfer(AlternateTransfer())

    @JvmStatic
    fun <T> wrapTransfer(transfer: InterceptingTransformer<T>): TransferWrapper<T> = TransferWrapper(transfer)

    @JvmStatic
    fun <T, R> wrapMappingTransfer(
        transfer: ObservableTransformer<T, R>,
    ): MappingTransfer<T, R> = MappingTransfer(transfer)
}
