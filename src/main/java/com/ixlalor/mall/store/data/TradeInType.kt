package com.ixlalor.mall.store.data

/**
 * The trade-in module's content type (ModuleResponse.contentType): a notice, or the automatic price
 * estimate. Each constant carries its integer code in value.
 */
enum class TradeInType(val value: Int) {
    NOTICE(1),
    AUTO_PRICE(2)
}
