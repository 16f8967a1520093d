/*
 * Mutable holder for one news-feed entry's content: numeric ids for the post, thread, node, prefix
 * and author, plus title, message text, node name and title, attachment count, position and a
 * preview flag. Each private field has one getter and one setter that read or overwrite it
 * directly with no checks, so an instance carries whatever values its producer stored.
 */
package net.ixlalor.forums.dto;

public class NewsFeedDetailContentDTO {
    /**
     * Primitive int fields default to 0 and the boolean to false, so an id or count that was never
     * set reads back as 0 and cannot be told apart from a real 0.
     */
    private int attach_count;
    private int first_post_id;
    /**
     * Its getter is named isHasPreview, so bean-style introspection sees a property called
     * hasPreview.
     */
    private boolean hasPreview;
    private String message;
    private int node_id;
    private String node_name;
    private String node_title;
    private int position;
    /**
     * post_id and first_post_id are stored separately; setting one leaves the other untouched.
     */
    private int post_id;
    private int prefix_id;
    private int thread_id;
    private String title;
    private int user_id;
    private String username;

    public int getAttach_count() {
        return this.attach_count;
    }

    public int getFirst_post_id() {
        return this.first_post_id;
    }

    public String getMessage() {
        return this.message;
    }

    public int getNode_id() {
        return this.node_id;
    }

    public String getNode_name() {
        return this.node_name;
    }

    public String getNode_title() {
        return this.node_title;
    }

    public int getPosition() {
        return this.position;
    }

    public int getPost_id() {
        return this.post_id;
    }

    public int getPrefix_id() {
        return this.prefix_id;
    }

    public int getThread_id() {
        return this.thread_id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isHasPreview() {
        return this.hasPreview;
    }

    public void setAttach_count(int attach_count) {
        this.attach_count = attach_count;
    }

    public void setFirst_post_id(int first_post_id) {
        this.first_post_id = first_post_id;
    }

    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
    }

    /**
     * Stores the given reference as is; a null message is kept, and getMessage then returns null.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public void setNode_title(String node_title) {
        this.node_title = node_title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setPrefix_id(int prefix_id) {
        this.prefix_id = prefix_id;
    }

    public void setThread_id(int thread_id) {
        this.thread_id = thread_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
