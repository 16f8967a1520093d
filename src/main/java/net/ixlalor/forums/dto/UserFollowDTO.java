/*
 * One user entry as public fields: id, name and three avatar strings.
 */
package net.ixlalor.forums.dto;

public class UserFollowDTO {
    public String avatar;
    public String avatar_big;
    public String avatar_small;
    public int user_id;
    public String username;
}
