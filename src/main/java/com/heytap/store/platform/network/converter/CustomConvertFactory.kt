/*
 * Holds an optional converter factory that replaces the JSON/PB default for Retrofits built after
 * it is set.
 */
package com.heytap.store.platform.network.converter

import retrofit2.Converter

/**
 *  desc   : 自定义数据解析工厂
 */
object CustomConvertFactory {
    private var factory: Converter.Factory? = null
    fun getConvertFactory() : Converter.Factory? {
        return factory
    }

    fun initConvertFactory(factory: Converter.Factory) {
        this.factory = factory
    }
}
