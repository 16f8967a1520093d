package net.ixlalor.forums.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Where the user stopped reading a thread: the list position and offset, the menu it was opened
 * from and whether it was stuck at its top.
 */
public class ThreadReadingLocationEntity {
    @SerializedName("thread_id")
    private int threadId;
    @SerializedName("current_menu_id")
    private String currentMenuId;
    @SerializedName("best_answer_id")
    private long bestAnswerId;
    private int position;
    @SerializedName("offset_top")
    private int offsetTop;
    private boolean sticky;

    public int getThreadId() {
        return threadId;
    }

    public String getCurrentMenuId() {
        return currentMenuId;
    }

    public long getBestAnswerId() {
        return bestAnswerId;
    }

    public int getPosition() {
        return position;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setCurrentMenuId(String currentMenuId) {
        this.currentMenuId = currentMenuId;
    }

    public void setBestAnswerId(long bestAnswerId) {
        this.bestAnswerId = bestAnswerId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOffsetTop(int offsetTop) {
        this.offsetTop = offsetTop;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
