package net.ixlalor.forums.dto;

/**
 * The addresses of a post's attachment: the file and its thumbnail.
 */
public class PostAttachmentLinkDTO {
    private String permalink;
    private String thumbnail;

    public String getPermalink() {
        return permalink;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
