/*
 * Answers whether a file extension is in an image-type or a video-type set, each instance starting
 * from copies of built-in sets. addExtension and removeExtension change only the instance's image
 * set, normalizing by dropping dots, lowercasing in the default locale and trimming. Lookups
 * lowercase and trim but keep dots, so ".png" is not found.
 */
package com.dalreren.perftest

import java.util.Locale

/**
 * 文件后缀识别工具类
 */
class FileExtensionFilter {
    companion object {
        /**
         * Checked before the instance set, so entries here stay matched even after removeExtension
         * takes them out of the copy.
         */
        private val IMAGE_EXTENSIONS: Set<String> = setOf(
            "html",
            "htm",
            "js",
            "ico",
            "css",
            "png",
            "jpg",
            "jpeg",
            "gif",
            "bmp",
            "ttf",
            "woff",
            "woff2",
            "otf",
            "eot",
            "svg",
            "xml",
            "swf",
            "txt",
            "text",
            "conf",
            "webp"
        )

        private val VIDEO_EXTENSIONS: Set<String> = setOf(
            "mp4",
            "mp3",
            "ogg",
            "avi",
            "wmv",
            "flv",
            "rmvb",
            "3gp"
        )

        private fun addNormalized(set: MutableSet<String>, extension: String) {
            if (extension.isEmpty()) return
            // Dots are removed before lowercasing, so ".PNG" is stored as "png". Lowercasing uses
            // the current locale, as removal and lookup do.
            val normalized = extension.replace(".", "").lowercase(Locale.getDefault())
            // Trimming comes after dot removal, so " .Png" is stored as "png".
            set.add(normalized.trim())
        }

        private fun removeNormalized(set: MutableSet<String>, extension: String) {
            if (extension.isEmpty()) {
                return
            }
            val normalized = extension.replace(".", "").lowercase(Locale.getDefault())
            set.remove(normalized.trim())
        }
    }

    /**
     * Per-instance copies; only imageExtensions is changed, by addExtension and removeExtension.
     */
    private val imageExtensions: MutableSet<String> = IMAGE_EXTENSIONS.toMutableSet()
    private val videoExtensions: MutableSet<String> = VIDEO_EXTENSIONS.toMutableSet()

    /**
     * 添加自定义扩展
     *
     * @param extension  扩展名，小写
     */
    fun addExtension(extension: String): FileExtensionFilter {
        // Returns this so calls can be chained; empty input is ignored.
        addNormalized(imageExtensions, extension)
        return this
    }

    /**
     * 判断文件是否图片类型
     *
     * @param extension 文件扩展名
     * @return [Boolean]
     */
    fun isImageExtension(extension: String): Boolean {
        if (extension.isEmpty()) {
            return false
        }

        val normalized = extension.lowercase(Locale.getDefault()).trim()
        return if (IMAGE_EXTENSIONS.contains(normalized)) {
            true
        } else imageExtensions.contains(normalized)
    }

    /**
     * 判断文件是否视频类型
     *
     * @param extension 文件扩展名
     * @return [Boolean]
     */
    fun isVideoExtension(extension: String): Boolean {
        if (extension.isEmpty()) {
            return false
        }

        // Exact, case-sensitive match first; "MP4" falls through to the lowercased check against
        // the instance set.
        if (VIDEO_EXTENSIONS.contains(extension)) {
            return true
        }
        val normalized = extension.lowercase(Locale.getDefault()).trim()
        return videoExtensions.contains(normalized)
    }

    /**
     * 删除自定义扩展中的某一项
     *
     * @param extension 文件扩展名
     */
    fun removeExtension(extension: String): FileExtensionFilter {
        // Removing an absent extension leaves the set unchanged.
        removeNormalized(imageExtensions, extension)
        return this
    }
}
