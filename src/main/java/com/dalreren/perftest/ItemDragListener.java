package com.dalreren.perftest;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for the start, movement and end of a list item drag.
 */
public interface ItemDragListener {
   void onItemDragEnd(RecyclerView.d0 viewHolder, int position);

   /**
    * Source and target positions are given together, so listeners can swap the items.
    */
   void onItemDragMoving(RecyclerView.d0 source, int fromPosition, RecyclerView.d0 target, int toPosition);

   void onItemDragStart(RecyclerView.d0 viewHolder, int position);
}
