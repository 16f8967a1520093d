package net.ixlalor.forums.dto;

/**
 * A screenshot attached to a feedback.
 */
public class FeedbackScreenshotDTO {
    private String link;

    public String getLink() {
        return link;
    }
}
