/*
 * Shows global notices as a paged banner. attach() inflates the layout into a container as hidden,
 * and it must run before show() or hide() touch the lateinit fields. show() fills the adapter and,
 * when there is more than one notice, starts a 25-second auto-advance. hide() and the close action
 * stop it. Auto-advance is a main-looper Handler runnable that reschedules itself after each page
 * move and is guarded by autoScrollActive.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.GlobalNoticeInfo
import com.oplus.community.model.entity.util.LinkUtils

class GlobalNoticeBanner : NoticeActions {

    lateinit var binding: GlobalNoticeBinding
        private set
    private lateinit var viewPager: ViewPager2
    /**
     * The page callback keeps this in sync, so advance() moves on from whichever page the user
     * swiped to.
     */
    private var currentPage = 0
    private lateinit var adapter: NoticeAdapter
    private lateinit var context: Context
    private var autoScrollActive = false
    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollRunnable = Runnable { advance() }
    @SuppressLint("NotifyDataSetChanged")
    override fun clickNotice(noticeInfo: GlobalNoticeInfo?) {
        noticeInfo?.url?.takeIf { it.isNotEmpty() }?.let { LinkUtils.openLink(context, it) }
    }

    /**
     * Closing also records the hide time, clears the stored notices and posts false on
     * event_display_global_notices.
     */
    override fun closeNotice(noticeInfo: GlobalNoticeInfo?) {
        hide()
        GlobalNoticeStore.saveHideTime(System.currentTimeMillis())
        AccountManager2.presenter().clearGlobalNotices()
        LiveDataBus.getLiveEvent("event_display_global_notices").post(false)
    }

    fun attach(container: ViewGroup) {
        this.context = container.context
        setupViewPager(container)
    }

    private fun setupViewPager(container: ViewGroup) {
        val inflater = LayoutInflater.from(container.context)

        binding = DataBindingUtil.inflate(
            inflater,
            com.oplus.community.common.ui.R.layout.layout_global_notice,
            null,
            false
        )
        viewPager = binding.vpNotice
        adapter = NoticeAdapter(this)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        container.addView(binding.root)
        binding.root.visibility = View.GONE
    }

    private fun scheduleNext() {
        // Removing first leaves at most one pending advance, so a repeated call restarts the
        // 25-second wait instead of stacking another.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, 25_000)
    }

    private fun startAutoScroll(hasPostMessagePermission: Boolean) {
        // A true call while already active leaves the running timer alone; false cancels it.
        if (hasPostMessagePermission && !autoScrollActive) {
            autoScrollActive = true
            scheduleNext()
        } else if (!hasPostMessagePermission) {
            handler.removeCallbacks(autoScrollRunnable)
            autoScrollActive = false
        }
    }

    private fun advance() {
        if (!autoScrollActive) return
        viewPager.setCurrentItem(currentPage + 1, true)
        scheduleNext()
    }

    fun hide() {
        binding.root.visibility = View.GONE
        handler.removeCallbacks(autoScrollRunnable)
        autoScrollActive = false
    }

    fun show(noticeList: List<GlobalNoticeInfo>?) {
        if (noticeList.isNullOrEmpty()) {
            hide()
            return
        }

        binding.root.visibility = View.VISIBLE

        adapter.setNotices(noticeList)
        // Jumps without animation to the adapter's initial position each time a list is shown.
        viewPager.setCurrentItem(adapter.initialPosition, false)
        // Auto-advance runs only for two or more notices; a single notice cancels any running
        // timer.
        startAutoScroll(noticeList.size > 1)
    }

    companion object
}
