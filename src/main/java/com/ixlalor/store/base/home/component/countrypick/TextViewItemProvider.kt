/*
 * Binds TEXT-type rows, which are headers and hint lines, by handing each row's TextViewEntity to
 * a data-binding layout. The binding is attached once when the holder is created and is updated on
 * each convert.
 */
package com.ixlalor.store.base.home.component.countrypick

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalreren.perftest.ItemCountryTextViewBinding
import com.ixlalor.store.base.home.component.R

/**
 * 文本类型的国家条目提供者
 */
class TextViewItemProvider : BaseItemProvider<CountryPickerEntity>() {

    /** 条目类型 */
    private val mType by lazy { CountryPickerEntity.ItemType.TEXT.value }
    /**
     * The TEXT value that makes the adapter route header and hint rows here.
     */
    override val itemViewType: Int
        get() = mType

    override val layoutId: Int
        get() = R.layout.item_country_text_view

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: CountryPickerEntity) {
        val binding = DataBindingUtil.getBinding<ItemCountryTextViewBinding>(helper.itemView)
        binding?.let {
            // Rows without a TextViewEntity pass null to the binding.
            it.setTextViewEntity(item.textViewEntity)
        }
        // Applies the new text at once, so a recycled row does not show its previous text until
        // the next frame.
        binding?.executePendingBindings()
    }
}
