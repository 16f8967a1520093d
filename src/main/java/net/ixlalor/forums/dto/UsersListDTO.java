/*
 * A list of UserInfoDTO with a getter only; it is filled by reflection and returned without
 * copying.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class UsersListDTO {
    private List<UserInfoDTO> users;

    public List<UserInfoDTO> getUsers() {
        return this.users;
    }
}
