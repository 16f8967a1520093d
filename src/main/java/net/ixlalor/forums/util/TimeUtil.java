package net.ixlalor.forums.util;

import net.ixlalor.forums.entity.TimeQuantumEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the forum shows them. The forum sends its dates in seconds and the app's own times are
 * in milliseconds: a time below 10^11 is taken as seconds.
 */
public final class TimeUtil {
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtil() {
    }

    private static long toMillis(long time) {
        return time < 100_000_000_000L ? time * 1000L : time;
    }

    /** How long ago: "just now", "5 min ago", "3 h ago", "2 d ago", then the date. */
    public static String formatTime(long time) {
        long millis = toMillis(time);
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "just now";
        } else if (ago < HOUR) {
            return (ago / MINUTE) + " min ago";
        } else if (ago < DAY) {
            return (ago / HOUR) + " h ago";
        } else if (ago < 7 * DAY) {
            return (ago / DAY) + " d ago";
        }
        return format("yyyy-MM-dd", millis);
    }

    public static String formatThreadTime(long time) {
        return formatTime(time);
    }

    /** A message's time: the hour today, else the date and hour. */
    public static String formatMessageTime(long time) {
        long millis = toMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return format(today ? "HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    /** A day: "Mar 5, 2024". */
    public static String formatDate(long time) {
        return format("MMM d, yyyy", toMillis(time));
    }

    /** The device's time zone as its offset, "GMT+08:00". */
    public static String getTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000;
        return String.format(Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+',
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /**
     * The hours from start to end (milliseconds), one quantum an hour, in the device's time zone.
     */
    public static List<TimeQuantumEntity> getTimeQuantums(long start, long end) {
        List<TimeQuantumEntity> quantums = new ArrayList<>();
        String zone = getTimeZone();
        for (long from = start; from + HOUR <= end; from += HOUR) {
            String text = format("HH:mm", from) + " - " + format("HH:mm", from + HOUR);
            quantums.add(new TimeQuantumEntity(from, from + HOUR, text, zone));
        }
        return quantums;
    }

    /** The quantums as the choices of a list: "09:00 - 10:00 (GMT+08:00)". */
    public static String[] formatTimeQuantums(List<TimeQuantumEntity> quantums) {
        String[] options = new String[quantums.size()];
        for (int i = 0; i < options.length; i++) {
            TimeQuantumEntity quantum = quantums.get(i);
            options[i] = quantum.getTimeQuantum() + " (" + quantum.getTimeZone() + ")";
        }
        return options;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
