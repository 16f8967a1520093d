package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.AlertDTO;
import net.ixlalor.forums.util.TimeUtil;

/**
 * The user's notifications: the sender's avatar, the notification's text (HTML from the server)
 * and its time; an unread notification's text is bold.
 */
public class AlertAdapter extends ListAdapter<AlertDTO> {

    public AlertAdapter(Context context) {
        super(context);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, i().getResources().getDisplayMetrics());
    }

    @Override
    public ViewHolder a(Context context, int position, AlertDTO item) {
        LinearLayout row = new LinearLayout(i());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        ImageView avatar = new ImageView(i());
        row.addView(avatar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(i());
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = dp(12);
        row.addView(texts, textsParams);
        TextView content = new TextView(i());
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(content);
        TextView time = new TextView(i());
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(time);
        return new AlertHolder(row, avatar, content, time);
    }

    @Override
    public void b(ViewHolder viewHolder, int position, AlertDTO alert) {
        AlertHolder holder = (AlertHolder) viewHolder;
        String html = alert.getNotification_html();
        holder.content.setText(html == null ? "" : Html.fromHtml(html).toString().trim());
        holder.content.setTypeface(null, alert.isNotification_is_unread() ? Typeface.BOLD : Typeface.NORMAL);
        holder.time.setText(TimeUtil.formatTime(alert.getNotification_create_date()));
        String avatar = alert.getLinks() == null ? null : alert.getLinks().getCreatorAvatar();
        if (avatar == null || avatar.isEmpty()) {
            holder.avatar.setImageDrawable(null);
        } else {
            Glide.with(holder.avatar).load(avatar).apply(Constants.OPTION_AVATAR_ROUND).into(holder.avatar);
        }
    }

    static class AlertHolder extends ViewHolder {
        final ImageView avatar;
        final TextView content;
        final TextView time;

        AlertHolder(View row, ImageView avatar, TextView content, TextView time) {
            super(row);
            this.avatar = avatar;
            this.content = content;
            this.time = time;
        }
    }
}
