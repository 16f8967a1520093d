/*
 * Extends ThreadItemDTO with one int is_feedback, which is 0 when never set and is kept as an int
 * rather than a boolean.
 */
package net.ixlalor.forums.dto;

public class SearchResultThreadItemDTO extends ThreadItemDTO {
    private int is_feedback;

    public int getIs_feedback() {
        return this.is_feedback;
    }

    public void setIs_feedback(int is_feedback) {
        this.is_feedback = is_feedback;
    }
}
