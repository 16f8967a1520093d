package io.galvafen.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a list of items; a subclass makes the row holder (createViewHolder or a)
 * and fills it (bindViewHolder or b).
 */
public abstract class ListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data = new ArrayList<>();

    public ListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context i() {
        return context;
    }

    public List<T> getList() {
        return data;
    }

    /**
     * Replaces the items.
     */
    public void setData(List<T> newData) {
        setDataCollection(newData);
    }

    public void d(List<T> newData) {
        setData(newData);
    }

    public void setDataCollection(Collection<T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void e(List<T> items) {
        appendItems(items);
    }

    public void add(T item) {
        addItem(item);
    }

    public void add(T item, int position) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        appendItems(items);
    }

    /**
     * Puts the items before the ones already held.
     */
    public void prependAll(List<T> items) {
        if (items != null) {
            data.addAll(0, items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        clearItems();
    }

    public void c(T item) {
        addItem(item);
    }

    public void clearItems() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewHolder createViewHolder(Context context, int position, T item) {
        return a(context, position, item);
    }

    public ViewHolder a(Context context, int position, T item) {
        throw new UnsupportedOperationException("createViewHolder is not implemented");
    }

    public void bindViewHolder(ViewHolder holder, int position, T item) {
        b(holder, position, item);
    }

    public void b(ViewHolder holder, int position, T item) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = createViewHolder(context, position, item);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, position, item);
        return convertView;
    }
}
