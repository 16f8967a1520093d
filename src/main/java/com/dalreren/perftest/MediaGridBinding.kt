package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.microfiche.R

/** The views of layout/fragment_media_grid (the picker's media grid page), in the view-binding form. */
class MediaGridBinding private constructor(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MediaGridBinding {
            val root = inflater.inflate(R.layout.fragment_media_grid, parent, attachToParent)
            return MediaGridBinding(root, root.findViewById(R.id.recycler_view))
        }
    }
}
