/*
 * Carries two options, a cache flag and a time-zone string. The one-argument constructor sets only
 * the flag and leaves timeZone null, while the two-argument one sets both.
 */
package net.ixlalor.forums.entity;

public class OptionsEntity {
    private boolean useCache;
    private String timeZone;

    public OptionsEntity(boolean isEnabled) {
        useCache = isEnabled;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public OptionsEntity(boolean isEnabled, String timeZone) {
        useCache = isEnabled;
        this.timeZone = timeZone;
    }
}
