package com.ixlalor.community.feedback.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Description :  日志信息表
 */
@Entity
class FeedbackLogInfo {
    //序号
    @PrimaryKey var logId: Int = 0

    /**
     * Not the primary key; logId is, and it is left at 0 unless set, so rows must get distinct ids
     * before insert.
     */
    var logIndex = 0

    //上传标记(0:未上传，1:已上传)
    var uploaded:Boolean =false

    //日志TAG
    var logTag=""

    //本地路径
    var logPath = ""

    //日志产生的时间
    var logTime = ""

    //日志级别
    var logLevel = ""

    //类型
    var logType = ""

    //日志内容
    var logMessage = ""

    //日志来源
    var logSource = ""

    //日志扩展信息
    var logExtra = ""

    //启动标记(0:不上传，1:上传)
    var enabledFlag = "1"

    //上传状态	0-成功,1-未成功
    var status	="0"

    //备注
    var logRemark=""

    //日志标题
    var logTitle=""

    /**
     * Empty companion left open so extension members can be attached to the class.
     */
    companion object
}
