/*
 * Shows user search results, each row holding the user's round avatar, user name and user title.
 * Rows are inflated from item_participants_searched_result and filled in bindViewHolder from one
 * UserInfoDTO each.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.UserInfoDTO;

public class ParticipantsSearchedResultAdapter extends ListAdapter<UserInfoDTO> {

    public ParticipantsSearchedResultAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder createViewHolder(Context context, int position, UserInfoDTO dto) {
        return new ParticipantsSearchedResultItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_participants_searched_result, null));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, UserInfoDTO dto) {
        ParticipantsSearchedResultItemHolder itemHolder = (ParticipantsSearchedResultItemHolder) holder;
        // The avatar URL comes from the user's links, so getLinks() must be non-null for every
        // item. The image is drawn with the shared round avatar options.
        Glide
                .with(itemHolder.avatar)
                .load(dto.getLinks().getAvatar())
                .apply(Constants.OPTION_AVATAR_ROUND)
                .into(itemHolder.avatar);
        itemHolder.userName.setText(dto.getUserName());
        itemHolder.userTitle.setText(dto.getUserTitle());
    }

    /**
     * Field initializers run after super(view), so the three views are looked up once, when the
     * holder is created.
     */
    public class ParticipantsSearchedResultItemHolder extends ViewHolder {
        public ImageView avatar = findView(R.id.iv_avatar);
        public TextView userName = findView(R.id.tv_user_name);
        public TextView userTitle = findView(R.id.tv_user_title);

        public ParticipantsSearchedResultItemHolder(View view) {
            super(view);
        }
    }
}
