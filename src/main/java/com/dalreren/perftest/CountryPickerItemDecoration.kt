package com.dalreren.perftest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.SizeUtils
import com.ixlalor.store.base.home.component.countrypick.CountryPickerEntity

/**
 * Spaces the country rows of the picker: each country row gets a gap below it; text rows carry
 * their own margins.
 */
class CountryPickerItemDecoration : RecyclerView.ItemDecoration() {

    private val gap: Int by lazy { SizeUtils.dp2px(8f) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? CountryPickerAdapter ?: return
        if (position == RecyclerView.NO_POSITION || position >= adapter.data.size) return
        if (adapter.data[position].itemType == CountryPickerEntity.ItemType.GRAPHIC) {
            outRect.bottom = gap
        }
    }
}
