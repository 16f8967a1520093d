/*
 * Constraint layout that shows a data-bound notification with an action button on a fixed
 * background colour. Margins are applied once inflation finishes. setData binds the entity
 * together with a click listener, and that listener hands the bound entity back to the entity's
 * own action.
 */
package com.ixlalor.store.base.home.component.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.NotificationBinding
import com.dalreren.perftest.ActionButtonEntity
import com.ixlalor.store.base.home.component.R

class NotificationView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, set, def) {

    private val binding: NotificationBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notification_layout, this, true)

    init {
        setBackgroundColor(ContextCompatBase.getColor(context, R.color.notification_bg_color))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyLayoutMargins()
    }

    private fun applyLayoutMargins() {
        // Returns without change when layoutParams is null or does not support margins, so the
        // bottom, start and end insets are then skipped.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
        params.marginStart = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        params.marginEnd = resources.getDimensionPixelSize(R.dimen.module_content_padding)
    }

    fun setData(data: ActionButtonEntity) {
        binding.data = data
        // The listener reads data back from the binding at tap time rather than capturing the
        // argument, so it acts on whatever was bound last.
        binding.clickListener = View.OnClickListener { handleActionClick(binding, it) }
        // Applies the bindings now instead of on the next frame, so the views show data before
        // this call returns.
        binding.executePendingBindings()
    }

    private fun handleActionClick(binding: NotificationBinding, v: View) {
        // A missing bound entity or a missing action makes the tap do nothing.
        val data = binding.data ?: return
        val action = data.action ?: return
        action.onActionClick(data)
    }
}
