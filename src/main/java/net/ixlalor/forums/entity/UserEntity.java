package net.ixlalor.forums.entity;

/**
 * A user found by the user search.
 */
public class UserEntity {
    private int uid;
    private String username;
    private String avatar;

    public UserEntity(int uid, String username, String avatar) {
        this.uid = uid;
        this.username = username;
        this.avatar = avatar;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
