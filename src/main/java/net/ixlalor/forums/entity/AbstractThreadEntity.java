/*
 * Serializable bean holding one thread's summary data: author name, ID and avatar, forum ID and
 * name, thread ID, subject, summary, reply and view counts, and a long timestamp. It has no logic,
 * because each field is read and written only through its own getter and setter. Nothing validates
 * values, so callers fill it field by field.
 */
package net.ixlalor.forums.entity;

import java.io.Serializable;

/**
 * It implements Serializable without an explicit serialVersionUID, so adding, removing or retyping
 * fields changes its computed serial form.
 */
public class AbstractThreadEntity implements Serializable {

    private String author;
    private int authorId;
    private String avatar;
    /**
     * Kept as a long, so large timestamp values fit; this class does not fix the unit.
     */
    private long dateline;
    private int forumId;
    private String forumName;
    private int replies;
    private int threadId;
    private String subject;
    private String summary;

    /**
     * The view count is set to 0 explicitly, while every other field keeps its Java default (null
     * strings, zero numbers) until its setter runs.
     */
    private int views=0;

    public String getAuthor() {
        return author;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getDateline() {
        return dateline;
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public int getReplies() {
        return replies;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public int getThreadId() {
        return threadId;
    }

    public int getViews() {
        return views;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
