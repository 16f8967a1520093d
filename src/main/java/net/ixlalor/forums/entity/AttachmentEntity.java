/*
 * Represents one attachment as an integer ID, a remote image URL and a local file path, and
 * converts between the ID and a bracketed tag. The three-string constructor parses a tag such as
 * "[ATTACH=full]42[/ATTACH]" into id 42, and getAttachmentIdStr builds that same form from id.
 * getPathUri turns the local path into a URI string, choosing how by Android version.
 */
package net.ixlalor.forums.entity;

import android.os.Build;

import com.ixlalor.platform.library.exception.ParameterException;
import com.ixlalor.platform.library.utils.FileUtil;
import com.ixlalor.platform.library.utils.IntegerUtil;

import java.io.Serializable;

public class AttachmentEntity implements Serializable {

    private int id; //AttachmentID

    private String imgUrl;

    private String sdPath; //local file path

    private final static String ATTACH_START = "[ATTACH=full]";
    private final static String ATTACH_END = "[/ATTACH]";

    /**
     * @param sdPath local file path
     */
    public AttachmentEntity(String sdPath) {
        // A local-only attachment starts with id 0 and an empty URL, so getAttachmentIdStr yields
        // "[ATTACH=full]0[/ATTACH]" until setId is called.
        this(0, "", sdPath);
    }

    public String getAttachmentIdStr() {
        return ATTACH_START + id + ATTACH_END;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPathUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return "file://" + sdPath;
        else
            return FileUtil.toFileUri(sdPath);
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public AttachmentEntity(int id, String imgUrl, String sdPath) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.sdPath = sdPath;
    }

    /**
     * @param attachment format: "[ATTACH=full]AttachmentID[/ATTACH]"
     */
    public AttachmentEntity(String attachment, String imgUrl, String sdPath) {
        // attachment must not be null, since startsWith is called on it; text missing either
        // marker leaves id at its default 0.
        if (attachment.startsWith(ATTACH_START) && attachment.endsWith(ATTACH_END)) {
            try {
                String key = "AttachmentID";
                // replace strips every occurrence of each marker, not only the prefix and suffix,
                // so "[ATTACH=full]42[/ATTACH]" becomes "42".
                attachment = attachment.replace(ATTACH_START, "").replace(ATTACH_END, "");
                id = IntegerUtil.parseInt(attachment, key);
            } catch (ParameterException e) {
                e.printStackTrace();
                // A failed parse also falls back to id 0, after the stack trace is printed.
                this.id = 0;
            }
        }
        this.imgUrl = imgUrl;
        this.sdPath = sdPath;
    }
}
