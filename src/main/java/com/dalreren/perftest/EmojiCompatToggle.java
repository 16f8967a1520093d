package com.dalreren.perftest;

/**
 * Lets a view switch emoji compatibility on or off at runtime.
 */
public interface EmojiCompatToggle {

    /**
     * Enables or disables emoji compatibility.
     *
     * @param enabled if emoji compatibility should be enabled
     */
    void setEmojiCompatEnabled(boolean enabled);

    /**
     * Returns if emoji compatibility is enabled.
     *
     * @return true if emoji compatibility is enabled
     */
    boolean isEmojiCompatEnabled();
}
