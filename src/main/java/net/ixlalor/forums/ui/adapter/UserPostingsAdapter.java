package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.dto.ThreadItemDTO;
import net.ixlalor.forums.dto.UserPostDTO;
import net.ixlalor.forums.dto.UserThreadDTO;
import net.ixlalor.forums.entity.UserPostingsEntity;

/**
 * A user's postings: the threads they started ("thread", shown by the thread's title) and their
 * replies ("post", shown by the title of the thread they replied in, as "Re: title").
 */
public class UserPostingsAdapter extends ListAdapter<UserPostingsEntity> {

    public UserPostingsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(Context context, int position, UserPostingsEntity item) {
        TextView title = new TextView(i());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, i().getResources().getDisplayMetrics());
        title.setPadding(padding, padding / 4 * 3, padding, padding / 4 * 3);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setMaxLines(2);
        return new PostingHolder(title);
    }

    @Override
    public void b(ViewHolder viewHolder, int position, UserPostingsEntity entity) {
        ((PostingHolder) viewHolder).title.setText(titleOf(entity));
    }

    static String titleOf(UserPostingsEntity entity) {
        if (entity == null) {
            return "";
        }
        Object content = entity.getContent();
        if (content instanceof UserThreadDTO) {
            return plain(((UserThreadDTO) content).getThreadTitle());
        }
        if (content instanceof UserPostDTO) {
            ThreadItemDTO thread = ((UserPostDTO) content).getThread();
            return "Re: " + (thread == null ? "" : plain(thread.getThreadTitle()));
        }
        return "";
    }

    private static String plain(String html) {
        return html == null ? "" : Html.fromHtml(html).toString();
    }

    static class PostingHolder extends ViewHolder {
        final TextView title;

        PostingHolder(View view) {
            super(view);
            title = (TextView) view;
        }
    }
}
