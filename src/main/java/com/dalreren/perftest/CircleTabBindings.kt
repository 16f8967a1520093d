/*
 * Binding adapter showing a category's name and checked state on a tab TextView.
 */
package com.dalreren.perftest

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.oplus.community.common.entity.CircleCategoryDTO

@BindingAdapter(value = ["bindTab"])
fun bindCircleTab(tabTv: TextView, data: CircleCategoryDTO?) {
    // Null data leaves the tab unchanged.
    data?.let {
        tabTv.text = data.name
        tabTv.isSelected = data.isCheck
    }
}
