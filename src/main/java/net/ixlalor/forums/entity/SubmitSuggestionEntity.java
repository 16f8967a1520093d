package net.ixlalor.forums.entity;

import java.util.List;

/**
 * A suggestion as the feedback form sends it.
 */
public class SubmitSuggestionEntity {
    private int type;
    private int forumId;
    private String threadTitle;
    private String info;
    private String postBody;
    private String email;
    private String language;
    private String phoneModel;
    private String phoneModelRom;
    private String resume;
    private List<String> imgs;

    public int getType() {
        return type;
    }

    public int getForumId() {
        return forumId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public String getInfo() {
        return info;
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

    public String getPhoneModelRom() {
        return phoneModelRom;
    }

    public String getResume() {
        return resume;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public void setInfo(String info) {
        this.info = info;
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

    public void setPhoneModelRom(String phoneModelRom) {
        this.phoneModelRom = phoneModelRom;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
