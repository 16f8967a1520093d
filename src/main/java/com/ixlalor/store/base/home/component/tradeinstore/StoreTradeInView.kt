/*
 * A layout that wraps the trade-in store card. setData first binds the TradeInEntity to this
 * layout's own fields, then passes the same entity to the nested tradeInView, which fills in the
 * valuation lines.
 */
package com.ixlalor.store.base.home.component.tradeinstore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.StoreTradeInBinding
import com.dalreren.perftest.TradeInEntity
import com.ixlalor.store.base.home.component.R

class StoreTradeInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and public, so callers can reach nested views through it.
     */
    public val dataBinding: StoreTradeInBinding

    init {
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.trade_in_store_layout,
            this,
            true
        )
    }

    /**
     * Both steps are needed: the first fills this layout, and the second is how the nested view
     * gets its prices.
     */
    fun setData(entity: TradeInEntity) {
        // 设置基本信息
        dataBinding.entity = entity
        // 设置估价信息
        dataBinding.tradeInView.setData(entity)
    }
}
