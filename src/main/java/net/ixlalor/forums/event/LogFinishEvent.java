package net.ixlalor.forums.event;

/**
 * The log capture finished; the path of the log it wrote.
 */
public class LogFinishEvent {
    private final String logPath;

    public LogFinishEvent(String logPath) {
        this.logPath = logPath;
    }

    public String getLogPath() {
        return logPath;
    }
}
