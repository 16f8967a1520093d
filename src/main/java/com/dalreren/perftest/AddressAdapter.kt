/*
 * Shows a list of addresses in a RecyclerView in which the final row is an add entry instead of an
 * address card. Data enters through addAddresses and each row is bound from the backing list. Taps
 * leave through two optional callbacks: a card tap passes its address to selectCallback, and the
 * add row calls addCallback.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.bean.AddressResponse
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.store.sdk.R

class AddressAdapter(
    private var selectCallback: Invoker<AddressResponse, Unit>?,
    private var addCallback: ZeroArgFunction<Unit>?,
) : RecyclerView.Adapter<AddressAdapter.AddressItemHolder>() {

    private val addresses: MutableList<AddressResponse> = mutableListOf()
    private var formatter = StringHelper()

    fun clear() {
        addresses.clear()
    }

    fun addAddresses(elements: List<AddressResponse>) {
        addresses.addAll(elements)
        notifyDataSetChanged()
    }

    data class AddressItemHolder(val binding: AbstractCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: AddressItemHolder, position: Int) {
        /**
         * Reads the holder's current adapter position and skips binding when the holder is no
         * longer tied to a row (NO_POSITION).
         */
        val pos = viewHolder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) {
            return
        }
        val item = addresses[pos]
        /**
         * A card is marked selected when its post code equals the pin code held by RegionHelper.
         */
        viewHolder.binding.rootLayout.isSelected = item.postCode == RegionHelper.getInstance().getPinCode()
        // first hide all field
        viewHolder.binding.rootLayout.visibility = View.GONE
        viewHolder.binding.titleView.visibility = View.GONE
        /**
         * With three addresses, rows 0 and 1 show cards and row 2 shows only titleView, although
         * its address is still bound to the hidden card.
         */
        if (pos == addresses.size - 1) {
            viewHolder.binding.titleView.visibility = View.VISIBLE
        } else {
            viewHolder.binding.rootLayout.visibility = View.VISIBLE
        }
        /**
         * A null last name becomes an empty string, so the text keeps a trailing space.
         */
        viewHolder.binding.detailView.text = "${item.firstName} ${item.lastName ?: ""}"
        viewHolder.binding.iconView.visibility = if (item.isDefaultAddress()) View.VISIBLE else View.GONE
        viewHolder.binding.subtitleView.text = formatAddress(item)
        viewHolder.binding.actionView.text = item.postCode
        viewHolder.binding.rootLayout.setOnClickListener {
            notifySelected(item)
        }
        viewHolder.binding.titleView.setOnClickListener {
            notifyAddAddress()
        }
    }

    private fun notifyAddAddress() {
        addCallback ?: return
        addCallback?.invoke()
    }

    private fun notifySelected(item: AddressResponse) {
        selectCallback ?: return
        selectCallback?.invoke(item)
    }

    /**
     * Appends detail, then each non-null part in street, area, city, province order, each after a
     * comma; detail A with area C and city D gives "A, C, D".
     */
    private fun formatAddress(item: AddressResponse): StringBuilder {
        return StringBuilder().also { addressBuilder ->
            addressBuilder.append(item.detail)
            item.streetName?.let {
                addressBuilder.append(", ")
                addressBuilder.append(it)
            }
            item.areaName?.let {
                addressBuilder.append(", ")
                addressBuilder.append(it)
            }
            item.cityName?.let {
                addressBuilder.append(", ")
                addressBuilder.append(it)
            }
            item.provinceName?.let {
                addressBuilder.append(", ")
                addressBuilder.append(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AddressItemHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return AddressItemHolder(
            DataBindingUtil.inflate(inflater, R.layout.item_select_address, viewGroup, false)
        )
    }
}
