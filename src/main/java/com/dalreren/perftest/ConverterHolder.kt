/*
 * Holds one shared DefaultConverter, which Java callers read as a static field.
 */
package com.dalreren.perftest

/**
 * 转换器持有者单例
 * 持有并提供DefaultConverter单例实例
 */
internal object ConverterHolder {
    @JvmField
    val defaultConverter: Converter = DefaultConverter()
}
