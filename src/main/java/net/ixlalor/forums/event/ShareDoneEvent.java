package net.ixlalor.forums.event;

/**
 * A share finished; the name of the app it went to.
 */
public class ShareDoneEvent {
    private final String appName;

    public ShareDoneEvent(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
