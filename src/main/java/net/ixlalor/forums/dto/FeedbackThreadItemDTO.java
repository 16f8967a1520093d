/*
 * Extends ThreadItemDTO with the fields of a feedback report: contact details, device model and
 * ROM, reproduction and recovery flags, status codes with text forms, screenshots, logs and two
 * special field groups. Field names mirror snake_case keys, so each one must keep its name to stay
 * bound. Several values come in pairs of an int code and a text label, such as status and
 * status_text or re_rate and re_rate_text. The class keeps both halves as received and never
 * derives one from the other.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class FeedbackThreadItemDTO extends ThreadItemDTO {
    private String cs_recommendation;
    private String email;
    private String excepted_behavior;
    /**
     * Referenced by fully qualified name although it sits in the same package; field1 and field2
     * share this type.
     */
    private net.ixlalor.forums.dto.FeedbackSpecialFieldsDTO field1;
    private net.ixlalor.forums.dto.FeedbackSpecialFieldsDTO field2;
    /**
     * An int, so a missing id reads as 0.
     */
    private int id;
    /**
     * A list of screenshot objects that is null when absent, so iterate only after a null check.
     */
    private List<net.ixlalor.forums.dto.FeedbackScreenshotDTO> imgs;
    private String info;
    /**
     * An int code paired with is_happen_before_text; the class stores both without linking them.
     */
    private int is_happen_before;
    private String is_happen_before_text;
    /**
     * An int rather than a boolean, so any integer value is kept as given.
     */
    private int is_recover;
    /**
     * An int status code that nothing in this class interprets.
     */
    private int jira_status;
    /**
     * Plain strings; no structure is imposed on each log entry.
     */
    private List<String> logs;
    /**
     * A count stored as sent; only the setter changes it.
     */
    private int num_feedback_watch;
    private String phone_model;
    private String phone_model_rom;
    /**
     * An int code whose label comes separately in re_rate_text.
     */
    private int re_rate;
    private String re_rate_text;
    private String resume;
    /**
     * A status code paired with status_text; updating one does not update the other.
     */
    private int status;
    private String status_text;
    private String tel;
    /**
     * An int type code that defaults to 0 when absent.
     */
    private int type;

    public String getCs_recommendation() {
        return cs_recommendation;
    }

    public String getEmail() {
        return email;
    }

    public String getExcepted_behavior() {
        return excepted_behavior;
    }

    public net.ixlalor.forums.dto.FeedbackSpecialFieldsDTO getField1() {
        return field1;
    }

    public net.ixlalor.forums.dto.FeedbackSpecialFieldsDTO getField2() {
        return field2;
    }

    public int getId() {
        return id;
    }

    public List<net.ixlalor.forums.dto.FeedbackScreenshotDTO> getImgs() {
        return imgs;
    }

    public String getInfo() {
        return info;
    }

    public int getIs_happen_before() {
        return is_happen_before;
    }

    public String getIs_happen_before_text() {
        return is_happen_before_text;
    }

    public int getIs_recover() {
        return is_recover;
    }

    public int getJira_status() {
        return jira_status;
    }

    public List<String> getLogs() {
        return logs;
    }

    public int getNum_feedback_watch() {
        return num_feedback_watch;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getPhone_model_rom() {
        return phone_model_rom;
    }

    public int getRe_rate() {
        return re_rate;
    }

    public String getRe_rate_text() {
        return re_rate_text;
    }

    public String getResume() {
        return resume;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    public void setCs_recommendation(String cs_recommendation) {
        this.cs_recommendation = cs_recommendation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExcepted_behavior(String excepted_behavior) {
        this.excepted_behavior = excepted_behavior;
    }

    public void setField1(net.ixlalor.forums.dto.FeedbackSpecialFieldsDTO field1) {
        this.field1 = field1;
    }

    public void setField2(net.ixlalor.forums.dto.FeedbackSpecialFieldsDTO field2) {
        this.field2 = field2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<net.ixlalor.forums.dto.FeedbackScreenshotDTO> imgs) {
        this.imgs = imgs;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_happen_before(int is_happen_before) {
        this.is_happen_before = is_happen_before;
    }

    public void setIs_happen_before_text(String is_happen_before_text) {
        this.is_happen_before_text = is_happen_before_text;
    }

    public void setIs_recover(int is_recover) {
        this.is_recover = is_recover;
    }

    public void setJira_status(int jira_status) {
        this.jira_status = jira_status;
    }

    public void setLogs(List<String> logs) {
        this.logs = logs;
    }

    public void setNum_feedback_watch(int num_feedback_watch) {
        this.num_feedback_watch = num_feedback_watch;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setPhone_model_rom(String phone_model_rom) {
        this.phone_model_rom = phone_model_rom;
    }

    public void setRe_rate(int re_rate) {
        this.re_rate = re_rate;
    }

    public void setRe_rate_text(String re_rate_text) {
        this.re_rate_text = re_rate_text;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
