/*
 * Runs the subclass's pattern over the input and turns each successive match into a MatchedText
 * carrying the matched text and its start, end and length offsets in the input.
 */
package net.ixlalor.forums.datamasking.recognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.datamasking.entity.MatchedText;

public abstract class AbstractRegexRecognizer implements Recognizer {

    @Override
    public List<MatchedText> recognize(String text) {
        Matcher m = getPattern().matcher(text);
        List<MatchedText> list = new ArrayList<>(5);
        while (m.find()) {
            String matched = m.group();
            int start = m.start();
            int end = m.end();
            MatchedText result = new MatchedText();
            result.setText(matched);
            result.setStart(start);
            result.setEnd(end);
            // A zero-length match leaves length at its default of 0.
            if (end > start) {
                result.setLength(end - start);
            }
            list.add(result);
        }
        // With no matches the immutable empty list is returned, so callers must not add to the
        // result.
        return list.isEmpty() ? Collections.emptyList() : list;
    }

    /**
     * @return the subclass real pattern instance
     */
    protected abstract Pattern getPattern();
}
