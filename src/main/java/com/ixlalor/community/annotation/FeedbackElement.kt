package com.ixlalor.community.annotation

/**
 * 描述：反馈元素注解
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class FeedbackElement
