package net.ixlalor.forums.datamasking.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.ixlalor.forums.datamasking.entity.MatchedText;
import net.ixlalor.forums.datamasking.masker.NormalMasker;
import net.ixlalor.forums.datamasking.recognizer.NormalRecognizer;
import net.ixlalor.forums.entity.Regex;

/**
 * Holds the engines built from regex definitions and masks text with all of them at once,
 * combining their matches into non-overlapping star runs.
 */
public class MaskerEngineManager {

    /**
     * the engines set
     */
    private Set<MaskerEngine> engines = new HashSet<>();


    /**
     * @param input
     *            the textual input
     * @param matchedTexts
     *            the matched texts list
     * @return the text after masking, if no matched, return the original input
     */
    private String applyMatches(String input, List<MatchedText> matchedTexts) {
        // Matches must be in start order so the cursor only moves forward; mergeOverlaps already
        // sorts, so this is a guard for other callers.
        List<MatchedText> list = matchedTexts.stream().sorted(Comparator.comparingInt(MatchedText::getStart))
                .collect(Collectors.toList());
        StringBuilder sb = new StringBuilder();
        int cursor = 0;
        for (MatchedText match : list) {
            // Assumes no overlaps: a start before the cursor would make append throw because start
            // exceeds end.
            sb.append(input, cursor, match.getStart()).append(match.getText());
            // For "abc123def" with a match at 3 of length 3, the cursor moves to 6 and "def" is
            // copied after it.
            cursor = match.getStart() + match.getLength();
        }
        sb.append(input.substring(cursor));
        return sb.toString();
    }

    /**
     * @param start
     *            start index
     * @param end
     *            end index (exclusive)
     * @return masked matched with start and end index
     */
    private MatchedText createMaskedMatch(int start, int end) {
        // Builds a run of '*' as long as the span, e.g. start 2 and end 5 give "***".
        MatchedText maskedMatch = new MatchedText();
        maskedMatch.setStart(start);
        maskedMatch.setEnd(end);
        int length = end - start;
        maskedMatch.setLength(length);
        char[] starArray = new char[length];
        Arrays.fill(starArray, '*');
        maskedMatch.setText(String.valueOf(starArray));
        return maskedMatch;
    }

    /**
     * @param regex
     *            the regex instance create the engine from
     */
    private void addEngine(Regex regex) {
        // Compiles the pattern now, so an invalid regex fails here and not during masking.
        NormalRecognizer recognizer = new NormalRecognizer(regex.getRegex());
        NormalMasker masker = new NormalMasker(regex.getLengths());
        engines.add(new MaskerEngine(recognizer, masker));
    }

    /**
     * @param matches
     *            all the matches recognized by all the engines
     * @return the mask list with no overlaps
     */
    private List<MatchedText> mergeOverlaps(List<MatchedText> matches) {
        // Null or empty input is returned as is, not replaced by a new list.
        if (matches == null || matches.size() == 0)
            return matches;
        List<MatchedText> merged = new ArrayList<>();
        List<MatchedText> list = matches.stream().sorted(Comparator.comparingInt(MatchedText::getStart))
                .collect(Collectors.toList());
        int start = list.get(0).getStart();
        int end = list.get(0).getEnd();
        for (int i = 0; i < list.size() - 1; i++) {
            MatchedText nextMatch = list.get(i + 1);
            // Only a strict gap starts a new span; touching spans like [0,3) and [3,5) merge into
            // one [0,5).
            if (end < nextMatch.getStart()) {
                // Merged spans are rebuilt as stars, so text from each engine's masker is dropped;
                // the masker's result is never used here.
                merged.add(createMaskedMatch(start, end));
                start = nextMatch.getStart();
            }
            // Max keeps a contained match from shrinking the span, e.g. [0,10) then [2,4) stays
            // [0,10).
            end = Math.max(end, nextMatch.getEnd());
        }
        merged.add(createMaskedMatch(start, end));
        return merged;
    }

    /**
     * @param regexes
     *            the regex instances
     */
    public void addEngines(List<Regex> regexes) {
        regexes.forEach(this::addEngine);
    }

    /**
     * @param text
     *            text to mask
     * @return masked text
     */
    public String mask(String text) {
        // Null or empty text is rejected rather than returned unchanged.
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("input text is empty");
        }
        // addEngines must be called first; masking with no engines is treated as a setup error.
        if (engines.isEmpty()) {
            throw new IllegalStateException("engines not initialized");
        }
        List<MatchedText> allMatches = new ArrayList<>();

        // Engines live in a HashSet, so their order is not fixed; merging by position makes the
        // result independent of it.
        engines.forEach((engine) -> engine.getRecognizer().recognize(text).forEach(match -> {
            String processedText = engine.getMasker().mask(match.getText());
            MatchedText m = new MatchedText();
            m.setText(processedText);
            m.setStart(match.getStart());
            m.setLength(match.getLength());
            m.setEnd(match.getEnd());
            allMatches.add(m);
        }));

        if (allMatches.isEmpty())
            return text;

        return applyMatches(text, mergeOverlaps(allMatches));
    }
}
