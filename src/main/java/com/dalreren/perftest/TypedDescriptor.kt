package com.dalreren.perftest

/**
 * 重新声明 [getType], 返回 [ItemType]
 */
interface TypedDescriptor: Typed {
    /**
     * Narrows the return type so callers get ItemType without casting.
     */
    override fun getType(): ItemType
}
