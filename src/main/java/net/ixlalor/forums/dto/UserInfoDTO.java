/*
 * Serializable user profile annotated for Gson: @SerializedName ties each annotated field to a
 * snake_case JSON key, so Java names can differ from the wire names. It nests a UserInfoLinksDTO
 * and an RccInfo. Every field has a getter, but only six have setters, so ids, counts, email,
 * dates, links and rccInfo are filled only by reflection, such as Gson, or by Java
 * deserialization.
 */
package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoDTO implements Serializable {
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("gender")
    private String gender;
    @SerializedName("links")
    private UserInfoLinksDTO links;
    /**
     * oneplusId has no annotation, so Gson matches it by its field name under the Gson instance's
     * naming policy.
     */
    private String oneplusId;
    @SerializedName("rccInfo")
    private RccInfo rccInfo;
    /**
     * Day and month are separate ints; an absent key leaves them at 0.
     */
    @SerializedName("user_dob_day")
    private int userDobDay;
    @SerializedName("user_dob_month")
    private int userDobMonth;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_is_followed")
    private boolean userIsFollowed;
    /**
     * Both dates are longs with no unit conversion here; the getters return the raw stored number.
     */
    @SerializedName("user_last_seen_date")
    private long userLastSeenDate;
    @SerializedName("user_like_count")
    private int userLikeCount;
    @SerializedName("user_message_count")
    private int userMessageCount;
    /**
     * The JSON key username maps to userName, which is read through getUserName.
     */
    @SerializedName("username")
    private String userName;
    @SerializedName("user_register_date")
    private long userRegisterDate;
    @SerializedName("user_title")
    private String userTitle;
    /**
     * Unread counts are read-only here and are 0 when the key is absent.
     */
    @SerializedName("user_unread_conversation_count")
    private int userUnreadConversationCount;
    @SerializedName("user_unread_notification_count")
    private int userUnreadNotificationCount;
    @SerializedName("user_xp")
    private int userXp;

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getGender() {
        return this.gender;
    }

    public UserInfoLinksDTO getLinks() {
        return this.links;
    }

    public String getOneplusId() {
        return this.oneplusId;
    }

    public RccInfo getRccInfo() {
        return this.rccInfo;
    }

    public int getUserDobDay() {
        return this.userDobDay;
    }

    public int getUserDobMonth() {
        return this.userDobMonth;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public int getUserId() {
        return this.userId;
    }

    public long getUserLastSeenDate() {
        return this.userLastSeenDate;
    }

    public int getUserLikeCount() {
        return this.userLikeCount;
    }

    public int getUserMessageCount() {
        return this.userMessageCount;
    }

    public String getUserName() {
        return this.userName;
    }

    public long getUserRegisterDate() {
        return this.userRegisterDate;
    }

    public String getUserTitle() {
        return this.userTitle;
    }

    public int getUserUnreadConversationCount() {
        return this.userUnreadConversationCount;
    }

    public int getUserUnreadNotificationCount() {
        return this.userUnreadNotificationCount;
    }

    public int getUserXp() {
        return this.userXp;
    }

    public boolean isUserIsFollowed() {
        return this.userIsFollowed;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOneplusId(String oneplusId) {
        this.oneplusId = oneplusId;
    }

    public void setUserDobDay(int userDobDay) {
        this.userDobDay = userDobDay;
    }

    public void setUserDobMonth(int userDobMonth) {
        this.userDobMonth = userDobMonth;
    }

    public void setUserXp(int userXp) {
        this.userXp = userXp;
    }
}
