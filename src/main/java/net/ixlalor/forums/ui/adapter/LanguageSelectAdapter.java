/*
 * Shows languages as checkbox rows from which the signed-in user may pick at most five. The
 * constructor reads the stored number of selected languages for the current user id. onClick
 * toggles the tapped entry, keeps the count in step, logs an analytics event, saves the new state
 * through LanguageManager and redraws the list. Each row's container carries its entry as its tag,
 * so the adapter serves as the one click listener for all rows.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.LanguageEntity;
import net.ixlalor.forums.storage.database.LanguageManager;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;

public class LanguageSelectAdapter extends ListAdapter<LanguageEntity> implements View.OnClickListener {
    /**
     * Starts from the stored count and changes only in onClick, one step per accepted tap.
     */
    private int selectedCount = 0;
    private int maxSelectCount = 5;
    private LanguageManager mLanguageManager;

    public LanguageSelectAdapter(Context context) {
        super(context);
        mLanguageManager = LanguageManager.getInstance(context.getApplicationContext());
        selectedCount = mLanguageManager.countSelectedLanguages(AccountHelperNew.getUserId());
    }

    @Override
    public void bindViewHolder(ViewHolder totalHolder, int type, LanguageEntity mData) {
        LanguageSelectAdapter.LanguageHolder holder = (LanguageSelectAdapter.LanguageHolder) totalHolder;
        holder.titleText.setText(mData.getValue());
        if (!TextUtils.isEmpty(mData.getSummary())) {
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.summaryText.setText(mData.getSummary());
        } else {
            holder.summaryText.setVisibility(View.GONE);
        }
        holder.checkBox.setChecked(mData.isSelected());

        // Selected entries get a highlight title colour; both branches set it because rows are
        // reused.
        if (mData.isSelected()) {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.selected_text_color));
        } else {
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.text1));
        }

        holder.containerView.setTag(mData);
        holder.containerView.setOnClickListener(this);
    }

    @Override
    public ViewHolder createViewHolder(Context context, int type, LanguageEntity t) {
        return new LanguageSelectAdapter.LanguageHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_language_select, null));
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof LanguageEntity) {
            LanguageEntity data = (LanguageEntity) tag;
            if (data.isSelected()) {
                selectedCount--;
                data.setSelected(false);
                ForumsAnalyticsHelperKt.logRemoveLanguage(data.getKey());
            } else {
                // The limit applies only to adding. With five selected, a sixth tap shows a toast
                // and changes nothing, while unselecting is always allowed.
                if (selectedCount >= maxSelectCount) {
                    UIHelper.showToastText(getContext(), getContext().getString(R.string.language_too_manny, String.valueOf(maxSelectCount)));
                    return;
                }
                selectedCount++;
                data.setSelected(true);
                ForumsAnalyticsHelperKt.logAddLanguage(data.getKey());
            }

            // The state is saved under the entry's own belongUserId and key, after the in-memory
            // flag has already changed.
            mLanguageManager.updateSelected(data.getBelongUserId(), data.getKey(), data.isSelected());
            notifyDataSetChanged();
        }
    }

    public class LanguageHolder extends ViewHolder {
        public View containerView = findViewById(R.id.view_item_container);
        public TextView titleText = (TextView) findViewById(R.id.tv_title);
        public TextView summaryText = (TextView) findViewById(R.id.tv_summary);
        public CheckBox checkBox = (CheckBox) findViewById(R.id.cb_add);

        public LanguageHolder(View view) {
            super(view);
        }

    }
}
