package com.dalreren.perftest

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * This class is intended to implement different file walk methods.
 * It lazily visits the files below [start] in the given [direction].
 */
public class FileTreeWalk private constructor (
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    /**
     * No callbacks and unlimited depth.
     */
    internal constructor(start: File, direction: FileWalkDirection)
            : this(start, direction, null, null, null)

    /** Abstract class that encapsulates file visiting in some order, beginning from a given [root]. */
    private abstract class WalkState(val root: File) {
        /**
         * Calculates next element in traversal sequence.
         * If the sequence is over returns `null`.
         */
        abstract fun nextFile(): File?
    }

    /** Abstract class that encapsulates file visiting in some order, beginning from a given root [rootDir]. */
    private abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    /** Helper class for extracting state related logic from [FileTreeWalk]. */
    private inner class WalkIterator : AbstractIterator<File>() {
        /** Stack of directory states, beginning from the start directory. */
        private val state = ArrayDeque<WalkState>()

        /**
         * start is checked once, when iteration begins, so each iterator sees the file system as
         * it is then.
         */
        init {
            if (start.isDirectory) {
                state.push(directoryState(start))
            } else if (start.isFile) {
                // A plain file yields only itself.
                state.push(FileState(start))
            } else {
                // Neither a directory nor a file: the walk is empty.
                done()
            }
        }

        /** Forms directories state with corresponding traversal order, see [DirectoryState]. */
        private fun directoryState(root: File): DirectoryState =
            when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(root)
            }

        private fun gotoNext(): File? {
            // Go deeper into the directory structure
            while (true) {
                // An empty stack means the whole walk is finished.
                val topState = state.peek() ?: return null
                val file = topState.nextFile()

                // A null from the top state means it is used up, so it is popped and its parent
                // resumes. A directory gets its own state only while the stack is below maxDepth;
                // at the limit it is returned as a plain entry. With maxDepth 1 the walk yields
                // start and its direct entries only. The root check keeps a state from pushing
                // itself again.
                if (file == null) {
                    // There is no more files at the top level of the current directory
                    state.pop()
                } else if (file != topState.root && file.isDirectory && state.size < maxDepth) {
                    // Visit a next directory
                    state.push(directoryState(file))
                } else {
                    // Return it as is
                    return file
                }
            }
        }

        /**
         * Called by AbstractIterator whenever the next element is needed.
         */
        override fun computeNext() {
            val next = gotoNext()

            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        /** Visits the entries of a directory first, then the directory itself. */
        private inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            /** Files and directories of the current directory. */
            private var fileList: Array<File>? = null

            /** Index of the current processed entry from the [fileList] array. */
            private var fileIndex = 0

            /** Indicates whether the directory itself has been visited. */
            private var rootVisited = false

            /** Indicates whether a failure occurred in this directory. */
            private var failed = false

            override fun nextFile(): File? {
                // Listing runs once, on the first call; failed stops retries after listFiles
                // returned null.
                if (!failed && fileList == null) {
                    // A rejected directory is neither yielded nor passed to onLeave.
                    if (onEnter?.invoke(root) == false) {
                        // Don't go inside this directory
                        return null
                    }

                    fileList = root.listFiles()

                    // listFiles returns null on an I/O error; the directory itself is still
                    // yielded afterwards, then onLeave runs.
                    if (fileList == null) {
                        onFail?.invoke(root, AccessDeniedException(file = root, reason = "Cannot list files in a directory"))
                        failed = true
                    }
                }

                fileList?.let {
                    // Visit all files and then visit the directory itself.
                    if (fileIndex < it.size) {
                        return it[fileIndex++] // File or directory
                    }
                }

                // The directory comes after all of its entries.
                if (!rootVisited) {
                    rootVisited = true
                    // Visit the directory itself
                    return root
                }

                // There is no more files or directories to visit in the root directory, so we call 'onLeave'
                // and finish processing this directory
                onLeave?.invoke(root)
                return null
            }
        }

        /** Visits file and stops. */
        private inner class FileState(rootFile: File) : WalkState(rootFile) {
            /** Indicates whether the root file has been visited. */
            private var visited = false

            override fun nextFile(): File? {
                return if (!visited) {
                    visited = true
                    root
                } else {
                    null
                }
            }
        }

        /** Visits the directory itself before its entries. */
        private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            /** Files and directories of the current directory. */
            private var fileList: Array<File>? = null

            /** Index of the current processed entry of [fileList]. */
            private var fileIndex = 0

            /** Indicates whether the pre-visit of this directory has occurred. */
            private var rootVisited = false

            override fun nextFile(): File? {
                // onEnter runs before the directory is yielded; a rejection skips the directory
                // and onLeave.
                if (!rootVisited) {
                    // First, visit the root directory of this state
                    if (onEnter?.invoke(root) != false) {
                        rootVisited = true
                        return root
                    } else {
                        // Don't go inside this directory
                        return null
                    }
                }

                // Reached on the call after the last entry was returned.
                if (fileList != null && fileIndex >= fileList!!.size) {
                    // All entries of this directory have been visited
                    onLeave?.invoke(root)
                    return null
                }

                if (this.fileList == null) {
                    this.fileList = root.listFiles()

                    // On a listing failure onFail runs first, then onLeave, as for an empty
                    // directory; the directory was already yielded.
                    if (this.fileList == null) onFail?.invoke(root, AccessDeniedException(file = root, reason = "Cannot list files in a directory"))

                    if (this.fileList != null && fileList!!.size > 0) return fileList!![fileIndex++]

                    // No files in this directory or it could not be listed
                    onLeave?.invoke(root)
                    return null
                }

                return fileList!![fileIndex++]
            }
        }
    }

    /**
     * Each call starts a new walk, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<File> = WalkIterator()

}
