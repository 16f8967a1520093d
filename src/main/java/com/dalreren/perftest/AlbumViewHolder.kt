package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/** One row of the albums sheet (layout/list_item_album). */
class AlbumViewHolder(val binding: ListItemAlbumBinding) : RecyclerView.ViewHolder(binding.root)
