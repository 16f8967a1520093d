package com.dalreren.perftest

/**
 * 创建一个把值保存为列表的 Saver。
 *
 * @param Original 原始类型
 * @param Saveable 可保存类型
 * @param save 保存逻辑
 * @param restore 恢复逻辑
 */
fun <Original : Any, Saveable : Any> listSaver(
    save: SaverScope.(value: Original) -> List<Saveable?>,
    restore: (list: List<Saveable?>) -> Original,
): Saver<Original, Any> = SaverFactory.create(
    { value ->
        val list = save(value)
        // Every non-null item must be saveable, otherwise saving fails with the offending index.
        list.forEachIndexed { i, item ->
            require(item == null || canBeSaved(item)) {
                "item at index $i can't be saved: $item"
            }
        }
        // An empty list is saved as null, so nothing is stored for it.
        if (list.isNotEmpty()) ArrayList(list) else null
    },
    restore as (Any) -> Original?,
)
