/*
 * A RecyclerView adapter for global notices that loops endlessly once there are two or more. The
 * item count becomes Int.MAX_VALUE, each position maps back into the list by modulo, and
 * initialPosition gives a start point that can scroll both ways. setNotices replaces the list and
 * redraws everything. Clicks on the text or the close button go to the optional handler.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.common.ui.R

internal class NoticeAdapter(private val handler: NoticeActions?) :
    RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    private val notices: MutableList<GlobalNoticeInfo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val binding = DataBindingUtil.inflate<LayoutGlobalNoticeItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_global_notice_item,
            parent,
            false
        )
        return NoticeViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        // With an empty list getItemCount returns 0, so no position is bound and this modulo does
        // not meet a zero divisor.
        val validPosition = position % notices.size
        holder.bind(notices[validPosition], handler)
    }

    override fun getItemCount(): Int {
        return if (notices.size < 2) { // 少于两个通知时显示实际数量
            notices.size
        } else {
            Int.MAX_VALUE // 其他情况下循环滚动
        }
    }

    val initialPosition: Int
        get() = if (notices.size < 2) {
            0
        } else {
            // This is the largest multiple of the list size not above Integer.MAX_VALUE / 2, so it
            // maps to notice 0. For example, with 2 notices it is 1073741823 - 1 = 1073741822.
            Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % notices.size
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotices(aNotices: List<GlobalNoticeInfo>?) {
        // A null or empty list is ignored, so the previous notices stay in place.
        if (!aNotices.isNullOrEmpty()) {
            notices.clear()
            notices.addAll(aNotices)
            notifyDataSetChanged() // 应设置更新通知
        }
    }

    companion object

    inner class NoticeViewHolder(private val binding: LayoutGlobalNoticeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(noticeInfo: GlobalNoticeInfo, handler: NoticeActions?) {
            binding.setNoticeInfo(noticeInfo)
            // 选中后文字可滚动显示
            binding.noticeText.isSelected = true
            // The listeners are set again on every bind, so a recycled holder reports the notice
            // it currently shows.
            binding.noticeText.setOnClickListener { handler?.clickNotice(noticeInfo) }
            binding.closeButton.setOnClickListener { handler?.closeNotice(noticeInfo) }
        }
    }
}
