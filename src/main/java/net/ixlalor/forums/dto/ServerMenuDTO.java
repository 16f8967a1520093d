/*
 * Holds forum ids as a list of Strings; the getter and setter share the same list reference
 * without copying.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class ServerMenuDTO {
    private List<String> forum_ids;

    public List<String> getForum_ids() {
        return this.forum_ids;
    }

    public void setForum_ids(List<String> forum_ids) {
        this.forum_ids = forum_ids;
    }
}
