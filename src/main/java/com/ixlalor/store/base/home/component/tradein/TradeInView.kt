/*
 * A vertical card that shows a device's value and exchange bonus from a TradeInEntity. setData
 * pushes the entity into the inflated binding, then rebuilds two styled price strings into
 * observable fields the layout reads. A visibility flag hides the exchange line when the entity
 * lacks usable exchange data. The binding's handler is this view, so its fields and click helper
 * are reachable from the layout.
 */
package com.ixlalor.store.base.home.component.tradein

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.heytap.store.platform.tools.ResourcesUtils
import com.dalreren.perftest.SpanBuilder
import com.dalreren.perftest.TradeInCardBindingBase
import com.dalreren.perftest.TradeInEntity
import com.ixlalor.store.base.home.component.R

class TradeInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 设备价值
     */
    val devicePrice: ObservableField<SpanBuilder> = ObservableField()

    /**
     * 交换额度
     */
    val exchangePrice: ObservableField<SpanBuilder> = ObservableField()

    /**
     * True only when the last setPriceText found a non-blank bonus and an exchange value that is
     * neither blank nor "0".
     */
    val exchangePriceVisibility = ObservableBoolean()

    val dataBinding: TradeInCardBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_trade_in_type_auto_price,
        this,
        true
    )

    init {
        // Replaces any layout params set before this point, so the card always fills its parent's
        // width and wraps its height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        dataBinding.handler = this@TradeInView
    }

    /**
     * 格式化价格显示
     */
    private fun formatPrice(title: String, price: String): SpanBuilder {
        // Builds "title price" with only the price tinted, e.g. title T and price "1999" give "T
        // 1999" with "1999" colored.
        return SpanBuilder(title)
            .append(" ")
            .appendSpanned(
                price,
                ForegroundColorSpan(ResourcesUtils.getColor(R.color.color_df3d3d))
            )
    }

    /**
     * 设置设备价值和交换额度的数据
     */
    private fun setPriceText(entity: TradeInEntity) {
        val serDeviceStr = ResourcesUtils.getString(R.string.str_service_device_value)
        // A null deviceValue still yields the title followed by a space.
        devicePrice.set(formatPrice(serDeviceStr, entity.deviceValue ?: ""))
        // The check uses exchangeValue but the shown amount is exchangeBonus. For example, bonus
        // "300" with value "0" hides the line.
        if (entity.exchangeBonus.isNullOrBlank() ||
                "0" == entity.exchangeValue ||
                entity.exchangeValue.isNullOrBlank()
        ) {
            exchangePriceVisibility.set(false)
            // Returning early leaves exchangePrice holding whatever an earlier entity set; it is
            // only hidden.
            return
        }
        exchangePriceVisibility.set(true)
        val serExchangeStr = ResourcesUtils.getString(R.string.str_service_exchange_bonus)
        exchangePrice.set(formatPrice(serExchangeStr, entity.exchangeBonus ?: ""))
    }

    fun invokeClickCallback(clickCallback: (() -> Unit)?) {
        clickCallback?.invoke()
    }

    fun setData(entity: TradeInEntity) {
        // The binding gets the entity before the observable fields are refreshed from it.
        dataBinding.entity = entity
        setPriceText(entity)
    }
}
