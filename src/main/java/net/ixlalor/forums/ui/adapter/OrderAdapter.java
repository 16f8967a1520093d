/*
 * Lists sort-order labels for a popup and colours the label equal to the selected order. It skips
 * any label already added since the last clear. seenItems records the labels behind that skipping,
 * and addItems and clearItems keep it in step with the list.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.common.collect.Collections2;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import java.util.HashSet;
import java.util.List;

import net.ixlalor.forums.R;

public class OrderAdapter extends ListAdapter<String> {

    private HashSet<String> seenItems = new HashSet<>();
    private Context context;
    private String selectedOrder;

    public OrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    private boolean isNewItem(String dto) {
        return !seenItems.contains(dto);
    }

    /**
     * A null list is ignored. Strings already in seenItems are filtered out before appending, then
     * the whole batch is recorded: with seen {"a"}, adding ["a","b"] appends only "b". Repeats
     * inside one batch are not checked against each other, because seenItems is updated only after
     * the copy.
     */
    public void addItems(List<String> dataList) {
        if (dataList == null) {
            return;
        }
        super.appendItems(new java.util.ArrayList<>(Collections2.filter(dataList, dto -> isNewItem(dto))));
        seenItems.addAll(dataList);
    }

    @Override
    public void clearItems() {
        // Clearing seenItems as well lets labels that were shown before be added again.
        super.clearItems();
        seenItems.clear();
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, String dto) {
        return new OrderHolder(LayoutInflater.from(getContext()).inflate(R.layout.forum_order_item_view, null));
    }

    /**
     * Only stores the value; rows show it the next time they are bound.
     */
    public void setSelectedOrder(String order) {
        selectedOrder = order;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, String dto) {
        OrderHolder itemHolder = (OrderHolder) holder;
        itemHolder.text.setText(dto);
        // A null selectedOrder matches no row, so every label gets the normal colour.
        if (dto.equals(selectedOrder)) {
            itemHolder.text.setTextColor(context.getResources().getColor(R.color.popup_window_text_color_selected));
        } else {
            itemHolder.text.setTextColor(context.getResources().getColor(R.color.popup_window_text_color));
        }
    }

    private class OrderHolder extends ViewHolder {
        private TextView text = findView(R.id.list_item_text);

        private OrderHolder(View view) {
            super(view);
        }
    }

}
