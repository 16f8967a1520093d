package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * 用户签到细项Dto
 *
 * @property uid 用户ID
 * @property continuousDays 连续签到天数
 * @property totalDays 总签到天数
 * @property receiverCoins 签到获取的积分
 * @property extCheckDays 额外奖励对应的签到天数
 * @property extCoins 额外奖励的积分
 * @property checked 今日是否已签到
 * @property growthValue 签到单个赠送成长值
 * @property extDaysGetGrowthValue 额外获得成长值的签到天数
 * @property extGrowthValue 特殊签到日送的成长值
 * @property checkSuccessMsg 签到成功弹框提示文案
 * @property buttonLink 签到成功弹框的跳转URL
 */
data class UserCheckInDto(
    @SerializedName("uid")
    private val uid: Long = 0,
    @SerializedName("continuousSignDays")
    val continuousDays: Int = 0,
    @SerializedName("signDays")
    val totalDays: Int = 0,
    @SerializedName("receiveCredit")
    val receiverCoins: Int? = null,
    @SerializedName("extSignDays")
    val extCheckDays: Int? = null,
    @SerializedName("extCredit")
    val extCoins: Int? = null,
    @SerializedName("todaySigned")
    val checked: Boolean? = null,
    @SerializedName("receiveGrowthValue")
    val growthValue: Int? = null,
    @SerializedName("extGrowthValueSignDays")
    val extDaysGetGrowthValue: Int? = null,
    @SerializedName("extGrowthValue")
    val extGrowthValue: Int? = null,
    @SerializedName("defaultSignSuccMsg")
    val checkSuccessMsg: String? = null,
    @SerializedName("jumpUrl")
    val buttonLink: String? = null
)
