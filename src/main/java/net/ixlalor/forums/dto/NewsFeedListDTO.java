/*
 * Wraps one NewsFeedDTO in a data field that is read and replaced by reference.
 */
package net.ixlalor.forums.dto;

public class NewsFeedListDTO {
    private NewsFeedDTO data;

    public NewsFeedDTO getData() {
        return this.data;
    }

    public void setData(NewsFeedDTO data) {
        this.data = data;
    }
}
