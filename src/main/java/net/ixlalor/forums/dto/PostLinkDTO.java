package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The links of a post: its address, its poster's avatar and flags.
 */
public class PostLinkDTO implements Serializable {
    private String permalink;
    @SerializedName("poster_avatar")
    private String posterAvatar;
    @SerializedName("poster_flag")
    private String[] posterFlag;
    private String thumbnail;

    public String getPermalink() {
        return permalink;
    }

    public String getPosterAvatar() {
        return posterAvatar;
    }

    public String[] getPosterFlag() {
        return posterFlag;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
