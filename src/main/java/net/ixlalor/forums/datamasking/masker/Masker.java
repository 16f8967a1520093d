package net.ixlalor.forums.datamasking.masker;

/**
 * Turns one recognized piece of text into its masked form.
 */
public interface Masker {
    /**
     * @param text text need to mask
     * @return masked text
     */
    String mask(String text);
}
