package com.dalreren.perftest

import com.oplus.community.common.entity.GlobalNoticeInfo

/**
 * What a tap on a global notice does: open its link, or close the notices.
 */
interface NoticeActions {
    fun clickNotice(noticeInfo: GlobalNoticeInfo?)

    fun closeNotice(noticeInfo: GlobalNoticeInfo?)
}
