/*
 * Maps an index to the mapper's result for that list element; the index must be a Number and is
 * truncated to Int.
 */
package com.oplus.reward.ui.components

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    fun invokeItem(index: Int): Any? {
        return mapper.invoke(items[index])
    }

    override fun invoke(index: Any?): Any? {
        return invokeItem((index as Number).toInt())
    }
}
