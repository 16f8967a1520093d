/*
 * Display data for a rejected review status; every field is optional and defaults to null, and the
 * companion is empty.
 */
package com.dalreren.perftest

data class ThreadsReviewNotApprovalState(
    /**
     *  非法状态下的图标
     */
    val imageFlagUrl: String? = null,
    /**
     *   状态的描述文案
     */
    val description: String? = null,
    /**
     *  跳转文案
     */
    val jumpText: String? = null,
    /**
     *  跳转链接
     */
    val jumpLink: String? = null
) {
    companion object Factory
}
