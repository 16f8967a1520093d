/*
 * Lists users from UserFollowDTO items, one row each from item_follow_list. Each row shows the
 * user's small avatar, loaded by Glide with the round avatar options from Constants, and the
 * username. The holder finds both views once, and the b override only fills them.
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

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.UserFollowDTO;

public class FollowAdapter extends ListAdapter<UserFollowDTO> {

    public FollowAdapter(Context context) {
        super(context);
    }

    @Override
    public void d(List<UserFollowDTO> list) {
        super.d(list);
    }

    @Override
    public ViewHolder a(Context context, int i, UserFollowDTO item) {
        return new FollowersItemListHolder(LayoutInflater.from(
                i()).inflate(R.layout.item_follow_list, null));
    }

    @Override
    public void b(ViewHolder viewHolder, final int position, UserFollowDTO bean) {
        FollowersItemListHolder followersItemListHolder = (FollowersItemListHolder)viewHolder;

        // Glide.with on the view ties the load to the lifecycle of the screen holding it. into()
        // on a view replaces any earlier request for that view, so a reused row does not receive a
        // previous user's avatar.
        Glide.with(followersItemListHolder.avatarView)
                .load(bean.avatar_small)
                .apply(Constants.OPTION_AVATAR_ROUND)
                .into(followersItemListHolder.avatarView);
        followersItemListHolder.nameView.setText(bean.username);
    }

    public class FollowersItemListHolder extends ViewHolder {
        public ImageView avatarView;
        public TextView nameView;

        public FollowersItemListHolder(View itemView) {
            // Both ids must exist in item_follow_list, or the fields stay null and binding fails.
            super(itemView);

            avatarView = (ImageView)findViewById(R.id.action_followers_avatar);
            nameView = (TextView)findViewById(R.id.action_followers_name);
        }
    }
}
