package net.ixlalor.forums.entity;

/**
 * One item of the user's postings: a post or a thread (type) and its content.
 */
public class UserPostingsEntity {
    private String type;
    private Object content;

    public String getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
