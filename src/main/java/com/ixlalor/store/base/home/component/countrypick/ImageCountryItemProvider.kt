/*
 * Binds GRAPHIC-type rows of the country picker to their data-binding layout. The binding is
 * attached once per view holder, and convert then looks it up again to set the row's entity.
 */
package com.ixlalor.store.base.home.component.countrypick

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalreren.perftest.ItemCountryPickerOptionTestBinding
import com.ixlalor.store.base.home.component.R

/**
 * 图片类型的国家条目提供者
 */
class ImageCountryItemProvider : BaseItemProvider<CountryPickerEntity>() {
    /** 条目类型 */
    private val mType by lazy { CountryPickerEntity.ItemType.GRAPHIC.value }
    /** 当前是被选择状态 */
    private var selected = ObservableBoolean(false)
    /**
     * The GRAPHIC value sent to the adapter, which routes each row of that type to this provider.
     */
    override val itemViewType: Int
        get() = mType

    override val layoutId: Int
        get() = R.layout.item_country_picker_option_test

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is attached when the holder is created, so getBinding in convert finds it.
        // If it is missing, getBinding returns null and the row is left unbound.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: CountryPickerEntity) {
        val binding = DataBindingUtil.getBinding<ItemCountryPickerOptionTestBinding>(helper.itemView)
        val selectedState = item.selectedState.get()
        // Copies the row's selection flag into this provider's own field. The layout is bound only
        // to the entity.
        selected.set(selectedState)

        binding?.let {
            it.entity=item
        }
    }
}
