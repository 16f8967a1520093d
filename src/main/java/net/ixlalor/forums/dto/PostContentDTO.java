/*
 * Wraps one PostDTO under post, read and replaced by reference.
 */
package net.ixlalor.forums.dto;

public class PostContentDTO {
    private PostDTO post;

    public PostDTO getPost() {
        return this.post;
    }

    public void setPost(PostDTO post) {
        this.post = post;
    }
}
