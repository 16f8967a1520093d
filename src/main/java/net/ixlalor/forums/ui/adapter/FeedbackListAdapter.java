/*
 * Renders a user's feedback entries as rows with a title, status, description and creation time.
 * Title and description arrive as HTML and are turned into plain text with Html.fromHtml before
 * being shortened. The title is cut to 60 characters with a " ..." marker, and the description to
 * 180 characters with no marker. Null title, status or description fields show as empty text, and
 * the post date is formatted by TimeUtil.formatTime.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.FeedbackListItemDTO;
import net.ixlalor.forums.util.TimeUtil;

public class FeedbackListAdapter extends ListAdapter<FeedbackListItemDTO> {

    public FeedbackListAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps at most the first 180 characters and adds no ellipsis: a 200-character description
     * comes back as 180 characters. Null or empty input is returned unchanged.
     */
    private String truncateDescription(String description) {
        if(TextUtils.isEmpty(description)) {
            return description;
        }

        if(description.length() > 180) {
            description = description.substring(0, 180);
        }

        return description;
    }

    /**
     * A 75-character title becomes its first 60 characters plus " ...", 64 characters in all. A
     * title of exactly 60 characters is not changed, and null or empty input is returned as is.
     */
    private String ellipsizeTitle(String title) {
        if(TextUtils.isEmpty(title)) {
            return title;
        }

        if(title.length() > 60) {
            title = title.substring(0, 60) + " ...";
        }

        return title;
    }

    @Override
    public ViewHolder a(Context context, int i, FeedbackListItemDTO item) {
        return new FeedbackListItemHolder(LayoutInflater.from(
                i()).inflate(R.layout.item_my_feedback_list, null));
    }

    @Override
    public void b(ViewHolder viewHolder, final int position, FeedbackListItemDTO bean) {
        FeedbackListItemHolder itemHolder = (FeedbackListItemHolder)viewHolder;

        // The null check keeps null away from Html.fromHtml and clears text a reused holder may
        // still show.
        if(null == bean.getTitle()) {
            itemHolder.titleView.setText("");
        } else {
            itemHolder.titleView.setText(ellipsizeTitle(Html.fromHtml(bean.getTitle()).toString()));
        }

        if(null == bean.getStatus_text()) {
            itemHolder.statusView.setText("");
        } else {
            itemHolder.statusView.setText(bean.getStatus_text());
        }

        if(null == bean.getInfo()) {
            itemHolder.descriptionView.setText("");
        } else {
            // Shortening happens after HTML conversion, so the 180 limit counts visible characters
            // rather than markup.
            itemHolder.descriptionView.setText(truncateDescription(Html.fromHtml(bean.getInfo()).toString()));
        }

        itemHolder.createTimeView.setText(TimeUtil.formatTime(bean.getPost_date()));
    }

    public class FeedbackListItemHolder extends ViewHolder{
        public TextView titleView;
        public TextView statusView;
        public TextView descriptionView;
        public TextView createTimeView;

        public FeedbackListItemHolder(View itemView) {
            super(itemView);

            titleView = (TextView)findViewById(R.id.tv_feedback_title);
            statusView = (TextView)findViewById(R.id.tv_feedback_status);
            descriptionView = (TextView)findViewById(R.id.tv_feedback_description);
            createTimeView = (TextView)findViewById(R.id.tv_create_time);
        }
    }
}
