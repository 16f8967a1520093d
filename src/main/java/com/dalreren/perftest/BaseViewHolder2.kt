/*
 * Open RecyclerView view holder base that only passes its item view up.
 */
package com.dalreren.perftest

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
