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

    /**
     * The row's view with this id, typed as the caller's field.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }
}
