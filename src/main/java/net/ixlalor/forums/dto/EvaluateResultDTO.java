package net.ixlalor.forums.dto;

/**
 * The answer to an evaluation of a post: code > 0 counted, -1 already evaluated.
 */
public class EvaluateResultDTO {
    private int code;

    public int getCode() {
        return code;
    }
}
