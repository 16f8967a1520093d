package net.ixlalor.forums.datamasking.masker;

/**
 * Template for maskers: empty input passes through and maskValue runs only when shouldMask agrees.
 */
public abstract class AbstractMasker implements Masker {
    @Override
    public String mask(String text) {
        // Null or empty text is returned unchanged without consulting the subclass.
        if (text == null || text.isEmpty()) {
            return text;
        }
        if (shouldMask(text)) {
            text = maskValue(text);
        }
        return text;
    }

    /**
     * @param text
     *            text need to mask
     * @return masked text
     */
    protected abstract String maskValue(String text);

    /**
     * @param text
     *            the text need to mask
     * @return whether we should mask the text
     */
    protected abstract boolean shouldMask(String text);
}
