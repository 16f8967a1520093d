/*
 * Shown when a search finds nothing, offering two actions: writing a new thread in a fixed forum,
 * and sending feedback. The feedback button is visible only when the feedback toolbox is
 * available. Each action first needs a network connection, showing a toast otherwise, and then a
 * logged-in account, starting login otherwise; only after both checks does it start its activity.
 */
package net.ixlalor.forums.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.util.NetworkUtils;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.NewThreadActivity;
import net.ixlalor.forums.ui.activity.UserFeedbackActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FeedbackToolBoxHelper;

public class SearchNoContentFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private View newThreadButton;
    private View feedbackButton;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_no_content;
    }

    @Override
    public void initContent() {

    }

    private void openFeedback() {
        if (NetworkUtils.isNetworkConnected(getActivity()) == false) {
            UIHelper.showToast(getActivity(), R.string.toast_no_network);
            return;
        }

        // Starting login ends this tap, so opening the feedback screen takes another tap.
        if (AccountHelperNew.isLoggedIn() == false) {
            AccountHelperNew.startLogin(getActivity());
            return;
        }

        Intent intent = new Intent(getActivity(), UserFeedbackActivity.class);
        startActivity(intent);
    }

    private void openNewThread() {
        if (NetworkUtils.isNetworkConnected(getActivity()) == false) {
            UIHelper.showToast(getActivity(), R.string.toast_no_network);
            return;
        }

        if (AccountHelperNew.isLoggedIn() == false) {
            AccountHelperNew.startLogin(getActivity());
            return;
        }

        // The category id is kept as a string but passed as an int, so it must stay a decimal
        // integer or Integer.parseInt throws.
        String cateId = "279";
        String cateName = "Starting Point";

        Intent intent = new Intent(getActivity(), NewThreadActivity.class);
        Bundle data = new Bundle();
        data.putInt("forum_id", Integer.parseInt(cateId));
        data.putString("forum_name", cateName);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void readArguments() {
        rootView = getView();
    }

    @Override
    public void initViews() {
        if (null != rootView) {
            newThreadButton = rootView.findViewById(R.id.action_new_thread);
            feedbackButton = rootView.findViewById(R.id.action_feedback);

            // The toolbox check runs once, when the views are set up, so the button's visibility
            // isn't updated afterwards.
            if (FeedbackToolBoxHelper.INSTANCE.isFeedbackToolBoxAvailable(getActivity())) {
                feedbackButton.setVisibility(View.VISIBLE);
            } else {
                feedbackButton.setVisibility(View.GONE);
            }

            newThreadButton.setOnClickListener(this);
            feedbackButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_feedback:
                openFeedback();
                break;
            case R.id.action_new_thread:
                openNewThread();
                break;
        }
    }
}
