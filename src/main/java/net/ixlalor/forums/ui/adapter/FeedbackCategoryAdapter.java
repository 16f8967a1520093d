/*
 * Shows feedback category titles in a list, one row per FeedbackCategoryNodeDTO. Each row is
 * inflated from item_feedback_category_list and wrapped in a FeedbackCategoryListHolder, which
 * looks up the name text and the divider view once. The b override then writes the node title and
 * shows the divider under every row except the last, by comparing the position with getCount.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.FeedbackCategoryNodeDTO;

public class FeedbackCategoryAdapter extends ListAdapter<FeedbackCategoryNodeDTO> {
    public FeedbackCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void d(List<FeedbackCategoryNodeDTO> list) {
        super.d(list);
    }

    @Override
    public ViewHolder a(Context context, int i, FeedbackCategoryNodeDTO item) {
        // Inflating with a null parent means the root layout parameters in the item layout are not
        // resolved against any parent.
        return new FeedbackCategoryListHolder(LayoutInflater.from(
                i()).inflate(R.layout.item_feedback_category_list, null));
    }

    @Override
    public void b(ViewHolder viewHolder, final int position, FeedbackCategoryNodeDTO bean) {
        FeedbackCategoryListHolder feedbackCategoryListHolder = (FeedbackCategoryListHolder) viewHolder;

        feedbackCategoryListHolder.categoryName.setText(bean.getTitle());

        // Hide the divider below the last item
        if(position < this.getCount() - 1) {
            feedbackCategoryListHolder.divider.setVisibility(View.VISIBLE);
        } else {
            feedbackCategoryListHolder.divider.setVisibility(View.GONE);
        }
    }

    public class FeedbackCategoryListHolder extends ViewHolder {
        public TextView categoryName;
        public View divider;

        public FeedbackCategoryListHolder(View itemView) {
            super(itemView);
            // The ids must exist in item_feedback_category_list, or categoryName and divider stay
            // null and binding fails.
            categoryName = (TextView)findViewById(R.id.tv_category_name);
            divider = findViewById(R.id.divider);
        }
    }
}
