package net.ixlalor.forums.push;

/**
 * One intent extra of a push message: its value and the type it is put with.
 */
public class ExtraInfo {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
