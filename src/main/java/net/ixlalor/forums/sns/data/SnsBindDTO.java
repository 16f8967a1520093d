/*
 * Response wrapper whose inherited data payload is typed as UserInfo. getUserInfo simply exposes
 * that payload.
 */
package net.ixlalor.forums.sns.data;

import net.ixlalor.forums.dto.AbstractErrMsgDTO;

public class SnsBindDTO extends AbstractErrMsgDTO<SnsBindDTO.UserInfo>  {

    public UserInfo getUserInfo() {
        return data;
    }

    /**
     * Of the five fields, only id and remember_token have getters.
     */
    public class UserInfo {
        private int id;

        private String email;

        private String remember_token;

        private String username;

        private String confirmation_code;

        public int getId() {
            return id;
        }

        public String getRemember_token() {
            return remember_token;
        }
    }
}
