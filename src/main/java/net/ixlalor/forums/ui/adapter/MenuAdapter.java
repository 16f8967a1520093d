/*
 * Binds menu entries to rows, each showing a name. A selected entry gets its own ripple background
 * and text colour, and isShowMenuImage toggles an optional image. Every row uses the same layout.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.MenuEntity;

public class MenuAdapter extends ListAdapter<MenuEntity> {

    /**
     * Protected, so instances come only from subclasses or classes in this package.
     */
    protected MenuAdapter() {
        super(null);
    }

    @Override
    public void bindViewHolder(ViewHolder totalHolder, int type, MenuEntity mData) {
        MenuAdapter.MenuHolder holder = (MenuAdapter.MenuHolder) totalHolder;
        holder.nameText.setText(mData.getName());

        // Both branches set the background and colour because a reused row may have shown the
        // other state.
        if (mData.isSelected()) {
            holder.containerView.setBackgroundResource(R.drawable.ripple_main_menu_item_selected);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.menu_item_selected_text_color));
        } else {
            holder.containerView.setBackgroundResource(R.drawable.ripple_main_menu_item);
            holder.nameText.setTextColor(getContext().getResources().getColor(R.color.text1));
        }

        // Set on every bind for the same reason, so a row never keeps the image of an earlier
        // entry.
        if (mData.isShowMenuImage()) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, int type, MenuEntity t) {
        return new MenuAdapter.MenuHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_main_menu, null));
    }

    public class MenuHolder extends ViewHolder {
        public TextView nameText = (TextView) findViewById(R.id.tv_menu_name);
        public View containerView = findViewById(R.id.container_menu_item);
        public View imageView = findViewById(R.id.iv_menu_image);

        public MenuHolder(View view) {
            super(view);
        }
    }
}
