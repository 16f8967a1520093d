/*
 * Exposes a list of UserFollowDTO as a public field, null until assigned.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class UserFollowListDTO {
    public List<UserFollowDTO> users;
}
