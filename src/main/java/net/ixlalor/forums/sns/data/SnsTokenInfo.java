/*
 * A serializable holder for a user id and its access and refresh tokens. The values can only be
 * set through the three-argument constructor, and the empty constructor leaves 0 and nulls.
 */
package net.ixlalor.forums.sns.data;

import java.io.Serializable;

public class SnsTokenInfo implements Serializable {

    private int user_id;
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public SnsTokenInfo() {
    }

    public SnsTokenInfo(int user_id, String access_token, String refresh_token) {
        this.user_id = user_id;
        this.access_token = access_token;
        this.refresh_token = refresh_token;
    }

    /**
     * Prints both token values in full alongside the user id.
     */
    @Override
    public String toString() {
        return "[SnsTokenInfo] user_id = " + user_id +
                "; access_token = " + access_token +
                "; refresh_token = " + refresh_token;
    }
}
