package net.ixlalor.forums.entity;

import java.util.List;

/**
 * An extra field of a feedback category: its name, type ("option" or "text"), description, options
 * and the value the user gave.
 */
public class FeedbackSpecialFieldsEntity {
    private String field;
    private String type;
    private String description;
    private List<String> value;
    private String submitValue;

    public String getField() {
        return field;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getValue() {
        return value;
    }

    public String getSubmitValue() {
        return submitValue;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public void setSubmitValue(String submitValue) {
        this.submitValue = submitValue;
    }
}
