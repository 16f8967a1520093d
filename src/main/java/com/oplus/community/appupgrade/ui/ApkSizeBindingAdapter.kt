/*
 * Formats a VersionInfo's fileSize as a readable size string into a TextView through the "apkSize"
 * data-binding attribute.
 */
@file:JvmName("ApkSizeBindingAdapter")

package com.oplus.community.appupgrade.ui

import android.text.format.Formatter
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.oplus.community.appupgrade.entity.VersionInfo

@BindingAdapter("apkSize")
fun bindApkSize(size: TextView, versionInfo: VersionInfo) {
    size.text = Formatter.formatFileSize(size.context, versionInfo.fileSize)
}
