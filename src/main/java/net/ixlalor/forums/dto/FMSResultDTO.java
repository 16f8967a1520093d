package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The feedback system's answer: ret "1" is success; data holds the new id (or the uploaded
 * file's id), errMsg the error.
 */
public class FMSResultDTO {
    private String ret;
    @SerializedName("err_msg")
    private String errMsg;
    private String data;
    private ThreadItemDTO thread;
    private PostAttachmentDTO attachment;

    public String getRet() {
        return ret;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getData() {
        return data;
    }

    public ThreadItemDTO getThread() {
        return thread;
    }

    public PostAttachmentDTO getAttachment() {
        return attachment;
    }
}
