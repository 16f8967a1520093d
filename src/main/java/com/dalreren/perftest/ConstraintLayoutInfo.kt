package com.dalreren.perftest

/**
 * ConstraintLayout 布局信息。
 */
interface ConstraintLayoutInfo {
    /**
     * 获取 ConstraintLayoutId。
     * @return ConstraintLayoutId
     */
    val constraintLayoutId: String

    /**
     * 获取 ConstraintLayoutTag。
     * @return ConstraintLayoutTag
     */
    val constraintLayoutTag: String
}
