/*
 * Counts down and pushes the remaining milliseconds to a CountdownTimeView held only weakly, so
 * the timer does not keep the view alive; the first tick after the view is gone cancels the timer.
 */
package com.dalreren.perftest

import android.os.CountDownTimer
import com.ixlalor.store.base.home.component.limitedtime.CountdownTimeView
import java.lang.ref.WeakReference

class WeakCountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    countdownTimeView: CountdownTimeView
) : CountDownTimer(millisInFuture, countDownInterval) {

    private var countdownViewRef: WeakReference<CountdownTimeView>? = WeakReference(countdownTimeView)

    override fun onTick(millisUntilFinished: Long) {
        // 检查 WeakReference 是否仍然有效
        countdownViewRef?.get()?.let {
            it.setTime(millisUntilFinished)
        } ?: cancel()
    }

    override fun onFinish() {
    }
}
