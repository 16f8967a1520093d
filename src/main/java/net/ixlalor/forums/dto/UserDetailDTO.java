/*
 * Pairs a UserInfoDTO with an ArrayList of Medal; only getters exist, so only reflection fills the
 * fields.
 */
package net.ixlalor.forums.dto;

import java.util.ArrayList;

public class UserDetailDTO {
    private ArrayList<Medal> medalList;
    private UserInfoDTO user;

    public ArrayList<Medal> getMedalList() {
        return this.medalList;
    }

    public UserInfoDTO getUser() {
        return this.user;
    }
}
