/*
 * Handles a user search response like the thread search, but it first maps each returned user to a
 * UserEntity and adds each user name to the shared keyword list. It then reports the users,
 * followed by the updated keywords.
 */
package net.ixlalor.forums.util;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.dto.UserInfoDTO;
import net.ixlalor.forums.dto.UsersListDTO;
import net.ixlalor.forums.entity.UserEntity;

class SearchUsersListener extends HttpResponseListener {
    SearchControl searchControl;
    SearchControl.OnSearchActionListener listener;
    String keyword;

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        listener.onUserSearchEmpty();
    }

    @Override
    public void onSuccess(HttpResponse response) {
        List<UserInfoDTO> list = response.convert(UsersListDTO.class).getUsers();
        if (list == null || list.size() <= 0) {
            listener.onUserSearchEmpty();
        } else {
            searchControl.saveSearchHistory(keyword);
            List<UserEntity> userEntities = new ArrayList<>();
            for (UserInfoDTO userInfoDTO : list) {
                userEntities.add(new UserEntity(userInfoDTO.getUserId(), userInfoDTO.getUserName(), userInfoDTO.getLinks().getAvatar()));
                // The keyword list belongs to searchControl and is passed whole to
                // onKeywordsUpdated after the users are reported.
                searchControl.keywords.addNewKeyword(userInfoDTO.getUserName());
            }
            listener.onUsersFound(keyword, userEntities);
            listener.onKeywordsUpdated(searchControl.keywords);
        }
    }
}
