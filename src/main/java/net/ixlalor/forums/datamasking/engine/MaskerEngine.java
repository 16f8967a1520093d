package net.ixlalor.forums.datamasking.engine;

import net.ixlalor.forums.datamasking.masker.Masker;
import net.ixlalor.forums.datamasking.recognizer.Recognizer;

/**
 * Pairs one recognizer with one masker; the manager runs the recognizer over input and passes each
 * match's text to the masker.
 */
public class MaskerEngine {

    /**
     * the real recognizer instance
     */
    private Recognizer recognizer;
    /**
     * the real masker instance
     */
    private Masker masker;

    /**
     * @param recognizer
     *            the recognizer instance
     * @param masker
     *            the masker instance
     */
    public MaskerEngine(Recognizer recognizer, Masker masker) {
        this.recognizer = recognizer;
        this.masker = masker;
    }

    public Masker getMasker() {
        return masker;
    }

    public Recognizer getRecognizer() {
        return recognizer;
    }
}
