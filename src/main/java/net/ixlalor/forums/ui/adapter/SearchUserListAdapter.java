/*
 * Lists users found by a search, showing each one's avatar, user title and name. Every
 * case-insensitive literal occurrence of the search keyword in the name is coloured. The keyword
 * is fixed at construction, and rows are created and bound through the base ListAdapter's calls.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.UserInfoDTO;

public class SearchUserListAdapter extends ListAdapter<UserInfoDTO> {
    /**
     * Search text; null or empty shows names without highlighting.
     */
    private String keyword;

    public SearchUserListAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, UserInfoDTO userInfo) {
        return new SearchUserListHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_user_list, null));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position, UserInfoDTO userInfo) {
        SearchUserListHolder holder = (SearchUserListHolder) viewHolder;
        Glide.with(holder.avatarView).load(userInfo.getLinks().getAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(holder.avatarView);
        holder.userTitleView.setText(userInfo.getUserTitle());
        if (!TextUtils.isEmpty(keyword)) {
            SpannableString span = new SpannableString(userInfo.getUserName());
            // the keyword is user input, match it literally
            Pattern pattern_title = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            Matcher matcher = pattern_title.matcher(userInfo.getUserName());
            // Each non-overlapping occurrence gets its own span; for example, keyword "an" on
            // "Anna" colours chars 0 to 2 only, because matching resumes at "na".
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.search_keyword_highlight_new));
                span.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.userNameView.setText(span);
        } else {
            // Without a keyword the plain name is set, which also drops spans left by a reused
            // row.
            holder.userNameView.setText(userInfo.getUserName());
        }
    }

    /**
     * Caches the avatar, name and title views of one row, found once by id.
     */
    public class SearchUserListHolder extends ViewHolder {
        public ImageView avatarView;

        public TextView userNameView;

        public TextView userTitleView;

        private SearchUserListHolder(View view) {
            super(view);
            this.avatarView = (ImageView) findViewById(R.id.iv_avatar);
            this.userNameView = (TextView) findViewById(R.id.tv_user_name);
            this.userTitleView = (TextView) findViewById(R.id.tv_user_title);
        }
    }
}
