/*
 * Overlays a permission-declaration text banner on the activity's window and later removes it.
 * showTips builds a styled TextView and pins it near the top of the decor view with side and top
 * margins. It keeps the view in tipView and then notifies the activity-scoped PermissionViewModel.
 * removeTips detaches that stored view only while it is still attached.
 */
package com.oplus.community.common

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dalreren.perftest.PermissionViewModel
import com.oplus.community.resources.R

class ShowPermissionTips(appCompatActivity: FragmentActivity) {

    private val activity: FragmentActivity = appCompatActivity

    private var tipView: TextView? = null

    /**
     * Because it is scoped to the activity, other activity-scoped users of PermissionViewModel
     * share this same instance.
     */
    private val viewModel: PermissionViewModel by activity.viewModels()

    fun removeTips() {
        // A null tipView yields false, so calling this before showTips does nothing.
        if (tipView?.isAttachedToWindow ?: false) {
            (activity.window.decorView as? ViewGroup)?.removeView(tipView)
        }
    }

    fun showTips() {
        val decorView = activity.window.decorView

        val textView = TextView(activity).apply {
            text = activity.getString(R.string.nova_community_permission_declaration_content)
            setBackgroundResource(R.drawable.bg_permission_tips)
            setTextColor(activity.getColor(R.color.color_text_primary))
            textSize = 16f
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            setMargins(
                activity.resources.getDimensionPixelSize(R.dimen.dp_20),
                activity.resources.getDimensionPixelSize(R.dimen.dp_120),
                activity.resources.getDimensionPixelSize(R.dimen.dp_20),
                0
            )
        }

        // Each call overwrites tipView, so removeTips acts only on the most recently shown banner.
        tipView = textView
        (decorView as? FrameLayout)?.addView(textView, layoutParams)

        viewModel.onTipsShown()
    }
}
