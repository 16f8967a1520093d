/*
 * Dismisses a TextView's text-selection action menu through reflection on hidden TextView members,
 * trying a second member name whenever the first lookup or call fails, and resets a cut/copy
 * timestamp field to 0.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.widget.TextView

object EditTextUtils {
    /**
     * 清除选择文本后弹出的复制剪切粘贴等菜单
     */
    @SuppressLint("SoonBlockedPrivateApi")
    fun TextView.clearTextActionState() {
        // Each failed attempt is only logged, so a member absent on some Android version leaves
        // that step undone rather than propagating the exception.
        try {
            val method = TextView::class.java.getDeclaredMethod("stopSelectionActionMode")
            method.isAccessible = true
            method.invoke(this)
        } catch (e: Exception) {
            Logger.log("EditUtils", "stopTextActionMode e=$e")
            try {
                val method = TextView::class.java.getDeclaredMethod("stopTextActionMode")
                method.isAccessible = true
                method.invoke(this)
            } catch (e1: Exception) {
                Logger.log("EditUtils", "stopTextActionMode e1=$e1")
            }
        }
        try {
            // Writes 0L into whichever of the two timestamp field names exists.
            val field = TextView::class.java.getDeclaredField("LAST_CUT_OR_COPY_TIME")
            field.isAccessible = true
            field.set(this, 0L)
        } catch (e: Exception) {
            Logger.log("EditUtils", "stopTextActionMode e=$e")
            try {
                val field = TextView::class.java.getDeclaredField("sLastCutCopyOrTextChangedTime")
                field.isAccessible = true
                field.set(this, 0L)
            } catch (e1: Exception) {
                Logger.log("EditUtils", "stopTextActionMode e1=$e1")
            }
        }
    }
}
