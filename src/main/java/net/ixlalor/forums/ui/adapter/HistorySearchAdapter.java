/*
 * Supplies history keywords to a dropdown through the Filterable interface that auto-complete
 * views use. items starts null and is only assigned in the filter's publishResults, and getCount
 * treats null as zero rows. The filter's performFiltering returns an empty FilterResults, whose
 * values are null and count 0. Publishing that result therefore sets items to null and invalidates
 * the data set. getView inflates dropdown_history_keyword rows and reuses them through a
 * tag-stored ViewHolder.
 */
package net.ixlalor.forums.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

import net.ixlalor.forums.R;

public class HistorySearchAdapter extends BaseAdapter implements Filterable {

    private List<String> items;
    private ArrayFilter arrayFilter;
    /**
     * There is no constructor taking a Context, so the inflater is created lazily from the
     * parent's context on the first getView.
     */
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        // A single ArrayFilter is created on first request and reused after that.
        if (arrayFilter == null) {
            arrayFilter = new ArrayFilter();
        }
        return arrayFilter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the first row inflation creates the inflater, and every later row reuses it.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            convertView = inflater.inflate(R.layout.dropdown_history_keyword,
                    parent, false);
            holder.keywordView = (TextView) convertView
                    .findViewById(R.id.tv_history_keyword);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String keyword = items.get(position);
        holder.keywordView.setText(keyword);

        return convertView;
    }

    static class ViewHolder {
        public TextView keywordView;
    }

    private class ArrayFilter extends Filter {

        // No filtering is performed; always returns empty results
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // With the empty results from performFiltering, values is null and count is 0, so
            // items becomes null and getCount reports 0.
            items = (List<String>) results.values;
            // A positive count redraws with the new items. Otherwise notifyDataSetInvalidated
            // tells the widget the data is no longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
