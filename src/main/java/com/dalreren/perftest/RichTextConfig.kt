package com.dalreren.perftest

import android.content.Context

/**
 * Settings the rich-text spans share when no view hands them a context: the application context
 * (for loading their drawables) and the leading margin a checkbox paragraph is indented by, the
 * same step a list level is indented by.
 */
object RichTextConfig {
    fun applicationContext(): Context = AppEnvironment.getInstance().realApplication

    fun defaultLeadingMargin(): Int = BulletSpan.DEFAULT_GAP_WIDTH

    /** The list level a new number span is drawn at: the top level. */
    fun numberSpanStyle(): ListLevelInfo = ListLevelInfo()
}
