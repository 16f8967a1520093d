/*
 * A notice row that shows an entity's description with one highlighted phrase and an underlined
 * link. setData stores the entity and rebinds. Binding builds a span over the first occurrence of
 * valueText in des and wires the underlined view's clicks to the entity's own callback.
 */
package com.ixlalor.store.base.home.component.tradeinnotice

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.TradeInNoticeEntity
import com.dalreren.perftest.UnderlineBinding
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.widget.UnderlineTextView

class TradeInNoticeView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two views below read through this binding on every access and are null if it is null.
     */
    private var binding: UnderlineBinding? = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_trade_in_type_notice,
        this,
        true
    )

    private val underlineView: UnderlineTextView? get() = binding?.underlineText

    private val contentView: AppCompatTextView? get() = binding?.subtitleText

    var entity = TradeInNoticeEntity()

    private fun bindEntity(entity: TradeInNoticeEntity) {
        // Each bind replaces the listener, so clicks always go to the latest entity.
        underlineView?.setOnClickListener { onEntityClick(entity, it) }
        val spannableString = SpannableString(entity.des)
        // Only the first match is tinted. For example, des "Get 50 off, save 50" with valueText
        // "50" gives startIndex 4 and a span over 4..6.
        val startIndex = entity.des.indexOf(entity.valueText)
        // If valueText is absent, the text is shown with no span.
        if (startIndex > -1) {
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.color_f50514)),
                startIndex, startIndex + entity.valueText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        contentView?.text = spannableString
    }

    private fun onEntityClick(entity: TradeInNoticeEntity, view: View) {
        // The clicked view is not used, and a null callback means the click does nothing.
        entity.actionCallBack?.invoke()
    }

    fun setData(entity: TradeInNoticeEntity) {
        this.entity = entity
        bindEntity(entity)
    }
}
