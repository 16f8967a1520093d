/*
 * Hides, detects and shows the soft keyboard through InputMethodManager and window insets.
 * showSoftInput2 focuses the view and asks the IME to show; on refusal it resets a retry counter
 * stored in the view tag tag_show_input_retry. It then runs a ShowSoftInputRunnable at once or
 * after delayTime, and each runnable reposts itself while the counter allows.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.oplus.community.resources.R

/**
 * <p>
 * 输入法工具类
 * <p>
 */
object SoftInputUtils {


    /**
     * 隐藏软键盘
     *
     * @param [view] 用来获取 [IBinder]
     */
    fun hideSoftInput(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(
            view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    fun hideKeyboard(view: View) = hideSoftInput(view)

    /** Closes the soft keyboard of [view]'s window; nothing without a view. */
    fun hideKeyboard(context: Context, view: View?) {
        // A null view, or a view without a window token, returns before the system service is
        // looked up.
        val token = view?.windowToken ?: return
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(token, 0)
    }

    fun hide(context: Context, view: View?) = hideKeyboard(context, view)

    /**
     * 返回IME是否显示
     *
     * @param [view] 用来获取窗口 insets
     */
    fun isImeShown(view: View): Boolean {
        // Without root insets, for example on a detached view, the result is false.
        return ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    }

    /**
     * 显示软键盘
     *
     * @param [view]             用来请求获得焦点和显示软键盘的 [View]
     * @param [isDirectShow]     是否尝试直接显示软键盘，不延迟
     * @param [delayTime]        针对不是立即显示软键盘的情况，延迟多长时间去显示，单位毫秒。默认200ms
     */
    fun showSoftInput2(view: View, isDirectShow: Boolean = false, delayTime: Long = 200) {
        if (!view.hasFocus()) {
            // The view is focused first, since the input method shows for the focused view.
            view.requestFocus()
        }
        val inputManager = view.context.getSystemService(InputMethodManager::class.java)
        if (inputManager != null && !inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
            //软键盘没有打开
            view.setTag(R.id.tag_show_input_retry, 0)
            val retryTask = ShowSoftInputRunnable(view)
            // 立即显示时
            if (isDirectShow) {
                retryTask.run()
                return
            }

            //如果当前需要延迟去显示，则延迟显示
            view.handler?.postDelayed(retryTask, delayTime)
        }
    }


    /**
     * 执行直接显示软键盘的 [Runnable]
     */
    class ShowSoftInputRunnable(private val view: View) : Runnable {

        override fun run() {
            try {
                val inputManager =
                    AccountManager2.getInstance().realApplication.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (!inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
                    val current = view.getTag(R.id.tag_show_input_retry) as? Int
                    // Starting from 0, failures move the counter through 1, 2, 3 and 4, so after
                    // the first attempt fails, four more are posted 100ms apart; at 4 it stops.
                    if (current != null && current <= 3) {
                        view.setTag(R.id.tag_show_input_retry, current + 1)
                        view.handler?.postDelayed(ShowSoftInputRunnable(view), 100L)
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as the cast failing, is only logged at debug level and ends
                // the retries.
                Logger5.d("SoftInputUtils", null, e)
            }
        }
    }
}
