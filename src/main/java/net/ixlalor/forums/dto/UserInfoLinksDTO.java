/*
 * Serializable set of user link strings read through Gson: avatar strings in three sizes,
 * followers and followings strings and a user_flag list. Annotated fields map snake_case JSON
 * keys, and the others match by field name.
 */
package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInfoLinksDTO implements Serializable {
    private String avatar;
    /**
     * The avatar_big and avatar_small keys land in avatarBig and avatarSmall; plain avatar needs
     * no annotation because its name already matches.
     */
    @SerializedName("avatar_big")
    private String avatarBig;
    @SerializedName("avatar_small")
    private String avatarSmall;
    private String followers;
    private String followings;
    /**
     * getUserFlag returns the stored list itself, so changes made through it alter this object;
     * the setter keeps the caller's list without copying.
     */
    @SerializedName("user_flag")
    private List<String> userFlag;

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatarBig() {
        return this.avatarBig;
    }

    public String getAvatarSmall() {
        return this.avatarSmall;
    }

    public String getFollowers() {
        return this.followers;
    }

    public String getFollowings() {
        return this.followings;
    }

    public List<String> getUserFlag() {
        return this.userFlag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public void setFollowings(String followings) {
        this.followings = followings;
    }

    public void setUserFlag(List<String> userFlag) {
        this.userFlag = userFlag;
    }
}
