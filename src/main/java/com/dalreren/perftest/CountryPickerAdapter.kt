package com.dalreren.perftest

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ixlalor.store.base.home.component.countrypick.CountryPickerEntity
import com.ixlalor.store.base.home.component.countrypick.ImageCountryItemProvider
import com.ixlalor.store.base.home.component.countrypick.TextViewItemProvider

/**
 * The country picker's list: text rows (headers, hints) and country rows, each drawn by its
 * provider according to the entity's item type.
 */
class CountryPickerAdapter : BaseProviderMultiAdapter<CountryPickerEntity>() {

    init {
        addItemProvider(TextViewItemProvider())
        addItemProvider(ImageCountryItemProvider())
    }

    override fun getItemType(data: List<CountryPickerEntity>, position: Int): Int {
        return data[position].itemType.value
    }
}
