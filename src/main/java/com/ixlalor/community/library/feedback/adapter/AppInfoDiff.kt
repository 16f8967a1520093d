/*
 * Matches AppInfo items by appName for list diffing; contents also compare only appName, so
 * changes elsewhere in an item don't cause rebinding.
 */
package com.ixlalor.community.library.feedback.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ixlalor.community.library.feedback.entity.AppInfo

object AppInfoDiff : DiffUtil.ItemCallback<AppInfo>() {
    override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo) = oldItem.appName == newItem.appName
    override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo) = oldItem.appName == newItem.appName
}
