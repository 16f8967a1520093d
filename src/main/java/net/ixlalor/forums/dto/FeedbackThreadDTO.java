package net.ixlalor.forums.dto;

public class FeedbackThreadDTO {
    private FeedbackThreadItemDTO thread;

    public FeedbackThreadItemDTO getThread() {
        return thread;
    }

    public void setThread(FeedbackThreadItemDTO thread) {
        this.thread = thread;
    }
}
