/*
 * Shows past search keywords, each row with a clear action that reports its keyword to the
 * fragment given at construction. The fragment is used as a listener only if it implements
 * ClearListener; otherwise clear taps do nothing.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlalor.support.core.fragment.app.Fragment;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;

public class SearchHistoryAdapter extends ListAdapter<String> {
    /**
     * Stays null when the fragment does not implement ClearListener; onClearClicked checks for
     * that before calling it.
     */
    private ClearListener clearListener;

    public interface ClearListener {
        void onClear(String value);
    }

    public SearchHistoryAdapter(Context context, Fragment fragment) {
        super(context);
        if (fragment instanceof ClearListener) {
            clearListener = (ClearListener) fragment;
        }
    }

    private void onClearClicked(String keyword, View view) {
        if (clearListener != null) {
            clearListener.onClear(keyword);
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, String keyword) {
        return new SearchHistoryListHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_search_history_list, null));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, String keyword) {
        SearchHistoryListHolder itemHolder = (SearchHistoryListHolder) holder;
        itemHolder.text.setText(keyword);
        // Each bind installs a listener that captures this row's keyword, so a tap reports the
        // word currently shown in the row.
        itemHolder.clearAction.setOnClickListener((view) -> {
            onClearClicked(keyword, view);
        });
    }

    public class SearchHistoryListHolder extends ViewHolder {
        public TextView text = findView(R.id.tv_search_history);
        public TextView clearAction = findView(R.id.action_clear_search_history);

        /**
         * Field initializers run after this super(view) call, so both views are looked up once per
         * holder.
         */
        private SearchHistoryListHolder(View view) {
            super(view);
        }
    }
}
