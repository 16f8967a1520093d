/*
 * Shows the user tab of a search result, listing users parsed once from JSON passed in the
 * fragment arguments; it makes no request of its own. Tapping a user opens the own user-center
 * screen when logged in with a matching user id, and otherwise the other-user screen. Both screens
 * receive the tapped id under key_user_id.
 */
package net.ixlalor.forums.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import io.galvafen.library.common.UIHelper;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.gson.GsonUtils;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.dto.UsersListDTO;
import net.ixlalor.forums.ui.activity.MyUserCenterActivity;
import net.ixlalor.forums.ui.activity.OtherUserCenterActivity;
import net.ixlalor.forums.ui.adapter.SearchUserListAdapter;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.AnalyticsHelperKt;

/**
 * Search result user tab.
 *
 */
public class SearchResultUserFragment extends BaseFragment {
    private View rootView;
    // User ListView.
    private ListView userListView;
    // User Adapter.
    private SearchUserListAdapter userAdapter;
    // User list json.
    private String userListJson;
    // Search content.
    private String searchWord;

    @Override
    public void readArguments() {
        rootView = R();
        Bundle args = v();
        // Without arguments userListJson stays null, which loadUsers treats as empty, so the list
        // stays blank.
        if (args != null && !args.isEmpty()) {
            searchWord = args.getString("key_search_word", "");
            userListJson = args.getString("key_search_user_list", "");
        }
    }

    @Override
    public void initViews() {
        if (rootView != null) {
            userListView = (ListView) rootView.findViewById(R.id.lv_user);

            userListView.setOnItemClickListener((parent, view, position, id) ->
                    onUserItemClick(parent, view, position, id));
        }
    }

    @Override
    public void initContent() {
        userAdapter = new SearchUserListAdapter(q(), searchWord);
        userListView.setAdapter(userAdapter);
        loadUsers();
    }

    private void onUserItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfoDTO user = userAdapter.getItem(position);
        if (NetworkUtils.isNetworkAvailable(y())) {
            // Only a logged-in user whose id equals the tapped one goes to the own-profile screen;
            // everyone else, including logged-out viewers, gets the other-user screen.
            if (AccountHelperNew.isLoggedIn()) {
                if (AccountHelperNew.getUserId() == user.getUserId()) {
                    Intent intent = new Intent(y(), MyUserCenterActivity.class);
                    intent.putExtra("key_user_id", user.getUserId());
                    z1(intent);
                } else {
                    Intent intent = new Intent(y(), OtherUserCenterActivity.class);
                    intent.putExtra("key_user_id", user.getUserId());
                    z1(intent);
                }
            } else {
                Intent intent = new Intent(y(), OtherUserCenterActivity.class);
                intent.putExtra("key_user_id", user.getUserId());
                z1(intent);
            }
        } else {
            UIHelper.showToast(y(), R.string.toast_no_network);
        }
        // The event is logged whether or not the network was available.
        trackUserClick();
    }

    private void trackUserClick() {
        AnalyticsHelperKt.logEvent("click_search_result_entry",
                builder -> {
                    builder.put("search_type", "Member");

                    return null;
                });
    }

    private void loadUsers() {
        // An empty or missing JSON string leaves the adapter empty; this tab has no later fetch or
        // paging.
        if (!TextUtils.isEmpty(userListJson)) {
            List<UserInfoDTO> users = GsonUtils.fromJson(userListJson, UsersListDTO.class).getUsers();
            userAdapter.addAll(users);
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_result_user;
    }
}
