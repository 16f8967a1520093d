/*
 * Shows a big image view's loading progress as percentage text. getView has to run first, because
 * it inflates the progress layout and keeps it. After that, onProgress writes into the layout's
 * text view, and any update that arrives earlier is dropped. Start and finish do nothing.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.view.BigImageView
import com.oplus.community.common.ui.R

class BigImageProgressIndicator : ProgressIndicator {
    private var progressLayout: RelativeLayout? = null

    override fun onStart() { }

    override fun onProgress(mProgress: Int) {
        // Values outside 0..100 are ignored, so -1 or 150 leaves the text unchanged.
        if (mProgress >= 0 && mProgress <= 100) {
            val layout = progressLayout
            if (layout != null) {
                progressLayout?.findViewById<TextView?>(R.id.tv_progress)?.let {
                    // Formats with the device locale; for example, 42 is shown as 42%.
                    it.text = String.format(DeviceInfoHelper.locale, "%d%%", mProgress)
                }
            }
        }
    }

    override fun onFinish() { }

    override fun getView(parent: BigImageView?): View {
        val layout = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_progress_indicator, parent, false) as RelativeLayout?
        progressLayout = layout
        // The layout is stored before returning so that later progress calls can reach it.
        return layout!!
    }
}
