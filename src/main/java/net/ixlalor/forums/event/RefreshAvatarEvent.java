package net.ixlalor.forums.event;

/**
 * The user's new avatar address.
 */
public class RefreshAvatarEvent {
    private final String avatarUrl;

    public RefreshAvatarEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
