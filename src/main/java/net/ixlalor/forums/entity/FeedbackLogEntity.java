/*
 * Mutable state for capturing and uploading a feedback log: local paths, remote URL and size,
 * related thread, notification and upload IDs. It also keeps flags for recording, whether
 * recording stopped normally, whether the upload runs in the background, and whether
 * desensitization is on. The constructor sets every string to "" rather than null, and sets the
 * flags to not recording, normal stop and foreground upload. Getters therefore return null only
 * after a setter stores one. Flags are kept as the int and string constants declared at the top,
 * not as booleans.
 */
package net.ixlalor.forums.entity;

public class FeedbackLogEntity {

    public static final int LOG_IS_NOT_RECORDING = 0;       // Log is not under recording
    public static final int LOG_IS_RECORDING = 1;           // Log is under recording
    /**
     * This shares the int encoding with the recording constants, so desensitization counts as on
     * only when its field holds 2, and off is stored as 0.
     */
    public static final int LOG_DESENSITIZATION = 2;        // Desensitization is enabled

    /**
     * The two string flag pairs run in opposite directions: "1" means a normal stop but a
     * background upload, and "0" means an abnormal stop but a foreground upload.
     */
    public static final String STOP_RECORD_NORMAL = "1";    // Record is stopped normally
    public static final String STOP_RECORD_ABNORMAL = "0";  // Record is stopped abnormally
    public static final String UPLOAD_IN_FOREGROUND = "0";  // Upload task is in foreground
    public static final String UPLOAD_IN_BACKGROUND = "1";  // Upload task is in background

    private String logPath;
    private String logPathAfterCapture;
    private String logUrl;
    private String logSize;
    private String threadId;
    private String captureNotificationId;
    private String recordNotificationId;
    private String uploadNotificationId;
    private String uploadId;
    private String previousUploadProgressNotification;
    private String stopRecordNormal;
    private String submitUploadBackground;
    /**
     * Any int is accepted here; the setter does not restrict it to the recording constants.
     */
    private int isLogRecording;
    private int desensitization;

    public FeedbackLogEntity() {
        logPath = "";
        logPathAfterCapture = "";
        logUrl = "";
        logSize = "";
        threadId = "";
        captureNotificationId = "";
        recordNotificationId = "";
        uploadNotificationId = "";
        uploadId = "";
        previousUploadProgressNotification = "";
        stopRecordNormal = STOP_RECORD_NORMAL;
        submitUploadBackground = UPLOAD_IN_FOREGROUND;
        isLogRecording = LOG_IS_NOT_RECORDING;
        // Desensitization off is stored as LOG_IS_NOT_RECORDING, that is 0, the same value
        // setDesensitization(false) writes.
        desensitization = LOG_IS_NOT_RECORDING;
    }

    public String getCaptureNotificationId() {
        return captureNotificationId;
    }

    public int getIsLogRecording() {
        return isLogRecording;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getLogPathAfterCapture() {
        return logPathAfterCapture;
    }

    public String getLogSize() {
        return logSize;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getPreviousUploadProgressNotification() {
        return previousUploadProgressNotification;
    }

    public String getRecordNotificationId() {
        return recordNotificationId;
    }

    public String getStopRecordNormal() {
        return stopRecordNormal;
    }

    public String getSubmitUploadBackground() {
        return submitUploadBackground;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUploadNotificationId() {
        return uploadNotificationId;
    }

    public boolean isDesensitization() {
        // Only the constructor and setDesensitization write this field, so it holds either 0 or 2,
        // and only 2 reads as true.
        return desensitization == LOG_DESENSITIZATION;
    }

    public void setCaptureNotificationId(String captureNotificationId) {
        this.captureNotificationId = captureNotificationId;
    }

    public void setDesensitization(boolean desensitization) {
        // This maps true to 2 and false to 0, for example setDesensitization(true) makes
        // isDesensitization() return true.
        this.desensitization = desensitization ? LOG_DESENSITIZATION : LOG_IS_NOT_RECORDING;
    }

    public void setIsLogRecording(int isLogRecording) {
        this.isLogRecording = isLogRecording;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogPathAfterCapture(String logPathAfterCapture) {
        this.logPathAfterCapture = logPathAfterCapture;
    }

    public void setLogSize(String logSize) {
        this.logSize = logSize;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setPreviousUploadProgressNotification(String previousUploadProgressNotification) {
        this.previousUploadProgressNotification = previousUploadProgressNotification;
    }

    public void setRecordNotificationId(String recordNotificationId) {
        this.recordNotificationId = recordNotificationId;
    }

    public void setStopRecordNormal(String stopRecordNormal) {
        this.stopRecordNormal = stopRecordNormal;
    }

    public void setSubmitUploadBackground(String submitUploadBackground) {
        this.submitUploadBackground = submitUploadBackground;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadNotificationId(String uploadNotificationId) {
        this.uploadNotificationId = uploadNotificationId;
    }
}
