package com.dalreren.perftest

/**
 * Every factory wraps the transfer it gets in a new wrapper; the default and alternate versions
 * differ only in the transfer type.
 */
object TransferFactory {
    @JvmStatic
    fun <T> createDefaultTransfer(): WrappedTransfer<T> = wrapTransfer(DefaultTransfer())

    @JvmStatic
    fun <T> createAlternateTransfer(): WrappedTransfer<T> = wrapTransfer(AlternateTransfer())

    @JvmStatic
    fun <T> wrapTransfer(transfer: InterceptingTransformer<T>): WrappedTransfer<T> = WrappedTransfer(transfer)

    @JvmStatic
    fun <T, R> wrapMappingTransfer(
        transfer: MappingTransfer<T, R>,
    ): WrappedMappingTransfer<T, R> = WrappedMappingTransfer(transfer)
}
