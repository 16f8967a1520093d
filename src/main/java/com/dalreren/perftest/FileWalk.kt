package com.dalreren.perftest

import java.io.File
import kotlin.io.FileWalkDirection

/**
 * 遍历当前目录及其下的所有文件和目录。
 *
 * @param direction 遍历树的顺序:
 * - [自上而下][FileWalkDirection.TOP_DOWN] - 先处理目录，再处理目录下的文件。默认。
 * - [自下而上][FileWalkDirection.BOTTOM_UP] - 先处理目录下的文件，再处理目录。
 *
 * @return 用于遍历的[FileTreeWalker]。
 */
public fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalker =
	FileTreeWalker(this, direction)

/**
 * 以自下而上的顺序遍历当前目录。
 */
public fun File.walkBottomUp(): FileTreeWalker =
	walk(FileWalkDirection.BOTTOM_UP)
