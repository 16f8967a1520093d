/*
 * A data-binding view holder for a date format item that only passes its layout, adapter and
 * handler to the superclass.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes

class DateFormatViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    adapter: DateFormatter?,
    dateFormatHandler: DateFormatHandler?
) : DataBindingViewHolder<DateFormatItemBinding?>(parent, layoutId, adapter, dateFormatHandler)
