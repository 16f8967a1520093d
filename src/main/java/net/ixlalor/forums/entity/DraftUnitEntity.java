/*
 * One ordered piece of a draft post: text, an image or an emoji, told apart by type. Each of the
 * three content constructors sets type itself, while the no-argument and index-only constructors
 * leave type at 0, which equals TYPE_TEXT. Getters filter by type, and getImgUrl and getLocalPath
 * return an empty string rather than the stored value when the type does not fit.
 */
package net.ixlalor.forums.entity;

import com.ixlalor.platform.library.utils.FileUtil;

import java.io.Serializable;

public class DraftUnitEntity implements Serializable {

    public final static int TYPE_TEXT = 0;
    public final static int TYPE_IMG = 1;
    public final static int TYPE_EMOJI = 2;

    public final static String HOLDER_TYPE_NEW_THREAD = "new_thread";
    public final static String HOLDER_TYPE_REPLY_COMMENT = "reply_comment";
    public final static String HOLDER_TYPE_REPLY_THREAD = "reply_thread";

    /**
     * These fields are package-private, so code in the same package can change them without going
     * through the setters.
     */
    int index;
    int type;
    String textContent;
    String imgUrl;
    String localPath;

    public String getImgUrl() {
        // A text or emoji unit returns "" here even if setImgUrl stored a URL.
        if (type == TYPE_IMG)
            return imgUrl;
        else
            return "";
    }

    public int getIndex() {
        return index;
    }

    public String getLocalPath() {
        // Emoji and image units both return their stored path; only text units get "".
        if (type != TYPE_TEXT)
            return localPath;
        else
            return "";
    }

    public String getPathUri() {
        // Unlike getLocalPath this skips the type check, so a text unit passes its localPath,
        // which the text constructor leaves null, to FileUtil.toFileUri.
        return FileUtil.toFileUri(localPath);
    }

    public String getTextContent() {
        return textContent;
    }

    public int getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "[DraftUnit]" +
                "index:" + index + ", " +
                "type:" + type + ", " +
                "content_text:" + textContent + ", " +
                "img_url: " + imgUrl + ", " +
                "local_path: " + localPath;
    }

    //emoji
    public DraftUnitEntity(int index, String textContent, String localPath) {
        // The emoji and image constructors differ only by argument count, three strings versus
        // four, so adding an argument can silently switch the type.
        this.index = index;
        this.type = TYPE_EMOJI;
        this.textContent = textContent;
        this.localPath = localPath;
    }

    //image
    public DraftUnitEntity(int index, String textContent, String imgUrl, String localPath) {
        this.index = index;
        this.type = TYPE_IMG;
        this.textContent = textContent;
        this.imgUrl = imgUrl;
        this.localPath = localPath;
    }

    //text
    public DraftUnitEntity(int index, String textContent) {
        this.index = index;
        this.type = TYPE_TEXT;
        this.textContent = textContent;
    }

    public DraftUnitEntity() {
        this(0);
    }

    public DraftUnitEntity(int index) {
        // type stays 0, so a unit built here reads as text until setType is called.
        this.index = index;
    }
}
