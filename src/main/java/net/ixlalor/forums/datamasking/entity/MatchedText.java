package net.ixlalor.forums.datamasking.entity;

/**
 * Mutable span of matched text; end is exclusive and length is kept separately, so callers must
 * set both.
 */
public class MatchedText {

    /**
     * the matched result text
     */
    private String text;
    /**
     * the start index for the matched text
     */
    private int start;
    /**
     * the length of the matched text
     */
    private int length;
    /**
     * the end index for the matched text
     */
    private int end;

    public int getEnd() {
        return end;
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }
}
