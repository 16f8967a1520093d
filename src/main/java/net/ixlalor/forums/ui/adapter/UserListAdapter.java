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
import net.ixlalor.forums.entity.UserEntity;

/**
 * Users found by a search, each as a round avatar over the user name (the horizontal user row of
 * the search results).
 */
public class UserListAdapter extends ListAdapter<UserEntity> {

    public UserListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, UserEntity user) {
        return new UserHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_search_user_list, null));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position, UserEntity user) {
        UserHolder holder = (UserHolder) viewHolder;
        Glide.with(holder.avatarView).load(user.getAvatar()).apply(Constants.OPTION_AVATAR_ROUND).into(holder.avatarView);
        holder.userNameView.setText(user.getUsername());
    }

    private class UserHolder extends ViewHolder {
        private final ImageView avatarView;
        private final TextView userNameView;

        private UserHolder(View view) {
            super(view);
            avatarView = (ImageView) findViewById(R.id.iv_avatar);
            userNameView = (TextView) findViewById(R.id.tv_user_name);
        }
    }
}
