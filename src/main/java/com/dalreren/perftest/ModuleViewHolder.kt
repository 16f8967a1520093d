package com.dalreren.perftest

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A store home row: its view is a module component (carousel, product card, coupons...).
 */
class ModuleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
