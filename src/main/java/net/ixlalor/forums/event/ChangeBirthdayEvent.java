package net.ixlalor.forums.event;

/**
 * The user's new birthday, month and day.
 */
public class ChangeBirthdayEvent {
    private final int month;
    private final int day;

    public ChangeBirthdayEvent(int month, int day) {
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
