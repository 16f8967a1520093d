package com.dalreren.perftest

/**
 * 文件打开器
 */
interface FileOpener {

    /**
     * @param fileName 文件名
     * @return FileHandle
     */
    fun open(fileName: String?): FileHandle?

    /**
     * 是否使用连接池，默认不使用
     */
    fun hasConnectionPool(): Boolean = false
}
