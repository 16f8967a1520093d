/*
 * Shows popular search words as rows in the item_search_hot_word_list layout, one text view per
 * row filled from each SearchHotWordDTO's title.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.SearchHotWordDTO;

public class SearchHotWordAdapter extends ListAdapter<SearchHotWordDTO> {

    public SearchHotWordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, SearchHotWordDTO dto) {
        // Each holder inflates its own row layout with no parent view.
        return new SearchHotWordListHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_search_hot_word_list, null));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, SearchHotWordDTO dto) {
        SearchHotWordListHolder itemHolder = (SearchHotWordListHolder) holder;
        itemHolder.hotWord.setText(dto.getTitle());
    }

    /**
     * 热门搜索词部分
     */
    public class SearchHotWordListHolder extends ViewHolder {
        /**
         * Looked up once per holder, after super(view) has run.
         */
        public TextView hotWord = findView(R.id.action_hot_word);

        public SearchHotWordListHolder(View view) {
            super(view);
        }
    }
}
