package com.ixlalor.community.annotation

/**
 * 描述：用于注解提交状态
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class FeedbackSubmitState
