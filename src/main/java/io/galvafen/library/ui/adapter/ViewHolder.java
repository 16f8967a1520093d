package io.galvafen.library.ui.adapter;

import android.view.View;

/**
 * Holds the row view of a ListAdapter.
 */
public class ViewHolder {
    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public View a(int id) {
        return findViewById(id);
    }
}
