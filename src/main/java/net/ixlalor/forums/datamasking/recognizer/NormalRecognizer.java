package net.ixlalor.forums.datamasking.recognizer;

import java.util.regex.Pattern;

/**
 * Recognizer backed by a single pattern compiled once in the constructor.
 */
public class NormalRecognizer extends AbstractRegexRecognizer {

    /**
     * the pattern instance to recognize the regex pattern
     */
    private final Pattern pattern;

    /**
     * @param pattern
     *            the recognition pattern
     */
    public NormalRecognizer(String pattern) {
        // Compiled once per instance so repeated recognize calls reuse it; a bad pattern throws
        // here.
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    protected Pattern getPattern() {
        return pattern;
    }
}
