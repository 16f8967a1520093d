package net.ixlalor.forums.dto;

import java.io.Serializable;

/**
 * What the user may do with a post.
 */
public class PostPermissionDTO implements Serializable {
    private boolean report;

    public boolean isReport() {
        return report;
    }
}
