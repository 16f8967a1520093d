/*
 * Lists feedback sub-categories, one FeedbackCategoryNodeDTO per row. Each row is inflated from
 * item_feedback_sub_category_list into a FeedbackSubCategoryListHolder, and b writes only the node
 * title into it. Unlike the category list, these rows have no divider handling.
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

public class FeedbackSubCategoryAdapter extends ListAdapter<FeedbackCategoryNodeDTO> {
    public FeedbackSubCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void d(List<FeedbackCategoryNodeDTO> list) {
        super.d(list);
    }

    @Override
    public ViewHolder a(Context context, int i, FeedbackCategoryNodeDTO item) {
        return new FeedbackSubCategoryListHolder(LayoutInflater.from(
                i()).inflate(R.layout.item_feedback_sub_category_list, null));
    }

    @Override
    public void b(ViewHolder viewHolder, final int position, FeedbackCategoryNodeDTO bean) {
        // The cast holds because the a override here only creates FeedbackSubCategoryListHolder
        // instances; any other holder type would throw ClassCastException.
        FeedbackSubCategoryListHolder subCategoryHolder = (FeedbackSubCategoryListHolder)viewHolder;

        subCategoryHolder.subCategoryName.setText(bean.getTitle());
    }

    public class FeedbackSubCategoryListHolder extends ViewHolder {
        public TextView subCategoryName;

        public FeedbackSubCategoryListHolder(View itemView) {
            super(itemView);
            // The view is looked up once when the holder is built, so binding does no further
            // findViewById calls.
            subCategoryName = (TextView)findViewById(R.id.tv_sub_category_name);
        }
    }
}
