/*
 * Wraps one FeedbackOptionNodeDTO under the options field, with a plain getter and setter.
 */
package net.ixlalor.forums.dto;

public class FeedbackOptionDTO {
    private FeedbackOptionNodeDTO options;

    public FeedbackOptionNodeDTO getOptions() {
        return options;
    }

    public void setOptions(FeedbackOptionNodeDTO options) {
        this.options = options;
    }
}
