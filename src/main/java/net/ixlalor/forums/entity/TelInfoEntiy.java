/*
 * Phone details for a user: the constructor sets the area code and number, and setters add the
 * country code and user ID later. Until those setters run, getCountryCode and getUserId return
 * null.
 */
package net.ixlalor.forums.entity;

public class TelInfoEntiy {
    private String telAreaCode;
    private String telNumber;
    private String countryCode;
    private String userId;

    /**
     * Both values are stored as given with no checks, so null or empty strings pass straight
     * through.
     */
    public TelInfoEntiy(String telAreaCode, String telNumber) {
        this.telAreaCode = telAreaCode;
        this.telNumber = telNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getTelAreaCode() {
        return telAreaCode;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setTelAreaCode(String telAreaCode) {
        this.telAreaCode = telAreaCode;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
