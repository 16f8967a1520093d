package net.ixlalor.forums.dto;

import java.util.List;

/**
 * A resource on the forum home (a banner, a thread, an image with an address), read item by item
 * from the home's JSON.
 */
public class HomeResourceDTO {
    private int id;
    private String img;
    private String imgurl;
    private String titleurl;
    private int type;
    private int user_id;
    private int displayorder;
    private int isindex;
    private String author;
    private String post_date;
    private String tag;
    private String tagurl;
    private int thread_id;
    private long create_time;
    private String type_name;
    private ThreadItemDTO thread;
    private long author_id;
    private String author_link;
    private String author_avatar;
    private List<String> title;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitleurl() {
        return titleurl;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getIsindex() {
        return isindex;
    }

    public String getAuthor() {
        return author;
    }

    public String getPost_date() {
        return post_date;
    }

    public String getTag() {
        return tag;
    }

    public String getTagurl() {
        return tagurl;
    }

    public int getThread_id() {
        return thread_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getType_name() {
        return type_name;
    }

    public ThreadItemDTO getThread() {
        return thread;
    }

    public long getAuthor_id() {
        return author_id;
    }

    public String getAuthor_link() {
        return author_link;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setTitleurl(String titleurl) {
        this.titleurl = titleurl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public void setIsindex(int isindex) {
        this.isindex = isindex;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagurl(String tagurl) {
        this.tagurl = tagurl;
    }

    public void setThread_id(int thread_id) {
        this.thread_id = thread_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setThread(ThreadItemDTO thread) {
        this.thread = thread;
    }

    public void setAuthor_id(long author_id) {
        this.author_id = author_id;
    }

    public void setAuthor_link(String author_link) {
        this.author_link = author_link;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }
}
