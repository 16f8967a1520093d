package net.ixlalor.forums.datamasking.recognizer;

import java.util.List;

import net.ixlalor.forums.datamasking.entity.MatchedText;

/**
 * Finds sensitive spans in text; each result carries its text and start/end positions.
 */
public interface Recognizer {
    /**
     * Recognize the text and return the matched results
     *
     * @param text
     *            input text
     * @return the matched results list
     */
    List<MatchedText> recognize(String text);
}
