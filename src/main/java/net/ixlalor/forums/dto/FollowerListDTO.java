/*
 * Wraps a list of FollowerDTO under the users field; it stays null until set.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class FollowerListDTO {
    private List<FollowerDTO> users;

    public List<FollowerDTO> getUsers() {
        return users;
    }

    public void setUsers(List<FollowerDTO> users) {
        this.users = users;
    }
}
