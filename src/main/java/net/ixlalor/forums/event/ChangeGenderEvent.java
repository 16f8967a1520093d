/*
 * Event carrying a gender string, stored exactly as given, null included.
 */
package net.ixlalor.forums.event;

public class ChangeGenderEvent {
    private String gender;

    public ChangeGenderEvent(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }
}
