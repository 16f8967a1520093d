package net.ixlalor.forums.ui.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.ixlalor.forums.ui.activity.NewThreadActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.ThreadDraftControl;

/**
 * The last step of the new-thread flow: the draft as it will be posted (its section, title and
 * text), read from the flow's draft.
 */
public class PreviewThreadFragment extends BaseFragment {
    private TextView forumView;
    private TextView titleView;
    private TextView contentView;

    public static PreviewThreadFragment newInstance() {
        return new PreviewThreadFragment();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        forumView = new TextView(context);
        forumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        column.addView(forumView);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(0, padding / 2, 0, padding / 2);
        column.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        column.addView(contentView);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return scroll;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initContent() {
        if (!(q() instanceof NewThreadActivity)) {
            return;
        }
        ThreadDraftControl draft = ((NewThreadActivity) q()).getDraftControl();
        if (draft == null) {
            return;
        }
        forumView.setText(draft.getForumName(q()));
        titleView.setText(draft.getThreadTitle());
        contentView.setText(draft.getContentPlainText());
    }
}
