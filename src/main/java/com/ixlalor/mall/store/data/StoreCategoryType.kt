/*
 * Maps each store category kind to the integer code it carries.
 */
package com.ixlalor.mall.store.data

enum class StoreCategoryType(val value: Int) {
    NORMAL(1),
    ACCESSORY(2)
}
