/*
 * Callbacks for the three phases of dragging a RecyclerView item: start, each move from a source
 * position to a target position, and end.
 */
package com.dalreren.perftest;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
   void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position);

   void onItemDragMoving(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

   void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position);
}
