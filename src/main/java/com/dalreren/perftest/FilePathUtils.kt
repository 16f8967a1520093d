package com.dalreren.perftest

import java.io.File

/**
 * Returns the root prefix length, 0 when there is none; with '\' as separator, "C:\a" gives 3 and
 * "\\h\s\x" gives 6.
 */
private fun String.getRootLength(): Int {
    // 获取当前系统文件分隔符
    val separator = File.separatorChar
    val idx = indexOf(separator)

    // 处理以分隔符开头的路径
    if (idx == 0) {
        // 处理 UNC 路径 (\\hostname\share\...)
        if (length > 1 && this[1] == separator) {
            val nextSepIdx = indexOf(separator, 2)
            if (nextSepIdx >= 0) {
                val shareSepIdx = indexOf(separator, nextSepIdx + 1)
                if (shareSepIdx >= 0) {
                    return shareSepIdx + 1 // 包含共享名后的分隔符 (\\hostname\share\)
                }
                // UNC 路径但共享名后没有更多分隔符 (\\hostname\share)
                return length // 整个路径就是 UNC 根
            }
        }
        // 普通根目录 (/)
        return 1 // 根长度为 1 (第一个字符)
    }

    // 处理 Windows 带盘符的根目录 (C:\)
    if (idx > 0) {
        if (this[idx - 1] == ':') {
            // 返回 "C:\" 的长度
            return idx + 1
        }
    }

    // 检查 "C:" 形式（没有分隔符）
    if (idx == -1 && endsWith(':')) {
        return length // 整个路径就是盘符 "C:"
    }

    // 路径不带根
    return 0
}

/**
 * 文件路径是否带有根.
 */
internal fun File.isRooted(): Boolean {
    // An empty path has root length 0, so it is not rooted.
    return path.getRootLength() > 0
}
