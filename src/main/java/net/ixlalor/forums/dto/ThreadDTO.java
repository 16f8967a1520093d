package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of a thread: the thread, its posts and their total.
 */
public class ThreadDTO {
    private ThreadItemDTO thread;
    private List<PostDTO> posts;
    @SerializedName("posts_total")
    private int postsTotal;

    public ThreadItemDTO getThread() {
        return thread;
    }

    public List<PostDTO> getPosts() {
        return posts;
    }

    public int getPostsTotal() {
        return postsTotal;
    }
}
