package com.platform.usercenter.ac.biometric.data

/**
 *  触发生物识别验证 UI的配置
 */
data class PromptInfo(
        val title: String,//标题，必须有的
        val subtitle: String? = null,//子标题
        val description: String? = null,//描述信息
        val negativeButtonText: String? = null,//取消-文本
        val confirmationRequired: Boolean = false,//是否需要确认，默认值是false
        val allowedAuthenticators: Int = -1,//生物识别类型

) {
}
