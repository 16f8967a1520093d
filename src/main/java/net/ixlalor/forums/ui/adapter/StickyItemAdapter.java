/*
 * Shows the pinned threads of a thread list as title rows with a solved tag. setData keeps only
 * threads that have a first post and are either sticky or flagged to ignore language. The bind
 * step renders only the title and the tag.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.common.collect.Collections2;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import java.util.Collection;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.ThreadItemDTO;

public class StickyItemAdapter extends ListAdapter<ThreadItemDTO> {
    public StickyItemAdapter(Context context) {
        super(context);
    }

    /**
     * Null input is ignored and the current rows stay; Collections2.filter gives a live view over
     * newData, not a copy.
     */
    @Override
    public void setData(List<ThreadItemDTO> newData) {
        if (newData == null) {
            return;
        }

        Collection<ThreadItemDTO> filteredCollection = Collections2.filter(newData,
                threadItemDTO -> threadItemDTO.getFirstPost() != null &&
                        (threadItemDTO.isThreadIsSticky() || threadItemDTO.isThreadIsIgnoreLanguage()));
        super.setDataCollection(filteredCollection);
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, ThreadItemDTO threadItem) {
        return new StickyItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sticky_list, null));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position, ThreadItemDTO threadItem) {
        StickyItemHolder holder = (StickyItemHolder) viewHolder;
        String title = threadItem.getThreadTitle();
        // The title is parsed as HTML, so entities and markup in it render instead of showing as
        // raw text.
        holder.titleView.setText(Html.fromHtml(title));

        // A best answer id above 0 marks the thread as solved. Both branches set visibility
        // because the tag view is reused across rows.
        if (threadItem.getBestAnswerId() > 0) {
            holder.solvedTagView.setVisibility(View.VISIBLE);
        } else {
            holder.solvedTagView.setVisibility(View.GONE);
        }
    }

    public class StickyItemHolder extends ViewHolder {
        public TextView solvedTagView;

        public TextView titleView;

        public StickyItemHolder(View view) {
            super(view);

            solvedTagView = (TextView) findViewById(R.id.tv_solved_tag);
            titleView = (TextView) findViewById(R.id.tv_thread_title);
        }
    }
}
