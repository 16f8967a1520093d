package net.ixlalor.forums.entity;

import java.util.List;

/**
 * A bug report as the feedback form sends it.
 */
public class SubmitFeedbackEntity {
    private int type;
    private int forumId;
    private String title;
    private String description;
    private String postBody;
    private String email;
    private String language;
    private String phoneModel;
    private String softwareVersion;
    private String versionCategory;
    private String occurrenceFrequency;
    private String resume;
    private String specialField1;
    private String specialField2;
    private String tel;
    private String timeZone;
    private long startTime;
    private long endTime;
    private String userSelectUploadLog;
    private List<String> imgs;
    private List<String> logs;

    public int getType() {
        return type;
    }

    public int getForumId() {
        return forumId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPostBody() {
        return postBody;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getVersionCategory() {
        return versionCategory;
    }

    public String getOccurrenceFrequency() {
        return occurrenceFrequency;
    }

    public String getResume() {
        return resume;
    }

    public String getSpecialField1() {
        return specialField1;
    }

    public String getSpecialField2() {
        return specialField2;
    }

    public String getTel() {
        return tel;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUserSelectUploadLog() {
        return userSelectUploadLog;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getLogs() {
        return logs;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPostBody(String postBody) {
        this.postBody = postBody;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setVersionCategory(String versionCategory) {
        this.versionCategory = versionCategory;
    }

    public void setOccurrenceFrequency(String occurrenceFrequency) {
        this.occurrenceFrequency = occurrenceFrequency;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSpecialField1(String specialField1) {
        this.specialField1 = specialField1;
    }

    public void setSpecialField2(String specialField2) {
        this.specialField2 = specialField2;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUserSelectUploadLog(String userSelectUploadLog) {
        this.userSelectUploadLog = userSelectUploadLog;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }
}
