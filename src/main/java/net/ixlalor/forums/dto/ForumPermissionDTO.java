package net.ixlalor.forums.dto;

import java.io.Serializable;

/**
 * What the user may do in a forum.
 */
public class ForumPermissionDTO implements Serializable {
    private boolean create_thread;

    public boolean isCreate_thread() {
        return create_thread;
    }
}
