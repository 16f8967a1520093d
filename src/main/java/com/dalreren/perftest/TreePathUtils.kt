/*
 * Formats PathNode names into a path string and tests sets for elements.
 */
package com.dalreren.perftest

object TreePathUtils {
    // 用于生成树路径
    fun joinPath(list: List<PathNode>?, root: PathNode?): String {
        // Nodes a and b with root r give a-->b-->r; an empty or null list gives an empty string
        // even when a root is given.
        if (list.isNullOrEmpty()) return ""
        return list.joinToString(separator = "") { "${it.name}-->" } + (root?.let { "${it.name}" }
            ?: "")
    }

    // 判断集合是否不为空
    fun hasElements(set: Set<PathNode>?): Boolean = set != null && set.isNotEmpty()
}
